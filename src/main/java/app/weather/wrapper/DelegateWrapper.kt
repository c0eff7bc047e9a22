/*
 * DelegateWrapper is one adapter class that implements many unrelated callback, loader, encoder,
 * lock, database-statement and DataStore interfaces. The kind chosen at construction decides which
 * of those methods are meant to be called, and target holds the one object they act on. Most
 * methods cast target to the type they expect, so calling a method that does not match the kind
 * throws ClassCastException. onNext, onError, onComplete, onAdsClose and build also branch on
 * kind. The kind-only constructor builds target itself, while the other constructors take it from
 * the caller or fix both kind and target.
 */
package app.weather.wrapper

import androidx.core.view.accessibility.AccessibilityViewCommand
import android.content.ClipDescription
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.AssetFileDescriptor
import android.content.res.Resources
import android.database.sqlite.SQLiteStatement
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import androidx.datastore.preferences.protobuf.ByteString
import cache.CacheCallback
import cache.CacheEntry
import cache.CacheSource
import callback.ActivityCallback
import com.bumptech.glide.load.Encoder
import com.bumptech.glide.load.Option
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.resource.drawable.DrawableDecoderCompat
import com.bumptech.glide.util.pool.FactoryPools
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener
import com.core.adslib.sdk.OnAdsPopupListenner
import com.core.adslib.sdk.openbeta.AdsTestUtils
import com.core.adslib.sdk.openbeta.GoogleMobileAdsConsentManager
import com.core.adslib.sdk.openbeta.MySplashProgressListenner
import com.google.android.gms.ads.mediation.MediationAdCallback
import com.google.android.gms.ads.nonagon.signalgeneration.zzbk
import com.google.android.gms.internal.ads.zzddr
import com.google.android.gms.internal.ads.zzgbo
import com.google.android.gms.measurement.internal.zzgk
import com.google.android.gms.measurement.internal.zzgo
import com.google.android.gms.measurement.internal.zzhy
import com.google.gson.Gson
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.jvm.internal.impl.storage.SimpleLock
import org.greenrobot.eventbus.EventBus
import org.greenrobot.greendao.database.DatabaseStatement
import com.velreza.liveradar.weathermap.data.model.mapbox.GeoPlace
import com.velreza.liveradar.weathermap.data.model.weather.Weather
import com.velreza.liveradar.weathermap.ui.details.aqi.QualityActivity
import com.velreza.liveradar.weathermap.ui.main.MainActivity
import com.velreza.liveradar.weathermap.ui.premium.RenmeTixActivity
import com.velreza.liveradar.weathermap.ui.search.SearchLocationActivity
import com.velreza.liveradar.weathermap.ui.search.module.DataPlaceHelper.ListOfJson
import com.velreza.liveradar.weathermap.ui.splash.SplashActivity
import com.velreza.liveradar.weathermap.widgets.helper.WidgetDataService
import component.InstanceProvider
import app.weather.cards.DailyForecastCard
import events.AppEvent
import holder.ValueHolder
import loader.ResourceLoader
import loader.ResourceOpener
import app.support.CommonUtils
import app.ui.base.BaseView
import pangle.PangleInterstitialAd
import helper.AppHelper
import provider.Provider
import provider.ProviderFactory
import presentation.SearchPresenter
import service.ServiceInstance
import service.ServiceWrapper
import support.KindDelegate
import support.PagerAccessibilityHelper
import toast.ToastUtils
import app.weather.util.WeatherUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.InvocationTargetException
import java.nio.Buffer
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.Stack
import java.util.concurrent.locks.Lock

/**
 * Multi-purpose adapter: [kind] selects which of the implemented callbacks this instance serves
 * and what [target] holds.
 */
