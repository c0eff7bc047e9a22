/*
 * Renders barcodes and holds a set of static helpers used across the app. Subclasses supply a
 * pattern of modules through encodeBarcodeRuns, which encode then scales and centers into a
 * 200-pixel-high BitMatrix; fillAlternatingRuns fills such patterns from run lengths. The
 * companion adds header and body helpers built on okhttp and okio, Gson parsing, unit and pixel
 * conversions, and Glide image loading. It also keeps one progress dialog that showProgressDialog
 * and dismissProgressDialog manage together. Each notification schedule method cancels its unique
 * work name, computes a delay where needed, and enqueues with a REPLACE policy through
 * getWorkManagerSafe.
 */
package helper

import app.barcode.BarcodeWriter
import com.google.zxing.EncodeHintType

import kotlin.reflect.jvm.internal.impl.types.checker.ClassicTypeCheckerStateKt
import kotlin.reflect.jvm.internal.impl.types.checker.ClassicTypeSystemContext
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypePreparator
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner
import kotlin.reflect.jvm.internal.impl.types.checker.SimpleClassicTypeSystemContext

import androidx.core.app.NotificationManagerCompat

import app.model.UsageCounters

import com.bumptech.glide.load.engine.DiskCacheStrategy

import com.google.zxing.common.BitMatrix

import kotlin.reflect.jvm.internal.impl.load.kotlin.MemberSignature

import kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmMemberSignature

import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name

import app.notification.DatabaseWrapper
import app.notification.ListenerAdapter

import app.support.CommonUtils

import app.weather.util.ConnectivityChecker
import app.weather.util.TranslateOnLayoutListener

import android.app.Activity
import android.app.KeyguardManager
import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.preference.PreferenceManager
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.work.Configuration
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.impl.WorkManagerImpl

import com.bumptech.glide.Glide
import com.google.gson.Gson
import prefs.PreferencesHelper
import com.velreza.liveradar.weathermap.notification.worker.NotificationCurrentWork
import com.velreza.liveradar.weathermap.notification.worker.NotificationDailyWork
import com.velreza.liveradar.weathermap.notification.worker.NotificationNewWork
import com.velreza.liveradar.weathermap.notification.worker.NotificationOnGoingWork
import com.velreza.liveradar.weathermap.notification.worker.NotificationPrecipitationWork
import com.velreza.liveradar.weathermap.notification.worker.NotificationTemperatureWork
import com.velreza.liveradar.weathermap.notification.worker.NotificationTomorrowWork
import com.velreza.liveradar.weathermap.ui.main.MainActivity
import com.velreza.liveradar.weathermap.ui.search.SearchLocationActivity
import com.velreza.liveradar.weathermap.ui.search.module.DataPlaceHelper
import com.velreza.liveradar.weathermap.utils.Utils

import okhttp3.Headers
import okhttp3.HttpUrl

import okio.Buffer
import okio.BufferedSource
import okio.ByteString.Companion.encodeUtf8

import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.EOFException
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.lang.reflect.InvocationTargetException
import java.nio.charset.StandardCharsets
import java.util.Calendar
import java.util.EnumMap
import java.util.TreeSet
import java.util.concurrent.TimeUnit
import java.util.zip.GZIPInputStream

import kotlin.math.max

@Suppress("DEPRECATION")
abstract class AppHelper : BarcodeWriter {

    /**
     * Quiet-zone width in modules, used by encode only when the hints carry no MARGIN entry;
     * subclasses may override it.
     */
    open val defaultMargin: Int
        get() = 10

