/*
 * Static helpers kept in the companion object, covering date formatting with Joda-Time and
 * java.text, localized weekday names, ASCII case conversion, waiting on finished futures,
 * producer-channel close handling, navigator name lookup, font weight adjustment and Kotlin
 * reflection descriptor checks. The helpers share no state except appContext and the navigator
 * name cache. formatDate, formatDateLocalized and formatNow log any exception through ErrorLogger
 * and return an empty string, parseDate returns null, and getShortWeekdayName swallows errors
 * silently. formatDateLocalized reads the language setting from the PreferencesHelper singleton,
 * so that singleton must be set up before it is called.
 */
package app.util.common

import app.support.CommonUtils as ErrorLogger
import android.content.Context
import android.content.res.Configuration
import android.graphics.Typeface
import android.os.Build
import androidx.navigation.Navigator.Name
import com.google.common.base.Strings
import com.velreza.liveradar.weathermap.R
import java.text.SimpleDateFormat
import java.util.GregorianCalendar
import java.util.LinkedList
import java.util.TimeZone
import java.util.concurrent.Future
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinClassFinder
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.MetadataVersion
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils
import kotlin.reflect.jvm.internal.impl.resolve.InlineClassesUtilsKt
import kotlin.reflect.jvm.internal.impl.resolve.OverridingUtil
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.typeUtil.TypeUtilsKt
import kotlin.reflect.jvm.internal.impl.utils.SmartSet
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.suspendCancellableCoroutine
import language.LanguageManager
import prefs.PreferencesHelper
import navigation.NavigatorNameCache
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat

/**
 * The helpers live in the companion, so none of them needs an instance, while any subclass must
 * still implement accept.
 */
