package app.weather.wrapper

import accessibility.ViewCommand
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
import bytes.ByteSequence
import bytes.RopeSequence
import cache.CacheCallback
import cache.CacheEntry
import cache.CacheSource
import callback.ActivityCallback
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
import com.velreza.liveradar.weathermap.data.model.mapbox.GeoPlace
import com.velreza.liveradar.weathermap.data.model.weather.Weather
import com.velreza.liveradar.weathermap.ui.details.aqi.QualityActivity
import com.velreza.liveradar.weathermap.ui.main.MainActivity
import com.velreza.liveradar.weathermap.ui.premium.RenmeTixActivity
import com.velreza.liveradar.weathermap.ui.search.SearchLocationActivity
import com.velreza.liveradar.weathermap.ui.search.module.DataPlaceHelper.ListOfJson
import com.velreza.liveradar.weathermap.ui.splash.SplashActivity
import com.velreza.liveradar.weathermap.widgets.helper.WidgetDataService
import compat.CompatActivity
import component.InstanceProvider
import content.ContentInfoApi25
import coroutines.ContinuationFrame
import daily.DailyItemClick
import drawable.DrawableLoader
import encode.DataEncoder
import encode.DigestUpdater
import encode.EncodeOptions
import events.EventDispatcher
import factory.InstanceFactory
import flow.DataFlow
import handler.HandlerApi28
import holder.ValueHolder
import loader.DataLoader
import loader.LoaderFactory
import loader.LoaderRegistry
import loader.ResourceLoader
import loader.ResourceOpener
import logging.Logger
import message.MessageEvent
import app.ui.base.BaseView
import observer.WeatherObserver
import pangle.PangleInterstitialAd
import pool.BytePool
import preferences.TransformWrapper
import progress.ProgressHelper
import provider.Provider
import provider.ProviderFactory
import search.SearchPresenter
import service.ServiceInstance
import service.ServiceWrapper
import store.KeyValueStore
import store.StoreDelegate
import support.KindDelegate
import support.PagerAccessibilityHelper
import sync.Lockable
import task.CompletionObserver
import text.StringHelper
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
import java.util.Arrays
import java.util.HashMap
import java.util.HashSet
import java.util.Stack
import java.util.concurrent.locks.Lock

/**
 * Multi-purpose adapter: [kind] selects which of the implemented callbacks this instance serves
 * and what [target] holds.
 */