class DelegateWrapper : SimpleLock, zzgbo<Any?>, ModelLoaderFactory<Int, Any>, ResourceOpener, Encoder<Any>,
    Option.CacheKeyUpdater<Any>, FactoryPools.Factory<Any>, InstanceProvider, AccessibilityViewCommand, ProviderFactory,
    CompletableObserver, MySplashProgressListenner, OnAdsPopupListenner, Observer<Weather>, DataStore<Preferences>,
    PAGInterstitialAdInteractionListener, zzgk, DatabaseStatement {

    /**
     * Fixed at construction. Only onNext, onError, onComplete, onAdsClose and build read it; every
     * other method relies only on the runtime type of target.
     */
    @JvmField
    val kind: Int

    /**
     * Public and mutable, so callers can swap the wrapped object after construction. Each method
     * casts it at the moment of use, so a swap takes effect on the next call.
     */
    @JvmField
    var target: Any? = null

    /**
     * Stores the delegate unchanged. The caller must pass an object of the type that this kind's
     * methods cast target to, for example a WidgetDataService for the widget-refresh kinds.
     */
    constructor(delegate: Any?, kind: Int) {
        this.kind = kind
        target = delegate
    }

    /**
     * Builds a fresh target for each instance. Kind 4 leaves it null, 8 gives the Stack used by
     * pushTree, 9 the buffer used by update, 17 a main-looper Handler and 23 a HashMap. Any other
     * value, such as 0, falls to the HashSet branch.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            4 -> target = null
            8 -> target = Stack<Any>()
            // Eight bytes hold exactly one Long, which update rewrites from position 0 on each
            // call.
            9 -> target = ByteBuffer.allocate(8)
            17 -> {
                // Asynchronous handler on the main looper
                val mainLooper = Looper.getMainLooper()
                val handler: Handler
                // From API 28, Handler.createAsync is public. Earlier versions reach the
                // three-argument constructor by reflection, where true requests asynchronous
                // messages.
                if (Build.VERSION.SDK_INT >= 28) {
                    handler = Handler.createAsync(mainLooper)
                } else {
                    handler = try {
                        Handler::class.java.getDeclaredConstructor(
                            Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType
                        ).newInstance(mainLooper, null, true)
                    } catch (e: IllegalAccessException) {
                        // These failures mean the constructor could not be reached. The code falls
                        // back to an ordinary synchronous Handler on the main looper instead of
                        // failing.
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                        Handler(mainLooper)
                    } catch (e: InstantiationException) {
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                        Handler(mainLooper)
                    } catch (e: NoSuchMethodException) {
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                        Handler(mainLooper)
                    } catch (e: InvocationTargetException) {
                        // InvocationTargetException means the constructor itself threw. Unchecked
                        // causes are rethrown as they are; any other cause is wrapped in a
                        // RuntimeException.
                        val cause = e.cause
                        if (cause is RuntimeException) {
                            throw cause
                        }
                        if (cause is Error) {
                            throw cause
                        }
                        throw RuntimeException(cause)
                    }
                }
                target = handler
            }
            23 -> target = HashMap<Any, Any>()
            else -> target = HashSet<Any>()
        }
    }

    /**
     * Kind 20: lock and unlock forward to this lock, so callers must pair them as with the lock
     * itself.
     */
    constructor(lock: Lock) {
        kind = 20
        target = lock
    }

    /**
     * Kind 25: data and updateData forward to this store.
     */
    constructor(delegate: DataStore<Preferences>) {
        kind = 25
        target = delegate
    }

    constructor(contentUri: Uri, description: ClipDescription, linkUri: Uri?) {
        kind = 18
        // InputContentInfoCompat picks the API 25 form or the plain holder of the same three values.
        target = InputContentInfoCompat(contentUri, description, linkUri)
    }

    private fun noOpFirst() {}

    private fun noOpSecond() {}

    private fun noOpThird() {}

    private fun noOpFourth() {}

    private fun noOpFifth() {}

    /**
     * Calls the wrapped Provider, which must yield a ServiceInstance, and wraps the result in a
     * new ServiceWrapper on every call.
     */
    override fun get(): Any {
        val service = (target as Provider).get()
        return ServiceWrapper(service as ServiceInstance)
    }

    /**
     * Matches open, which returns a Drawable.
     */
    override fun getDataClass(): Class<*> {
        return Drawable::class.java
    }

    /**
     * Reads the current page from the view argument but moves the helper's pager. For example,
     * page 2 requests page 3 with a smooth scroll. When user input is disabled nothing moves, yet
     * true is still returned, so the command counts as handled.
     */
    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        val item = (view as ViewPager2).currentItem + 1
        val pager = (target as PagerAccessibilityHelper).viewPager as ViewPager2
        if (pager.isUserInputEnabled) {
            pager.setCurrentItem(item, true)
        }
        return true
    }

    override fun onSubscribe(d: Disposable) {}

    /**
     * Kind 10 closes the progress dialog, shows the in-app popup if a view is attached, then posts
     * the event. Every other kind refreshes all widgets on each emitted Weather.
     */
    override fun onNext(weather: Weather) {
        when (kind) {
            10 -> {
                CommonUtils.logDebug("loadData")
                AppHelper.dismissProgressDialog()
                val view: BaseView? = (target as SearchPresenter).view
                if (view != null) {
                    val activity = view as SearchLocationActivity
                    activity.adManager.showPopupInappWithTypeCameraBack(ActivityCallback(activity, 8))
                }
                // Posted even when the view is null.
                EventBus.getDefault().post(AppEvent(2))
            }
            else -> WeatherUtils.updateAllWidgets(target as WidgetDataService)
        }
    }

    /**
     * Adds the key bytes first, then the Long's eight bytes in ByteBuffer's default big-endian
     * order; for example, 1L adds seven zero bytes and then 01. The shared buffer is locked
     * because concurrent callers would interleave writes. Resetting the position to 0 keeps
     * putLong inside the eight bytes; without it, the second call would overflow.
     */
    override fun update(keyBytes: ByteArray, value: Any, digest: MessageDigest) {
        val longValue = value as Long
        digest.update(keyBytes)
        synchronized(target as ByteBuffer) {
            ((target as ByteBuffer) as Buffer).position(0)
            digest.update((target as ByteBuffer).putLong(longValue).array())
        }
    }

    /**
     * Returns a new CacheEntry on each call, built from the source's callback and delegate.
     */
    override fun create(): Any {
        val source = target as CacheSource
        return CacheEntry(source.callback as CacheCallback, source.delegate as KindDelegate)
    }

    /**
     * Passes through the wrapped store's flow unchanged.
     */
    @Suppress("UNCHECKED_CAST")
    override val data: Flow<Preferences>
        get() = (target as DataStore<Preferences>).data

    /**
     * The context in target resolves the drawable with the given theme. The resources argument is
     * not read.
     */
    override fun open(resources: Resources, resourceId: Int, theme: Resources.Theme?): Any? {
        val context = target as Context
        return DrawableDecoderCompat.getDrawable(context, resourceId, theme)
    }

    /**
     * Only checks that the value is a Drawable; nothing is released.
     */
    override fun close(data: Any?) {
        data as Drawable
    }

    /**
     * Copies the stream into the file through a 64 KiB array borrowed from the pool. It returns
     * true only if every read chunk was written and the first close succeeded. An IOException
     * yields false and is logged only when debug logging is enabled for the tag. Other exceptions
     * still propagate after the finally block.
     */
    override fun encode(data: Any, file: File, options: Options): Boolean {
        val stream = data as InputStream
        val pool = target as ArrayPool
        val buffer = pool.get(65536, ByteArray::class.java) as ByteArray
        var success = false
        var output: OutputStream? = null
        try {
            output = FileOutputStream(file)
            while (true) {
                val read = stream.read(buffer)
                // A read of -1 marks end of stream. A read may return fewer bytes than the buffer
                // holds, so only that count is written.
                if (read == -1) {
                    break
                }
                output.write(buffer, 0, read)
            }
            output.close()
            success = true
        } catch (e: IOException) {
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
        } finally {
            // Closes the output on the failure path as well. The buffer goes back to the pool in
            // every outcome, so repeated failures do not drain it.
            if (output != null) {
                try {
                    output.close()
                } catch (ignored: IOException) {
                }
            }
            pool.put(buffer)
        }
        return success
    }

    /**
     * Takes the arguments in reverse order; the interface override below forwards to it.
     */
    fun bindDouble(value: Double, index: Int) {
        (target as SQLiteStatement).bindDouble(index, value)
    }

    // greenDAO's statement calls, for a compiled SQLiteStatement in target.
    override fun bindDouble(index: Int, value: Double) = bindDouble(value, index)

    override fun bindNull(index: Int) = (target as SQLiteStatement).bindNull(index)

    override fun bindBlob(index: Int, value: ByteArray) = (target as SQLiteStatement).bindBlob(index, value)

    override fun execute() = (target as SQLiteStatement).execute()

    override fun executeInsert() = (target as SQLiteStatement).executeInsert()

    override fun simpleQueryForLong() = (target as SQLiteStatement).simpleQueryForLong()

    override fun close() = (target as SQLiteStatement).close()

    /**
     * Returns the wrapped SQLiteStatement itself, for callers that need the platform object.
     */
    override fun getRawStatement(): Any? = target

    override fun bindLong(columnIndex: Int, value: Long) {
        (target as SQLiteStatement).bindLong(columnIndex, value)
    }

    override fun lock() {
        (target as Lock).lock()
    }

    override fun bindString(columnIndex: Int, value: String) {
        (target as SQLiteStatement).bindString(columnIndex, value)
    }

    override fun clearBindings() {
        (target as SQLiteStatement).clearBindings()
    }

    /**
     * Pushes [node] onto the stack, joined to the piece on top. The rope's own balancing (merging
     * neighbours that are too short) is internal to the library; its public concat does it.
     */
    @Suppress("UNCHECKED_CAST")
    fun pushTree(node: ByteString) {
        // Only the kind-8 constructor puts a Stack in target.
        val stack = target as Stack<ByteString>
        // Keeps a single joined piece on top. For example, a stack holding "ab" and a push of "cd"
        // pops "ab" and pushes "abcd". An empty stack just receives the node.
        stack.push(if (stack.isEmpty()) node else stack.pop().concat(node))
    }

    /**
     * A click is dropped when no mediation callback has been set yet.
     */
    override fun onAdClicked() {
        val callback: MediationAdCallback? = (target as PangleInterstitialAd).adCallback
        if (callback != null) {
            callback.reportAdClicked()
        }
    }

    override fun onAdDismissed() {
        val callback: MediationAdCallback? = (target as PangleInterstitialAd).adCallback
        if (callback != null) {
            callback.onAdClosed()
        }
    }

    override fun onAdOpened() {}

    /**
     * Reports the open first and then the impression, and only when a callback is present.
     */
    override fun onAdShowed() {
        val ad = target as PangleInterstitialAd
        val callback: MediationAdCallback? = ad.adCallback
        if (callback != null) {
            callback.onAdOpened()
            ad.adCallback.reportAdImpression()
        }
    }

    /**
     * Runs after the ad popup closes. Kind 19 opens the daily details at index 0 for the card's
     * formatted address; every other kind closes the QualityActivity held in target.
     */
    override fun onAdsClose() {
        when (kind) {
            19 -> {
                val click = target as DailyForecastCard
                (click.context as MainActivity).openDetails(0, click.weather.addressFormatted, "KEY_DAILY_DETAILS")
            }
            else -> (target as QualityActivity).finish()
        }
    }

    /**
     * Kind 10 does nothing on completion. Other kinds refresh widgets here too, so those kinds
     * refresh on each value, on completion and on error.
     */
    override fun onComplete() {
        when (kind) {
            10 -> {
            }
            else -> WeatherUtils.updateAllWidgets(target as WidgetDataService)
        }
    }

    /**
     * Moves the splash screen on once the ad is dismissed.
     */
    override fun onDismissAd() {
        (target as SplashActivity).navigateNext()
    }

    /**
     * For kind 10, this shows a toast and logs the error, then offers the same popup as onNext.
     * Unlike onNext, the dialog is dismissed last and no event is posted.
     */
    override fun onError(throwable: Throwable) {
        when (kind) {
            10 -> {
                val presenter = target as SearchPresenter
                val activity: Context = presenter.context
                ToastUtils.show(activity, activity.resources.getString(2131886399))
                CommonUtils.logDebug(throwable)
                val view: BaseView? = presenter.view
                if (view != null) {
                    val searchActivity = view as SearchLocationActivity
                    searchActivity.adManager.showPopupInappWithTypeCameraBack(ActivityCallback(searchActivity, 8))
                }
                AppHelper.dismissProgressDialog()
            }
            else -> WeatherUtils.updateAllWidgets(target as WidgetDataService)
        }
    }

    /**
     * Inside the EU, the splash continues only when the consent manager allows ad requests;
     * otherwise this callback leaves it where it is. Outside the EU, it always continues.
     */
    override fun onFinishProgress() {
        val activity = target as SplashActivity
        if (AdsTestUtils.isNetworkCountryInEU(activity.applicationContext)) {
            if (GoogleMobileAdsConsentManager.getInstance(activity.applicationContext).canRequestAds()) {
                SplashActivity.continueAfterProgress(activity)
            }
        } else {
            SplashActivity.continueAfterProgress(activity)
        }
    }

    override fun onPreloadIfNeed() {}

    /**
     * Finishing the splash after starting the next activity keeps it out of the back stack.
     */
    override fun onShowPremiumIfNeed() {
        val activity = target as SplashActivity
        activity.startActivity(Intent(activity, RenmeTixActivity::class.java))
        activity.finish()
    }

    override fun onStartProgess(progress: Int) {}

    override fun onUpdateProgress(progress: Int) {}

    /**
     * Reads a JSON list stored under fileName in "Place_Preferences", with ListOfJson over
     * GeoPlace given to Gson as the type to build. A missing key returns an empty list, and JSON
     * that parses to null also returns an empty list. Malformed JSON lets Gson's exception
     * propagate.
     */
    fun loadPlaces(fileName: String): List<*> {
        val sharedPreferences: SharedPreferences =
            (target as SearchLocationActivity).getSharedPreferences("Place_Preferences", 0)
        var lstList: List<*> = ArrayList<Any?>()
        val gson = Gson()
        if (sharedPreferences.contains(fileName)) {
            val loaded: List<*>? =
                gson.fromJson(sharedPreferences.getString(fileName, null), ListOfJson(GeoPlace::class.java))
            if (loaded == null) {
                return ArrayList<Any?>()
            }
            lstList = loaded
        }
        return lstList
    }

    override fun unlock() {
        (target as Lock).unlock()
    }

    override fun teardown() {}

    @Suppress("UNCHECKED_CAST")
    override fun build(registry: MultiModelLoaderFactory): ModelLoader<Int, Any> {
        return when (kind) {
            5 -> {
                val context = target as Context
                ResourceLoader(context, this)
            }
            else -> {
                val loader = registry.build(Uri::class.java, AssetFileDescriptor::class.java)
                val resources = target as Resources
                com.bumptech.glide.load.model.ResourceLoader(resources, loader) as ModelLoader<Int, Any>
            }
        }
    }

    /**
     * Counterpart of loadPlaces: it writes the list as JSON under the same key and file. apply
     * updates the in-memory preferences at once and writes to disk later, so an immediate
     * loadPlaces sees the new list.
     */
    fun savePlaces(fileName: String, list: List<*>) {
        val act = target as SearchLocationActivity
        val sharedPreferences: SharedPreferences = act.getSharedPreferences(
            "Place_Preferences",
            Context.MODE_PRIVATE
        )
        val editor = sharedPreferences.edit()
        val gson = Gson()
        editor.putString(fileName, gson.toJson(list))
        editor.apply()
    }

    fun checkReady() = checkReadyNow(target as zzhy)

    /**
     * Returns true only when the value read from b is null or empty and the check on the logger
     * with argument 3 passes. Every other path returns false.
     */
    private fun checkReadyNow(b: zzhy): Boolean {
        val userId = b.b
        if (TextUtils.isEmpty(userId)) {
            val logger: zzgo = b.i
            zzhy.d(logger)
            if (logger.f1(3)) {
                return true
            }
        }
        return false
    }

    /**
     * Returns whatever the ValueHolder currently holds.
     */
    override fun zza(): Any? {
        return (target as ValueHolder).value
    }

    override fun zzb(result: Any?) {
        (target as zzddr).zza(result as zzbk)
    }

    /**
     * Forwards only the message, which can be null; the throwable itself is not passed on.
     */
    override fun zza(throwable: Throwable) {
        (target as zzddr).zzb(throwable.message)
    }

    // What the transform returns is stored as a read-only copy.
    @Suppress("UNCHECKED_CAST")
    override suspend fun updateData(transform: suspend (t: Preferences) -> Preferences): Preferences {
        // The caller's transform runs inside the wrapped store's own update. It receives the
        // current value, and its converted result becomes the stored value that is returned.
        return (target as DataStore<Preferences>).updateData { transform(it).toPreferences() }
    }

    companion object {
        /**
         * Volatile so that a write on one thread is seen by readers on others. Nothing in this
         * class assigns it.
         */
        @JvmField
        @Volatile
        var instance: DelegateWrapper? = null
    }
}