    /**
     * Only the MARGIN hint is read from the map. The result is at least 200 pixels wide and always
     * 200 pixels high.
     */
    override fun encode(
        contents: String,
        i: Int,
        enumMap: EnumMap<*, *>
    ): BitMatrix {
        val length = contents.length
        // Empty contents fail here with IllegalArgumentException before any hint or pattern work
        // is done.
        require(length != 0) { "Found empty contents" }
        val margin: Int = if (enumMap.containsKey(EncodeHintType.MARGIN)) {
            // The hint value is read through toString, so any value whose text is an integer
            // works, while non-numeric text throws NumberFormatException.
            enumMap[EncodeHintType.MARGIN].toString().toInt()
        } else {
            defaultMargin
        }
        // Each element is one module, and true marks a dark bar.
        val encodeBarcodeRuns = encodeBarcodeRuns(contents)
        // The sum of pattern size and margin can raise the width above 200, but never lower it
        // below 200.
        val width = max(200, encodeBarcodeRuns.size + margin)
        val height = max(1, 200)
        // Integer division gives the pixel width of each module. For example, 95 modules with
        // margin 10 give 200 / 105 = 1, while 50 modules with margin 10 give 200 / 60 = 3.
        val multiple = width / (encodeBarcodeRuns.size + margin)
        // Centers the scaled pattern and leaves the rest as quiet zone. For 95 modules at multiple
        // 1, this gives (200 - 95) / 2 = 52 pixels on the left.
        val leftPadding = (width - encodeBarcodeRuns.size * multiple) / 2
        val outputContent = BitMatrix(width, height)
        var outX: Int = leftPadding
        var inputX = 0
        while (inputX < encodeBarcodeRuns.size) {
            if (encodeBarcodeRuns[inputX]) {
                // Each dark module becomes a full-height column block multiple pixels wide. Light
                // modules are skipped because a new BitMatrix starts all clear.
                outputContent.setRegion(outX, 0, multiple, height)
            }
            inputX += 1
            // The output column moves by multiple for light modules too, so bar positions keep the
            // pattern's spacing.
            outX += multiple

        }

        return outputContent
    }

    /**
     * Returns the module pattern for the given contents, which encode then scales into pixels.
     */
    abstract fun encodeBarcodeRuns(s: String): BooleanArray

    companion object {

        /**
         * Holds the one dialog shown by showProgressDialog; dismissProgressDialog closes it and
         * sets this back to null.
         */
        @JvmField
        var progressDialog: ProgressDialog? = null

        /**
         * Volatile so that a write from one thread is visible to reads on other threads.
         */
        @Volatile
        @JvmField
        var databaseWrapper: DatabaseWrapper? = null

        /**
         * Volatile for the same cross-thread visibility as databaseWrapper.
         */
        @Volatile
        @JvmField
        var listenerAdapter: ListenerAdapter? = null

        @JvmStatic
        fun fillAlternatingRuns(target: BooleanArray, position: Int, runs: IntArray, bit: Boolean): Int {
            var currentBit = bit
            var position2 = position
            var value = 0
            for (run in runs) {
                var i2 = 0
                while (i2 < run) {
                    target[position2] = currentBit
                    i2++
                    position2++
                }
                value += run
                currentBit = !currentBit
            }
            return value
        }

        @JvmStatic
        fun getWorkManagerSafe(context: Context): WorkManagerImpl? {
            var workerManager: WorkManagerImpl? = null

            try {
                workerManager = WorkManagerImpl.getInstance(context)
            } catch (e: Throwable) {
            }

            // Reached when getInstance threw or returned null. The method then initializes with a
            // default Configuration and asks again.
            if (workerManager == null) {
                try {
                    val configurationBuilder = Configuration.Builder()
                    WorkManagerImpl.initialize(
                        context,
                        configurationBuilder.build()
                    )
                    workerManager = WorkManagerImpl.getInstance(context)
                } catch (e: Throwable) {
                }
            }

            return workerManager
        }

        @JvmStatic
        fun getVaryFields(headers: Headers): Set<String> {
            var result: MutableSet<String>? = null
            for (i in 0 until headers.size) {
                if (!"Vary".equals(headers.name(i), ignoreCase = true)) {
                    continue
                }
                val value = headers.value(i)
                if (result == null) {
                    result = TreeSet(String.CASE_INSENSITIVE_ORDER)
                }
                for (varyField in value.split(',').toTypedArray()) {
                    // An empty item such as the middle of "a,,b" adds an empty string after
                    // trimming.
                    result.add(varyField.trim())
                }
            }
            return result ?: emptySet()
        }

        @JvmStatic
        fun readStrictInt(source: BufferedSource): Int {
            try {
                val longValue: Long = source.readDecimalLong()
                // Reads the rest of the line, which must be empty. A missing line ending makes
                // readUtf8LineStrict throw EOFException, which propagates as an IOException.
                val nextByte: String = source.readUtf8LineStrict(Long.MAX_VALUE)
                if (longValue < 0 || longValue > Int.MAX_VALUE || nextByte.isNotEmpty()) {
                    throw IOException("expected an int but was \"" + longValue + nextByte + "\"")
                }
                return longValue.toInt()
            } catch (e: NumberFormatException) {
                // Parse failures from readDecimalLong are rethrown as IOException, so callers
                // handle a single exception type.
                throw IOException(e.message)
            }
        }

        @JvmStatic
        fun md5OfUrl(url: HttpUrl): String {
            return url.toString().encodeUtf8().md5().hex()
        }

        @JvmStatic
        fun isProbablyUtf8(buffer: Buffer): Boolean {
            return try {
                val prefix = Buffer()
                val byteCount = if (buffer.size < 64) buffer.size else 64
                buffer.copyTo(prefix, 0, byteCount)
                for (i in 0..15) {
                    if (prefix.exhausted()) {
                        break
                    }
                    val codePoint = prefix.readUtf8CodePoint()
                    // Tabs, newlines and other whitespace controls are allowed; any other control
                    // character marks the content as binary.
                    if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                        return false
                    }
                }
                true
            } catch (_: EOFException) {
                // A code point cut off by the end of the buffer ends up here and counts as not
                // text.
                false
            }
        }