class DelegateWrapper : Lockable, zzgbo<Any?>, LoaderFactory, ResourceOpener, DataEncoder, DigestUpdater,
    InstanceFactory, InstanceProvider, ViewCommand, ProviderFactory, CompletionObserver, MySplashProgressListenner,
    OnAdsPopupListenner, WeatherObserver, KeyValueStore, PAGInterstitialAdInteractionListener, zzgk {

    @JvmField
    val kind: Int

    @JvmField
    var target: Any? = null

    constructor(delegate: Any?, kind: Int) {
        this.kind = kind
        target = delegate
    }

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            4 -> target = null
            8 -> target = Stack<Any>()
            // Sized for exactly one long, which update() writes.
            9 -> target = ByteBuffer.allocate(8)
            17 -> {
                // Asynchronous handler on the main looper
                val mainLooper = Looper.getMainLooper()
                val handler: Handler
                // From API 28 an async Handler can be created directly. Below that, the async
                // constructor is reached by reflection.
                if (Build.VERSION.SDK_INT >= 28) {
                    handler = HandlerApi28.createAsync(mainLooper)
                } else {
                    handler = try {
                        Handler::class.java.getDeclaredConstructor(
                            Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType
                        ).newInstance(mainLooper, null, true)
                    } catch (e: IllegalAccessException) {
                        // Falls back to an ordinary Handler, so messages are not marked
                        // asynchronous.
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                        Handler(mainLooper)
                    } catch (e: InstantiationException) {
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                        Handler(mainLooper)
                    } catch (e: NoSuchMethodException) {
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                        Handler(mainLooper)
                    } catch (e: InvocationTargetException) {
                        // Errors thrown by the constructor itself are rethrown unwrapped, not
                        // replaced by the fallback handler.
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

    constructor(lock: Lock) {
        kind = 20
        target = lock
    }

    constructor(delegate: StoreDelegate) {
        kind = 25
        target = delegate
    }

    constructor(contentUri: Uri, description: ClipDescription, linkUri: Uri?) {
        kind = 18
        // Below API 25, KindDelegate with kind 13 holds the same three values.
        if (Build.VERSION.SDK_INT >= 25) {
            target = ContentInfoApi25(contentUri, description, linkUri)
        } else {
            target = KindDelegate(contentUri, description, linkUri, 13)
        }
    }

    private fun noOpFirst() {}

    private fun noOpSecond() {}

    private fun noOpThird() {}

    private fun noOpFourth() {}

    private fun noOpFifth() {}

    override fun get(): Any {
        // The provided service is wrapped on every call, so each get returns a new ServiceWrapper.
        val service = (target as Provider).get()
        return ServiceWrapper(service as ServiceInstance)
    }

    override fun getDataClass(): Class<*> {
        return Drawable::class.java
    }

    /**
     * Moves one page past the current item of the given view, with smooth scrolling. It reports
     * handled even when user input is disabled and nothing moves.
     */
    override fun perform(view: View): Boolean {
        val item = (view as ViewPager2).currentItem + 1
        val pager = (target as PagerAccessibilityHelper).viewPager as ViewPager2
        if (pager.mUserInputEnabled) {
            pager.setCurrentItemInternal(item, true)
        }
        return true
    }

    override fun onNext(weather: Weather) {
        when (kind) {
            10 -> {
                Logger.log("loadData")
                ProgressHelper.dismiss()
                val view: BaseView? = (target as SearchPresenter).view
                if (view != null) {
                    val activity = view as SearchLocationActivity
                    activity.adManager.showPopupInappWithTypeCameraBack(ActivityCallback(activity, 8))
                }
                EventDispatcher.getInstance().post(MessageEvent(2))
            }
            else -> WeatherUtils.refreshWidgets((target as WidgetDataService).widgetData)
        }
    }

    override fun update(keyBytes: ByteArray, value: Any?, digest: MessageDigest) {
        val longValue = value as Long
        digest.update(keyBytes)
        // The shared 8-byte buffer is reused for every call. The lock stops two threads
        // interleaving position and putLong.
        synchronized(target as ByteBuffer) {
            ((target as ByteBuffer) as Buffer).position(0)
            // The key bytes are digested first, then the long in ByteBuffer's default big-endian
            // order. For example, 1 becomes 00 00 00 00 00 00 00 01.
            digest.update((target as ByteBuffer).putLong(longValue).array())
        }
    }

    override fun create(): Any {
        val source = target as CacheSource
        return CacheEntry(source.callback as CacheCallback, source.delegate as KindDelegate)
    }

    override fun getData(): DataFlow {
        return (target as StoreDelegate).dataFlow
    }

    override fun open(resources: Resources, resourceId: Int, theme: Resources.Theme?): Any? {
        val context = target as Context
        return DrawableLoader.load(context, context, resourceId, theme)
    }

    override fun close(data: Any?) {
        // The cast only checks the type; nothing is released.
        data as Drawable
    }

    override fun encode(data: Any, file: File, options: EncodeOptions): Boolean {
        val stream = data as InputStream
        val pool = target as BytePool
        // This 64 KiB buffer is borrowed from the pool. The finally block always returns it, even
        // when a non-IO exception escapes.
        val buffer = pool.get(65536, ByteArray::class.java) as ByteArray
        var success = false
        var output: OutputStream? = null
        try {
            output = FileOutputStream(file)
            while (true) {
                val read = stream.read(buffer)
                if (read == -1) {
                    break
                }
                output.write(buffer, 0, read)
            }
            // Closing here lets a failing close count as failure. The second close in finally is
            // then a no-op.
            output.close()
            success = true
        } catch (e: IOException) {
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
        } finally {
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

    fun bindDouble(value: Double, index: Int) {
        (target as SQLiteStatement).bindDouble(index, value)
    }

    fun bindLong(columnIndex: Int, value: Long) {
        (target as SQLiteStatement).bindLong(columnIndex, value)
    }

    override fun lock() {
        (target as Lock).lock()
    }

    fun bindString(columnIndex: Int, value: String) {
        (target as SQLiteStatement).bindString(columnIndex, value)
    }

    fun clearBindings() {
        (target as SQLiteStatement).clearBindings()
    }

    /** Pushes balanced pieces of [node] onto the stack, merging neighbours that are too short. */
    @Suppress("UNCHECKED_CAST")
    fun pushTree(node: ByteSequence) {
        // Balanced pieces are kept whole; only unbalanced ropes are split, further down, into
        // their two halves.
        if (node.isBalanced()) {
            val size = node.size()
            val depths = RopeSequence.minLengthByDepth
            // A negative binarySearch result is -(insertion point) - 1. The two steps below turn
            // it into insertion point - 1, the index of the largest entry below size. If the table
            // held 3 and 5 at indexes 2 and 3, size 4 gives -4, then -3, then depth 2.
            var depth = Arrays.binarySearch(depths, size)
            if (depth < 0) {
                depth++
                depth = -depth - 1
            }
            // The next threshold up is the exclusive upper bound of this piece's size bin. The
            // table needs an entry at depth + 1.
            val binEnd = depths[depth + 1]
            // Only the kind-8 constructor puts a Stack in target. The stack holds pieces in
            // left-to-right order, with the rightmost on top.
            val stack = target as Stack<ByteSequence>
            // The node is only merged when the top piece is smaller than the node's bin bound.
            // Otherwise it is pushed unchanged.
            if (!stack.isEmpty() && stack.peek().size() < binEnd) {
                val binStart = depths[depth]
                var newTree: ByteSequence = stack.pop()
                // Smaller pieces below the top are folded in as left children, so the byte order
                // stays left to right.
                while (!stack.isEmpty() && stack.peek().size() < binStart) {
                    val left = stack.pop()
                    newTree = RopeSequence(left, newTree)
                }
                var rope = RopeSequence(newTree, node)
                // The combined rope keeps absorbing left neighbours while they are shorter than
                // the threshold one depth above its own length. This keeps sizes on the stack
                // growing from top to bottom.
                while (!stack.isEmpty()) {
                    val lengths = RopeSequence.minLengthByDepth
                    var treeDepth = Arrays.binarySearch(lengths, rope.totalLength)
                    if (treeDepth < 0) {
                        treeDepth++
                        treeDepth = -treeDepth - 1
                    }
                    treeDepth++
                    val limit = lengths[treeDepth]
                    if (stack.peek().size() >= limit) {
                        break
                    }
                    val left = stack.pop()
                    rope = RopeSequence(left, rope)
                }
                stack.push(rope)
                return
            }
            stack.push(node)
        } else {
            // Any unbalanced node must be a RopeSequence, because only a rope can be split into
            // left and right halves.
            if (node !is RopeSequence) {
                val type = node.javaClass.toString()
                val capacity = type.length + 49
                val message = StringHelper.concat(
                    StringBuilder(capacity), "Has a new type of ByteString been created? Found ", type
                )
                throw IllegalArgumentException(message)
            }
            // Left is pushed before right, so the stack keeps the original byte order.
            pushTree(node.left)
            pushTree(node.right)
        }
    }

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

    override fun onAdShowed() {
        val ad = target as PangleInterstitialAd
        val callback: MediationAdCallback? = ad.adCallback
        // The impression is reported only after onAdOpened, and only when a callback exists.
        if (callback != null) {
            callback.onAdOpened()
            ad.adCallback.reportAdImpression()
        }
    }

    override fun onAdsClose() {
        when (kind) {
            19 -> {
                val click = target as DailyItemClick
                (click.host as MainActivity).openDetails(0, click.place.addressFormatted, "KEY_DAILY_DETAILS")
            }
            else -> (target as QualityActivity).finish()
        }
    }

    override fun onComplete() {
        when (kind) {
            // For kind 10, completion needs no action; onNext and onError already dismiss the
            // progress.
            10 -> {
            }
            else -> WeatherUtils.refreshWidgets((target as WidgetDataService).widgetData)
        }
    }

    override fun onDismissAd() {
        (target as SplashActivity).navigateNext()
    }

    override fun onError(throwable: Throwable) {
        when (kind) {
            10 -> {
                val presenter = target as SearchPresenter
                val activity: CompatActivity = presenter.activity
                // The toast is shown before logging. The ad popup and progress dismissal follow
                // whether or not a view is attached.
                ToastUtils.show(activity, activity.resources.getString(2131886399))
                Logger.log(throwable)
                val view: BaseView? = presenter.view
                if (view != null) {
                    val searchActivity = view as SearchLocationActivity
                    searchActivity.adManager.showPopupInappWithTypeCameraBack(ActivityCallback(searchActivity, 8))
                }
                ProgressHelper.dismiss()
            }
            else -> WeatherUtils.refreshWidgets((target as WidgetDataService).widgetData)
        }
    }

    override fun onFinishProgress() {
        val activity = target as SplashActivity
        // In the EU, progress only continues once consent allows ad requests. Otherwise this call
        // does nothing.
        if (AdsTestUtils.isNetworkCountryInEU(activity.applicationContext)) {
            if (GoogleMobileAdsConsentManager.getInstance(activity.applicationContext).canRequestAds()) {
                SplashActivity.continueAfterProgress(activity)
            }
        } else {
            SplashActivity.continueAfterProgress(activity)
        }
    }

    override fun onPreloadIfNeed() {}

    override fun onShowPremiumIfNeed() {
        val activity = target as SplashActivity
        activity.startActivity(Intent(activity, RenmeTixActivity::class.java))
        // The splash is finished so Back from the sale screen does not return to it.
        activity.finish()
    }

    override fun onStartProgess(progress: Int) {}

    override fun onUpdateProgress(progress: Int) {}

    fun loadPlaces(fileName: String): List<*> {
        // Mode 0 is MODE_PRIVATE, the same file savePlaces writes.
        val sharedPreferences: SharedPreferences =
            (target as SearchLocationActivity).getSharedPreferences("Place_Preferences", 0)
        var lstList: List<*> = ArrayList<Any?>()
        val gson = Gson()
        // A missing key gives an empty list. Malformed JSON makes Gson throw rather than return
        // empty.
        if (sharedPreferences.contains(fileName)) {
            val loaded: List<*>? =
                gson.fromJson(sharedPreferences.getString(fileName, null), ListOfJson(GeoPlace::class.java))
            // A stored JSON null parses to null and is turned into an empty list.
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

    override fun build(registry: LoaderRegistry): DataLoader {
        return when (kind) {
            5 -> {
                val context = target as Context
                // This instance is passed as the ResourceOpener, so its target must be a Context
                // for open() to work.
                ResourceLoader(context, this)
            }
            else -> {
                // The non-5 path opens resources through the registry's Uri to AssetFileDescriptor
                // loader.
                val loader = registry.build(Uri::class.java, AssetFileDescriptor::class.java)
                val resources = target as Resources
                ResourceLoader(resources, loader)
            }
        }
    }

    fun savePlaces(fileName: String, list: List<*>) {
        val act = target as SearchLocationActivity
        val sharedPreferences: SharedPreferences = act.getSharedPreferences(
            "Place_Preferences",
            Context.MODE_PRIVATE
        )
        val editor = sharedPreferences.edit()
        val gson = Gson()
        editor.putString(fileName, gson.toJson(list))
        // apply updates memory at once and writes to disk in the background. A loadPlaces straight
        // after sees the new value.
        editor.apply()
    }

    fun checkReady() = checkReadyNow(target as zzhy)

    private fun checkReadyNow(b: zzhy): Boolean {
        val userId = b.b
        // Returns true only when b.b is empty and logger.f1(3) holds after zzhy.d has run on the
        // logger.
        if (TextUtils.isEmpty(userId)) {
            val logger: zzgo = b.i
            zzhy.d(logger)
            if (logger.f1(3)) {
                return true
            }
        }
        return false
    }

    override fun zza(): Any? {
        return (target as ValueHolder).value
    }

    override fun zzb(result: Any?) {
        (target as zzddr).zza(result as zzbk)
    }

    override fun zza(throwable: Throwable) {
        (target as zzddr).zzb(throwable.message)
    }

    override fun updateData(transform: Function2<*, *, *>, continuation: ContinuationFrame): Any? {
        val wrapper = TransformWrapper(transform, null)
        return (target as StoreDelegate).update(wrapper, continuation)
    }

    companion object {
        @JvmField
        @Volatile
        var instance: DelegateWrapper? = null
    }
}