abstract class CommonUtils() {
  abstract fun accept(str: String)
  companion object {
    @JvmStatic
    @JvmName(name = "capitalize")
    fun String.capitalize(): String {
      // Only an ASCII lowercase first letter is changed, so "rain" becomes "Rain" while "Rain",
      // "émile" and "" come back unchanged.
      return when {
          this.isEmpty() ->
              this
          this[0] in 'a'..'z' -> {
              val c = this[0].uppercaseChar()
              val s = substring(1)
              "$c$s"
          }
          else -> this
      }
  }

    /**
     * Finds the binary class for [classId], using [jvmMetadataVersion] for metadata, or returns null.
     */
    @JvmStatic
    fun KotlinClassFinder.findClassById(classId: ClassId, jvmMetadataVersion: MetadataVersion): KotlinJvmBinaryClass? {
      val c = findKotlinClassOrContent(classId, jvmMetadataVersion)
      // The as? cast turns any result other than KotlinClass, or a null result, into null.
      return (c as? KotlinClassFinder.Result.KotlinClass)?.kotlinJvmBinaryClass
    }

    @JvmStatic
    fun parseDate(pString: String): DateTime? {
      // The pattern has no year, so the parsed date gets the calendar's default year, and names
      // are matched in the default locale.
      val formatter = SimpleDateFormat("EEE, MMM dd")
        try{
      val date = formatter.parse(pString)
        println(date)
            return DateTime(date)
    } catch (e: Exception) {
      // Any parse failure returns null without logging, unlike the formatting helpers below.
      return null
    }
    }

    @JvmStatic
    fun formatDate(timezone_index:Int,date: Long, formatString: String): String{
    try{
        val formatter = DateTimeFormat.forPattern(formatString)
        // timezone_index is an offset in milliseconds, so 3600000 gives +01:00. An out-of-range
        // offset or a bad pattern throws, and the method then returns "".
        val dt = DateTime(date, DateTimeZone.forOffsetMillis(timezone_index))
      return formatter.print(dt)
        }catch (e:Exception){
            ErrorLogger.logException(e)
            return ""
        }
    }

    @JvmStatic
    fun formatDateLocalized(timezone_index:Int,date: Long,context: Context): String{

        try{
            // If no language has been saved, "en" is passed to LanguageManager.
            val appLanguage = PreferencesHelper.getInstance().sharedPreferences.getString("KEY_LANGUAGE_ACCURATE", "en")
            val formatter = DateTimeFormat.forPattern("EEE, MMM dd")

            // The locale is resolved and applied to the formatter when available
            val currentLocale = LanguageManager.localeFor(context,appLanguage)
            val dt = DateTime(date, DateTimeZone.forOffsetMillis(timezone_index))
            // When no locale is resolved, the formatter keeps its default locale.
            return (if (currentLocale != null) formatter.withLocale(currentLocale) else formatter).print(dt)
        }catch (e:Exception){
            ErrorLogger.logException(e)
            return ""
        }
    }

    /** The application context, kept for the formatting done later from a worker. */
    @JvmField
    var appContext: Context? = null

    @JvmStatic
    fun init(context: Context) {
        // Only the application context is kept, so the static field does not hold on to an
        // activity.
        appContext = context.applicationContext
    }

    @JvmStatic
    fun formatCurrentDate(timezone_index:Int): String {
        // The result can be empty, because formatDate returns "" on error.
        val date = formatDate(timezone_index,System.currentTimeMillis(), "EEE, MMM dd")
        return date.trim()
    }

    @JvmStatic
    fun getShortWeekdayName(timestamp: Long, timezone: String, c: Context): String{
        var dayofweek = ""
        try{
            val calendar = GregorianCalendar(TimeZone.getTimeZone(timezone))
            // timestamp is in seconds, so 1700000000 becomes 1700000000000 ms. An unknown zone id
            // makes getTimeZone fall back to GMT.
            calendar.setTimeInMillis(timestamp * 1000L)
            when(calendar[java.util.Calendar.DAY_OF_WEEK]){
                java.util.Calendar.SUNDAY -> {dayofweek = c.getString(R.string.sunday)}
                java.util.Calendar.MONDAY -> {dayofweek = c.getString(R.string.monday)}
                java.util.Calendar.TUESDAY -> {dayofweek = c.getString(R.string.tuesday)}
                java.util.Calendar.WEDNESDAY -> {dayofweek = c.getString(R.string.wednesday)}
                java.util.Calendar.THURSDAY -> {dayofweek = c.getString(R.string.thursday)}
                java.util.Calendar.FRIDAY -> {dayofweek = c.getString(R.string.friday)}
                java.util.Calendar.SATURDAY -> {dayofweek = c.getString(R.string.saturday)}
            }
            // Resource names are cut to three characters, so "Monday" becomes "Mon" in that
            // language's spelling.
            if (dayofweek.length > 3) dayofweek = dayofweek.substring(0,3)
        }catch (e:Exception){}
        return dayofweek
    }

    @JvmStatic
    fun getUninterruptibly(future: Future<*>) {
        var interrupted = false
        try {
            // If the future is not done, an IllegalStateException is thrown, so this method never
            // blocks waiting for a result.
            check(future.isDone) {
                Strings.lenientFormat(
                    "Future was expected to be done: %s",
                    future
                )
            }
            // An interrupt during get is recorded and the call retried. ExecutionException and
            // CancellationException propagate, and the value is discarded.
            while (true) {
                try {
                    future.get()
                    return
                } catch (e: InterruptedException) {
                    interrupted = true
                }
            }
        } finally {
            // The interrupt flag is restored on the way out, whether the method returns or throws.
            if (interrupted) {
                Thread.currentThread().interrupt()
            }
        }
    }

        @JvmStatic
suspend fun ProducerScope<*>.awaitClose2(block: () -> Unit) {
            // The check fails unless the caller runs in the producer's own coroutine, whose Job is
            // the scope itself.
            if (coroutineContext[Job] !== this) error(
                "awaitClose() can only be invoked from the producer context"
            )
            try {
                // The coroutine stays suspended until the channel closes, when invokeOnClose
                // resumes it.
                suspendCancellableCoroutine<Unit> { cont ->
                    (this as SendChannel<*>).invokeOnClose { cont.resume(Unit) }
                }
            } finally {
                // block runs on a normal close and on cancellation alike.
                block.invoke()
            }}

        @JvmStatic
        fun formatNow(timezone_model: Int, formatString: String) = try{
            val formatter = DateTimeFormat.forPattern(formatString)
        val dt = DateTime(System.currentTimeMillis(), DateTimeZone.forOffsetMillis(timezone_model))
        formatter.print(dt)
    }catch (e:Exception){
        ErrorLogger.logException(e)
        ""
        }

    @JvmStatic
    fun getNavigatorName( navigatorClass: Class<*>): String {
        // The cache is checked first, so reflection on the annotation runs only on the first
        // lookup for each class.
        var name = NavigatorNameCache.names.get(navigatorClass) as String?

        if (name == null) {
            val annotation = navigatorClass.getAnnotation(Name::class.java)
            name = annotation?.value

            // A missing annotation or an empty name is rejected and is never cached.
            if (name == null || name.isEmpty()) {
                throw IllegalArgumentException(
                    "No @Navigator.Name annotation found for " + navigatorClass.simpleName
                )
            }
            NavigatorNameCache.names.put(navigatorClass, name)
        }
        return name!!
    }

    @JvmStatic
    fun AsciiUpperAt(i: Int, str: String): Boolean = str[i] in 'A'..'Z'

    @JvmStatic
    fun String.toLowerCaseAscii(): String {
        // Only A to Z are lowered, so "ÄBc" becomes "Äbc".
        val buf = StringBuilder(length)
        for (i in indices) {
            val char = this[i]
            buf.append(if (char in 'A'..'Z')
                char.lowercaseChar()
            else char)
        }
        return buf.toString()
    }

  @JvmStatic
  fun applyFontWeightAdjustment(configuration: Configuration, typeface: Typeface?): Typeface? {
    // null means no adjustment applies: below API 31, an unset adjustment (Int.MAX_VALUE), zero,
    // or no typeface.
    return if (
      Build.VERSION.SDK_INT < Build.VERSION_CODES.S ||
      configuration.fontWeightAdjustment == Int.MAX_VALUE ||
      configuration.fontWeightAdjustment == 0 ||
            typeface == null) {
      null
    } else Typeface.create(
        typeface,
        (typeface.weight + configuration.fontWeightAdjustment).coerceIn(
            1, 1000
        ),
        typeface.isItalic
    )
  }

    @JvmStatic
    val KotlinType.isInsideNonClassOwner: Boolean
        get() {
            val function = constructor.declarationDescriptor
            if (function != null) {
                // An inline class other than kotlin.Result counts directly.
                if (InlineClassesUtilsKt.isInlineClass(function) && DescriptorUtils.getFqNameSafe(function as ClassDescriptor) != StandardNames.RESULT_FQ_NAME) return true
            }
            // A type parameter is judged by its representative upper bound, recursively. Any other
            // classifier gives false.
            return (constructor.declarationDescriptor as? TypeParameterDescriptor)?.let { TypeUtilsKt.getRepresentativeUpperBound(it).isInsideNonClassOwner } ?: false
        }

        @JvmStatic
        fun <H : Any> Collection<H>.filterOverridden(
            descriptorByHandle: (H) -> CallableDescriptor
        ): Collection<H> {
            // With zero or one element, the same collection is returned as is.
            if (size <= 1) return this
            val queue = LinkedList(this)
            val result = SmartSet.create<H>()

            while (queue.isNotEmpty()) {
                val first = queue.first()
                val conflicted = SmartSet.create<H>()

                // The loop relies on this call removing the members it groups from queue, because
                // nothing else here shrinks it.
                val overridables =
                    OverridingUtil.extractMembersOverridableInBothWays(
                        first, queue,
                        descriptorByHandle
                    ) { conflicted.add(it) }

                // A lone member with no conflicts is kept without a specificity check.
                if (overridables.size == 1 && conflicted.isEmpty()) {
                    result += overridables.single()
                    continue
                }

                // Members not covered by the most specific one are kept as conflicts
                val mostSpecific = OverridingUtil.selectMostSpecificMember(overridables, descriptorByHandle)
                val mostSpecificDescriptor = descriptorByHandle(mostSpecific)
                for (overridable in overridables) {
                    if (!OverridingUtil.isMoreSpecific(
                            mostSpecificDescriptor,
                            descriptorByHandle(overridable)
                        )
                    ) {
                        conflicted.add(overridable)
                    }
                }

                // The conflicting members are kept alongside the most specific one, and SmartSet
                // drops duplicates.
                if (conflicted.isNotEmpty()) result.addAll(conflicted)
                result.add(mostSpecific)
            }

            return result
  }
    }
}