        @JvmStatic
        fun millisUntilTimeOfDay(hourOfDay: Int, minute: Int): Long {
            val now = Calendar.getInstance().timeInMillis
            val target = Calendar.getInstance()
            target.set(Calendar.HOUR_OF_DAY, hourOfDay)
            target.set(Calendar.MINUTE, minute)
            var diff = target.timeInMillis - now
            // A target that is already past, or is exactly now, is moved to tomorrow. For example,
            // at 21:30 a target of 21:00 gives about 23.5 hours.
            if (diff > 0) {
                return diff
            }
            val day = target[Calendar.DAY_OF_MONTH]
            // Calendar is lenient by default, so the day after a month's last day rolls into the
            // next month.
            target[Calendar.DAY_OF_MONTH] = day + 1
            diff = target.timeInMillis - now
            return diff.toLong()
        }

        /**
         * Checks reflectively whether the Android main looper is available.
         */
        @JvmStatic
        fun hasMainLooper(): Boolean {
            // Returns false on a plain JVM where the Looper class is missing, and also when
            // getMainLooper returns null. Exceptions other than the four caught below propagate.
            try {
                val looper =
                    Class.forName("android.os.Looper").getDeclaredMethod("getMainLooper").invoke(null)
                if (looper != null) {
                    return true
                }
            } catch (exception: ClassNotFoundException) {
            } catch (exception: NoSuchMethodException) {
            } catch (exception: IllegalAccessException) {
            } catch (exception: InvocationTargetException) {
            }

            return false
        }

        @JvmStatic
        fun rethrowIfFatal(t: Throwable) {
            if (t is VirtualMachineError) {
                throw t
            } else if (t is ThreadDeath) {
                throw t
            } else if (t is LinkageError) {
                throw t
            }
        }

        @JvmStatic
        fun createTypeCheckerState(
            isErrorTypeEqualsToAnything: Boolean,
            isStubTypeEqualsToAnything: Boolean = true,
            typeSystemContext: ClassicTypeSystemContext = SimpleClassicTypeSystemContext.INSTANCE,
            kotlinTypePreparator: KotlinTypePreparator = KotlinTypePreparator.Default.INSTANCE,
            kotlinTypeRefiner: KotlinTypeRefiner = KotlinTypeRefiner.Default.INSTANCE
        ) = ClassicTypeCheckerStateKt.createClassicTypeCheckerState(
            isErrorTypeEqualsToAnything,
            isStubTypeEqualsToAnything,
            typeSystemContext,
            kotlinTypePreparator,
            kotlinTypeRefiner
        )

        @JvmStatic
        fun appendChildName(c: FqName, s: String): FqName =
            c.child(Name.identifier(s))

