package app.util.common

import resolve.CaseLambda
import closing.CloseAction
import types.TypeRef
import typeutil.TypeParameterBounds
import time.PremiumSaleHolder
import time.DateTimeValue
import timeformat.FormatterFactory
import android.content.Context
import android.content.res.Configuration
import android.graphics.Typeface
import android.os.Build
import androidx.navigation.Navigator.Name
import app.tree.DescriptorNames
import binary.BinaryClass
import builtins.BuiltinClassNames
import classids.ClassIdentifier
import com.facebook.C_2
import com.facebook.appevents.f_2
import sets.CompactSet
import descriptors.CallableSymbol
import descriptors.ClassSymbol
import descriptors.TypeParameterSymbol
import concurrency.JobElement
import java.text.SimpleDateFormat
import java.util.GregorianCalendar
import java.util.LinkedList
import java.util.TimeZone
import channels.ProducerChannel
import channels.Producer
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.suspendCancellableCoroutine
import language.LanguageManager
import logging.ErrorLogger
import metadata.MetadataVersion
import resolve.ClassifierChecks
import resolve.OverridingRules
import text.StringEncoder
import navigation.NavigatorNameCache

abstract class CommonUtils() {
  abstract fun accept(str: String)
  companion object {
    @JvmStatic
    @JvmName(name = "capitalize")
    fun String.capitalize(): String {
      return when {
          this.isEmpty() ->
              this
          // Only an ASCII lowercase first letter is raised, so "abc" becomes "Abc" while "été" and
          // "" come back unchanged.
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
    fun f_2.findClassById(classId: ClassIdentifier, jvmMetadataVersion: MetadataVersion): BinaryClass? {
      val c = e(classId, jvmMetadataVersion)
      // A null lookup result passes through as null instead of failing the cast.
      return if (c!=null) c.target as BinaryClass else null
    }

    @JvmStatic
    fun parseDate(pString: String): DateTimeValue? {
      // The pattern has no year field and uses the default locale; any parse failure yields null
      // rather than throwing.
      val formatter = SimpleDateFormat("EEE, MMM dd")
        try{
      val date = formatter.parse(pString)
        println(date)
            return DateTimeValue(date)
    } catch (e: Exception) {
      return null
    }
    }

    @JvmStatic
    fun formatDate(timezone_index:Int,date: Long, formatString: String): String{
    try{
        val formatter = FormatterFactory.forPattern(formatString)
        // The zone comes from the index; any formatting failure is logged and turns into an empty
        // string.
        val dt = DateTimeValue(date, PremiumSaleHolder.forIndex(timezone_index))
      return formatter.format(dt)
        }catch (e:Exception){
            ErrorLogger.logException(e)
            return ""
        }
    }

    @JvmStatic
    fun formatDateLocalized(timezone_index:Int,date: Long,context: Context): String{

        try{
            // The stored language falls back to "en" when no preference is saved.
            val appLanguage = C_2.a().a.getString("KEY_LANGUAGE_ACCURATE", "en")
            val formatter = FormatterFactory.forPattern("EEE, MMM dd")

            // The locale is resolved but not applied to the formatter
            val currentLocale = LanguageManager.localeFor(context,appLanguage) ?: null
            if (currentLocale != null) currentLocale.equals(null)
            val dt = DateTimeValue(date, PremiumSaleHolder.forIndex(timezone_index))
            return formatter.format(dt)
        }catch (e:Exception){
            ErrorLogger.logException(e)
            return ""
        }
    }

    @JvmStatic
    fun formatCurrentDate(timezone_index:Int): String {
        // An empty string from a failed format stays empty after trimming.
        val date = formatDate(timezone_index,System.currentTimeMillis(), "EEE, MMM dd")
        return date.trim()
    }

    @JvmStatic
    fun getShortWeekdayName(timestamp: Long, timezone: String, c: Context): String{
        var dayofweek = ""
        try{
            val calendar = GregorianCalendar(TimeZone.getTimeZone(timezone))
            // The timestamp is in seconds, so 86400 becomes 86,400,000 ms; an unknown zone ID
            // falls back to GMT.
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
            // Names are cut to three characters, e.g. "Monday" to "Mon"; on any failure the result
            // is "".
            if (dayofweek.length > 3) dayofweek = dayofweek.substring(0,3)
        }catch (e:Exception){}
        return dayofweek
    }

    @JvmStatic
    fun getUninterruptibly(future: ResultFuture) {
        // The future must already be done, otherwise check throws IllegalStateException before any
        // wait.
        var interrupted = false
        try {
            check(future.isDone) {
                StringEncoder.lenientFormat(
                    "Future was expected to be done: %s",
                    future
                )
            }
            // Interrupts are swallowed and get retried; the interrupt flag is restored in finally
            // so callers still see it.
            while (true) {
                try {
                    future.get()
                    return
                } catch (e: InterruptedException) {
                    interrupted = true
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt()
            }
        }
    }

        @JvmStatic
suspend fun Producer.awaitClose2(block: CloseAction) {
            // Must run in this producer's own coroutine, checked by identity of the job element.
            if (coroutineContext[JobElement.KEY] !== this) error(
                "awaitClose() can only be invoked from the producer context"
            )
            try {
                // Suspends until the channel closes; the finally block runs the action on close
                // and on cancellation alike.
                suspendCancellableCoroutine<Unit> { cont ->
                    (this as ProducerChannel).onClose(CaseLambda(cont, 16))
                }
            } finally {
                block.invoke()
            }}

        @JvmStatic
        fun formatNow(timezone_model: Int, formatString: String) = try{
            val formatter = FormatterFactory.forPattern(formatString)
        val dt = DateTimeValue(System.currentTimeMillis(), PremiumSaleHolder.forIndex(timezone_model))
        formatter.format(dt)
    }catch (e:Exception){
        ErrorLogger.logException(e)
        ""
        }

    @JvmStatic
    fun getNavigatorName( navigatorClass: Class<*>): String {
        // The annotation is read only on a cache miss; a missing or empty name throws and is never
        // cached.
        var name = NavigatorNameCache.names.get(navigatorClass) as String?

        if (name == null) {
            val annotation = navigatorClass.getAnnotation(Name::class.java)
            name = annotation?.value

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
        // Only ASCII A to Z are lowered, so "ABc" becomes "abc" and non-ASCII letters stay as they
        // are.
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
    // Null means no change: before API 31, when the adjustment is undefined (Int.MAX_VALUE) or
    // zero, or without a typeface.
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
    val TypeRef.isInsideNonClassOwner: Boolean
        get() {
            val function = typeConstructor().classifier()
            if (function != null) {
                // An inline class other than the exempt name counts as true; a type parameter is
                // judged by its upper bound.
                if (ClassifierChecks.isInlineClass(function) && DescriptorNames.fqNameOf(function as ClassSymbol) != BuiltinClassNames.exemptClassName) return true
            }
            return (typeConstructor().classifier() as? TypeParameterSymbol)?.let { TypeParameterBounds.upperBound(it).isInsideNonClassOwner } ?: false
        }

        @JvmStatic
        fun <H : Any> Collection<H>.filterOverridden(
            descriptorByHandle: (H) -> CallableSymbol
        ): Collection<H> {
            // Zero or one element has nothing to filter and is returned as is.
            if (size <= 1) return this
            val queue = LinkedList(this)
            val result = CompactSet<H>()

            // The loop ends only if each group extraction takes elements out of the queue.
            while (queue.isNotEmpty()) {
                val first = queue.first()
                val conflicted = CompactSet<H>()

                val overridables =
                    OverridingRules.extractOverridableGroup(
                        first, queue,
                        descriptorByHandle,
                        CaseLambda(conflicted, 0)
                    )

                // A lone member with no conflicts is kept directly.
                if (overridables.size == 1 && conflicted.isEmpty()) {
                    result += overridables.single()
                    continue
                }

                // Members not covered by the most specific one are kept as conflicts
                val mostSpecific = OverridingRules.selectMostSpecificMember(overridables, descriptorByHandle)
                val mostSpecificDescriptor = descriptorByHandle(mostSpecific)
                for (overridable in overridables) {
                    if (!OverridingRules.isMoreSpecific(
                            mostSpecificDescriptor,
                            descriptorByHandle(overridable)
                        )
                    ) {
                        conflicted.add(overridable)
                    }
                }

                // Conflicting members are kept next to the most specific one, so the result can
                // hold several entries per group.
                if (conflicted.isNotEmpty()) result.addAll(conflicted)
                result.add(mostSpecific)
            }

            return result
  }
    }
}