        @JvmStatic
        fun toJvmMemberSignature(signature: JvmMemberSignature): MemberSignature {
            // Typed so that Companion names kotlin-reflect's companion object, not its class.
            val signatures: MemberSignature.Companion = MemberSignature.Companion
            return when (signature) {
                is JvmMemberSignature.Method -> signatures.fromMethodNameAndDesc(signature.name, signature.desc)
                is JvmMemberSignature.Field -> signatures.fromFieldNameAndDesc(signature.name, signature.desc)
                else -> throw NoWhenBranchMatchedException()
            }
        }

        /**
         * Celsius to Fahrenheit conversion
         */
        @JvmStatic
        fun celsiusToFahrenheit(celsius: Double) = (celsius * 1.8) + 32.0

        /**
         * Fahrenheit to Celsius conversion
         */
        @JvmStatic
        fun fahrenheitToCelsius(fahrenheit: Double) = (fahrenheit - 32) / 1.8

        @JvmStatic
        fun parseJson(s: String, a: Class<*>): Any? {
            val gson = Gson()
            return try {
                val listType = Utils.ObjectOfJson<Any?>()
                listType.type = a
                gson.fromJson<Any>(s, listType)
            } catch (e: Exception) {
                null
            }
        }

        @JvmStatic
        fun <T> parseJsonList(c: Class<T>, s: String): List<T> {
            return try {
                Gson().fromJson<List<T>>(
                    s,
                    DataPlaceHelper.ListOfJson(c)
                )
            } catch (e: Exception) {
                mutableListOf()
            }
        }

        /**
         * Converts DPs to pixels, based on density scale
         *
         * @param dp DP value
         * @return pixel value
         */
        @JvmStatic
        fun dpToPixels(dp: Float): Int {
            // Uses the system's display metrics, not an app context, and rounds to the nearest
            // pixel. For example, 16 dp at 480 dpi gives 16 × 3 = 48.
            return Math.round(dp * (Resources.getSystem().displayMetrics.densityDpi / 160f))
        }

        @JvmStatic
        fun setBottomLayoutMargins(layout: RelativeLayout, left: Int, bottom: Int) {
            // Fresh parameters replace whatever the layout had, so any earlier rules and margins
            // are dropped.
            val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams(-1, -2))
            params.addRule(2, 2131296942)
            params.addRule(3, 2131297213)
            // left is applied to both the left and right margins, and the top margin is always
            // zero.
            params.setMargins(left, 0, left, bottom)
            layout.layoutParams = params
            // Needed so the new parameters take effect on the next layout pass.
            layout.requestLayout()
        }

        @JvmStatic
        fun loadImageDrawable(context: Context, hour: ImageView?, data: Int?) {
            try {
                val requestManager = Glide.with(context)
                requestManager.asDrawable()
                    .load(data)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .dontAnimate()
                    .placeholder(2131165623)
                    .into(hour!!)
            } catch (ex: OutOfMemoryError) {
                // On OutOfMemoryError the method requests a collection and finishes the screen, so
                // context must be an Activity. Otherwise the cast throws from inside this catch
                // and escapes.
                System.gc()
                (context as Activity).finish()
            } catch (e: Exception) {
                CommonUtils.logDebug(e)
            }
        }

        @JvmStatic
        fun loadImageResource(context: Context, imageView: ImageView, resource: Int) {
            try {
                Glide.with(context)
                    .load(resource)
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(2131034163)
                    .into(imageView)
            } catch (ignored: OutOfMemoryError) {
                // The OutOfMemoryError is logged before the activity is finished; the same
                // Activity cast rule as in loadImageDrawable applies.
                System.gc()
                CommonUtils.logDebug(ignored)
                (context as Activity).finish()
            } catch (e: Exception) {
                CommonUtils.logDebug(e)
            }
        }

        @JvmStatic
        fun hasLocationPermission(activity: MainActivity): Boolean {
            val actionGrantPermission =
                PreferencesHelper.getInstance().sharedPreferences.getBoolean("KEY_PERMISSION_LOCATION", false)
            val isGrantPermission = ConnectivityChecker.instance().isGranted(activity)
            CommonUtils.logDebug("isActionGrantPermission :: $actionGrantPermission")
            CommonUtils.logDebug("isGrantPermission :: $isGrantPermission")
            return actionGrantPermission || isGrantPermission
        }

        @JvmStatic
        fun decompressToString(bytes: ByteArray?): String {
            var unzipString = ""
            if (bytes == null || bytes.isEmpty()) {
                return unzipString
            }
            try {
                // Only data starting with the gzip header bytes is inflated; anything else is
                // decoded directly. A one-byte array throws on the second index, which the catch
                // swallows.
                if (bytes[0].compareTo(31) == 0 && bytes[1].compareTo(-117) == 0) {
                    val gis = GZIPInputStream(ByteArrayInputStream(bytes))
                    val bf = BufferedReader(InputStreamReader(gis, "UTF-8"))
                    var outStr: String?
                    val sb = StringBuffer()
                    // readLine drops line terminators, so the joined text has no newlines between
                    // its lines.
                    while (bf.readLine().also { outStr = it } != null) {
                        sb.append(outStr)
                    }
                    unzipString = sb.toString()
                } else {
                    // Uses the platform default charset, while the gzip branch reads UTF-8.
                    unzipString = String(bytes)
                }
            } catch (ex: Exception) {
            }
            return unzipString
        }

        @JvmStatic
        fun dipToPixels(context: Context, dipValue: Float): Float {
            val metrics = context.resources.displayMetrics
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, metrics)
        }

        @JvmStatic
        fun addGlobalLayoutListener(view: View, TarLine: View?) {
            val viewTreeObserver = view.viewTreeObserver
            if (viewTreeObserver.isAlive) {
                viewTreeObserver.addOnGlobalLayoutListener(
                    TranslateOnLayoutListener(
                        view,
                        TarLine
                    )
                )
            }
        }

        @JvmStatic
        fun showProgressDialog(context: Context, message: String) {
            CommonUtils.logDebug("showProgress")
            dismissProgressDialog()
            try {
                val dialog = ProgressDialog(context)
                progressDialog = dialog
                progressDialog!!.setMessage(message)
                progressDialog!!.setCancelable(false)
                progressDialog!!.show()
            } catch (ignored: Exception) {
            }
        }

        @JvmStatic
        fun isFeatureUnlockedRecently(context: Context): Boolean {
            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
            var unlockStartTime = 0L
            try {
                unlockStartTime =
                    sharedPreferences.getLong("KEY_TIME_UNLOCK_FEATURE", 0)
            } catch (e: Exception) {
                CommonUtils.logException(e)
            }
            // A timestamp in the future makes the difference negative, which also counts as
            // unlocked.
            return System.currentTimeMillis() - unlockStartTime <= TimeUnit.HOURS.toMillis(2)
        }

        @JvmStatic
        fun dismissProgressDialog() {
            try {
                val dialog = progressDialog
                if (dialog != null) {
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                    progressDialog = null
                }
            } catch (ignored: Exception) {
            }
        }

        @JvmStatic
        fun isDeviceLocked(context: Context): Boolean {
            // A missing keyguard service is treated as not locked.
            val keyguardManager = context.getSystemService("keyguard") as KeyguardManager?
            return keyguardManager != null && (keyguardManager.isKeyguardLocked)
        }

        @JvmStatic
        fun scheduleMorningWork(context: Context, c: UsageCounters) {
            // The cancel uses getInstance directly, so WorkManager must already be initialized;
            // otherwise this throws before the safe lookup below is reached.
            WorkManagerImpl.getInstance(context).cancelUniqueWork(
                "WORK_MORNING"
            )
            val timeDelay =
                millisUntilTimeOfDay(
                    c.firstValue,
                    c.secondValue
                )
            // The worker reads KEY_WORK_DAILY to tell this morning run from the afternoon one,
            // which uses the same worker class.
            val data = Data(hashMapOf(Pair("KEY_WORK_DAILY", "WORK_MORNING")))
            Data.toByteArrayInternal(data)
            val workRequest = OneTimeWorkRequest.Builder(NotificationDailyWork::class.java)
                .setInputData(data)
                .setInitialDelay(timeDelay, TimeUnit.MILLISECONDS)
                .setConstraints(
                    Constraints(
                        NetworkType.NOT_REQUIRED,
                        false,
                        false,
                        false,
                        false,
                        -1,
                        -1,
                        setOf<Constraints.ContentUriTrigger>().toSet()
                    )
                )
                .addTag("WORK_MORNING")
                .build()
            // REPLACE makes a second call within the delay overwrite the pending run rather than
            // add another.
            getWorkManagerSafe(context)?.enqueueUniqueWork("WORK_MORNING", ExistingWorkPolicy.REPLACE, workRequest)
        }

        @JvmStatic
        fun scheduleCurrentWork(context: Context) {
            WorkManagerImpl.getInstance(context).cancelUniqueWork(
                "WORK_CURRENT"
            )
            val workRequest = OneTimeWorkRequest.Builder(NotificationCurrentWork::class.java)
                .setInitialDelay(0L, TimeUnit.MILLISECONDS)
                .setConstraints(
                    Constraints(
                        NetworkType.NOT_REQUIRED,
                        false,
                        false,
                        false,
                        false,
                        -1,
                        -1,
                        setOf<Constraints.ContentUriTrigger>().toSet()
                    )
                )
                .addTag("WORK_CURRENT")
                .build()
            getWorkManagerSafe(context)?.enqueueUniqueWork("WORK_CURRENT", ExistingWorkPolicy.REPLACE, workRequest)
        }

        @JvmStatic
        fun scheduleAfternoonWork(context: Context, c: UsageCounters) {
            WorkManagerImpl.getInstance(context).cancelUniqueWork(
                "WORK_AFTERNOON"
            )
            val timeDelay =
                millisUntilTimeOfDay(
                    c.thirdValue,
                    c.fourthValue
                )
            val data = Data(hashMapOf(Pair("KEY_WORK_DAILY", "WORK_AFTERNOON")))
            Data.toByteArrayInternal(data)
            val workRequest = OneTimeWorkRequest.Builder(NotificationDailyWork::class.java)
                .setInputData(data)
                .setInitialDelay(timeDelay, TimeUnit.MILLISECONDS)
                .setConstraints(
                    Constraints(
                        NetworkType.NOT_REQUIRED,
                        false,
                        false,
                        false,
                        false,
                        -1,
                        -1,
                        setOf<Constraints.ContentUriTrigger>().toSet()
                    )
                )
                .addTag("WORK_AFTERNOON")
                .build()
            getWorkManagerSafe(context)?.enqueueUniqueWork("WORK_AFTERNOON", ExistingWorkPolicy.REPLACE, workRequest)
        }

        @JvmStatic
        fun scheduleNewWork(context: Context) {
            val manager = getWorkManagerSafe(context)
            manager?.cancelUniqueWork("WORK_NEW")
            val timeDelay = millisUntilTimeOfDay(6, 0)
            val data = Data(HashMap<String, Any>())
            Data.toByteArrayInternal(data)
            val workRequest = OneTimeWorkRequest.Builder(NotificationNewWork::class.java)
                .setInputData(data)
                .setInitialDelay(timeDelay, TimeUnit.MILLISECONDS)
                .setConstraints(
                    Constraints(
                        NetworkType.NOT_REQUIRED,
                        false,
                        false,
                        false,
                        false,
                        -1,
                        -1,
                        setOf<Constraints.ContentUriTrigger>().toSet()
                    )
                )
                .addTag("WORK_NEW")
                .build()
            getWorkManagerSafe(context)?.enqueueUniqueWork("WORK_NEW", ExistingWorkPolicy.REPLACE, workRequest)
        }

        @JvmStatic
        fun scheduleTomorrowWork(context: Context) {
            WorkManagerImpl.getInstance(context).cancelUniqueWork(
                "WORK_TOMORROW"
            )
            val timeDelay = millisUntilTimeOfDay(21, 0)
            val data = Data(HashMap<String, Any>())
            Data.toByteArrayInternal(data)
            val workRequest = OneTimeWorkRequest.Builder(NotificationTomorrowWork::class.java)
                .setInputData(data)
                .setInitialDelay(timeDelay, TimeUnit.MILLISECONDS)
                .setConstraints(
                    Constraints(
                        NetworkType.NOT_REQUIRED,
                        false,
                        false,
                        false,
                        false,
                        -1,
                        -1,
                        setOf<Constraints.ContentUriTrigger>().toSet()
                    )
                )
                .addTag("WORK_TOMORROW")
                .build()
            getWorkManagerSafe(context)?.enqueueUniqueWork("WORK_TOMORROW", ExistingWorkPolicy.REPLACE, workRequest)
        }

        @JvmStatic
        fun schedulePrecipitationWork(context: Context) {
            WorkManagerImpl.getInstance(context).cancelUniqueWork(
                "WORK_PRECIPITATION"
            )
            val workRequest =
                PeriodicWorkRequest.Builder(
                    NotificationPrecipitationWork::class.java,
                    3,
                    TimeUnit.HOURS
                )
                    .setInitialDelay(30, TimeUnit.MINUTES)
                    .setConstraints(
                        Constraints(
                            NetworkType.NOT_REQUIRED,
                            false,
                            false,
                            false,
                            false,
                            -1,
                            -1,
                            setOf<Constraints.ContentUriTrigger>().toSet()
                        )
                    )
                    .addTag("WORK_PRECIPITATION")
                    .build()
            // REPLACE on a periodic request restarts the schedule, so every call resets the
            // 30-minute first delay.
            getWorkManagerSafe(context)?.enqueueUniquePeriodicWork("WORK_PRECIPITATION", ExistingPeriodicWorkPolicy.REPLACE,
                workRequest
            )
        }

        @JvmStatic
        fun scheduleTemperatureWork(context: Context) {
            WorkManagerImpl.getInstance(context).cancelUniqueWork(
                "WORK_TEMPERATURE"
            )
            val timeDelay =
                millisUntilTimeOfDay(20, 0)
            val workRequest = OneTimeWorkRequest.Builder(NotificationTemperatureWork::class.java)
                .setInitialDelay(timeDelay, TimeUnit.MILLISECONDS)
                .setConstraints(
                    Constraints(
                        NetworkType.NOT_REQUIRED,
                        false,
                        false,
                        false,
                        false,
                        -1,
                        -1,
                        setOf<Constraints.ContentUriTrigger>().toSet()
                    )
                )
                .addTag("WORK_TEMPERATURE")
                .build()
            getWorkManagerSafe(context)?.enqueueUniqueWork("WORK_TEMPERATURE", ExistingWorkPolicy.REPLACE,
                workRequest
            )
        }

        @JvmStatic
        fun scheduleOngoingWork(context: Context) {
            // The running work and notification 8999 are cancelled only when WorkManager is
            // available.
            getWorkManagerSafe(context)?.run {
                cancelUniqueWork("WORK_ON_GOING")
                val manager = NotificationManagerCompat.from(context)
                manager.cancel(8999)
            }

            val workRequest =
                PeriodicWorkRequest.Builder(NotificationOnGoingWork::class.java, 120, TimeUnit.MINUTES)
                    .setInitialDelay(0, TimeUnit.SECONDS)
                    .setConstraints(
                        Constraints(
                            NetworkType.NOT_REQUIRED,
                            false,
                            false,
                            false,
                            false,
                            -1,
                            -1,
                            setOf<Constraints.ContentUriTrigger>().toSet()
                        )
                    )
                    .addTag("WORK_ON_GOING")
                    .build()
            getWorkManagerSafe(context)?.enqueueUniquePeriodicWork("WORK_ON_GOING", ExistingPeriodicWorkPolicy.REPLACE,
                workRequest
            )
        }

        @JvmStatic
        fun buildPlayStoreHelpText(context: Context): String {
            val link = "<a href=https://support.google.com/googleplay/answer/2479637>" +
                    context.getString(2131886434) +
                    "</a>"
            return "- " + context.getString(2131886573) + context.getString(2131886544) + " " +
                    link + " " +
                    context.getString(2131886335)
        }

        @JvmStatic
        fun openAppInStore(context: Context) {
            val appPackageName = context.packageName
            try {
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=$appPackageName")
                    )
                )
            } catch (anfe: ActivityNotFoundException) {
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                    )
                )
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readAssetText(activity: SearchLocationActivity, fileName: String): String {
            // Any IOException from opening or reading goes to the caller, as declared.
            val ims: InputStream = activity.assets.open(fileName)
            // The buffer is sized from available() and filled by a single read before the bytes
            // are decoded as UTF-8.
            val buffer = ByteArray(ims.available())
            ims.read(buffer)
            ims.close()
            return String(buffer, StandardCharsets.UTF_8)
        }
    }
}
