/*
 * Routes callbacks from many libraries through one class, where the integer kind fixed by the
 * constructor picks what each callback does with the shared payload object. Notification
 * parameters are read from a Bundle payload: getString resolves the short and long key forms, and
 * the typed parsers for flags, ints, JSON arrays, light and vibration settings and localized
 * strings build on it, returning null and logging when a value is missing or malformed. Network
 * and location replies come in through onResponse and onError2, which feed an Rx emitter or an
 * address callback depending on kind. Cache files are named by cacheFileName and kept under
 * cacheDir, while the ad, engagement, media and task callbacks forward to a callback held in the
 * payload or count down a latch.
 */
package app.notification

import adapters.AdErrorFactory

import android.content.ContentResolver
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.net.Uri
import android.os.BaseBundle
import android.os.Bundle
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.view.GestureDetector
import android.view.View

import androidx.browser.customtabs.EngagementSignalsCallback
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager.widget.ViewPager

import binding.PurchaseIntroBinding

import cacheprovider.CacheDirProvider

import app.weather.cards.AirQualityCard
import app.weather.cards.PurchaseIntroCard

import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener
import com.facebook.ads.MediaView
import com.facebook.ads.MediaViewListener
import com.google.ads.mediation.pangle.PangleMediationAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.mediation.MediationAdCallback
import com.google.android.gms.ads.mediation.MediationNativeAdCallback
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback
import com.google.android.gms.common.util.CollectionUtils
import com.google.android.gms.internal.consent_sdk.zzdn
import com.google.android.gms.measurement.internal.zzje
import com.google.android.gms.measurement.internal.zzjh
import com.google.android.gms.measurement.internal.zznv
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.velreza.liveradar.weathermap.data.model.accurate.weather.AccurateWeather
import com.velreza.liveradar.weathermap.data.model.accurate.weather.current.Current
import com.velreza.liveradar.weathermap.data.model.address.Address
import com.velreza.liveradar.weathermap.data.model.address.IpAddress
import com.velreza.liveradar.weathermap.data.model.mapbox.BoxAddress
import com.velreza.liveradar.weathermap.data.model.quality.AqiDetail
import com.velreza.liveradar.weathermap.data.model.weather.Weather
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.data.FileDescriptorLocalUriFetcher
import com.bumptech.glide.load.model.DataUrlLoader
import com.bumptech.glide.load.model.ModelCache
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.UriLoader
import com.facebook.FacebookSdk
import com.facebook.internal.ServerProtocol
import com.facebook.internal.Utility
import com.google.android.datatransport.Encoding
import com.google.android.datatransport.Event
import com.google.android.datatransport.TransportFactory
import com.google.android.datatransport.TransportScheduleCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager
import kotlin.reflect.jvm.internal.impl.storage.StorageManager

import app.ui.base.BaseView
import app.ui.base.EventSubscriber


import dispatch.DispatchTask

import io.reactivex.rxjava3.core.ObservableEmitter

import android.support.customtabs.IEngagementSignalsCallback as PlanClickListener

import facebookads.NativeAdHolder

import app.weather.address.ForecastPresenter

import app.weather.ui.WeatherFragment


import helper.AppHelper


import app.location.AddressCallback
import app.location.LocationCenter
import app.location.WeatherCallback

import app.support.CommonUtils

import app.network.ResponseCallback


import pangleads.AdCallbackHolder

import provider.Provider


import refresh.RefreshListener

import reward.RewardWrapper

import search.SearchLocationState

import searchscreen.SearchScreen

import sessions.SessionEvent

import status.StatusCodes


import support.AddressStore
import support.NetworkResultListener


import translate.TranslatorsHolder
import translate.TranslatorsWrapper




import visibility.VisibilityListener

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Arrays
import java.util.MissingFormatArgumentException
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch

import org.json.JSONArray
import org.json.JSONException

/**
 * Callback adapter shared by many features: [kind] selects the behaviour and [payload] holds the
 * object that behaviour works on.
 */
class ListenerAdapter : OnApplyWindowInsetsListener, ModelLoaderFactory<Uri, Any>, UriLoader.LocalUriFetcherFactory<Any>,
    OnSuccessListener<Any?>, OnFailureListener, OnCanceledListener, ResponseCallback, WeatherCallback, Observer<Any>,
    zzdn, EngagementSignalsCallback, MediaViewListener, PAGRewardedAdInteractionListener, DispatchTask,
    NetworkResultListener {

    /**
     * Set once by a constructor; callbacks that serve more than one feature branch on it, and
     * every kind not named in a branch falls to that method's else case.
     */
    @JvmField
    val kind: Int

    /**
     * Mutable and untyped: each method casts it to the type its feature expects, so calling a
     * method meant for another kind ends in a ClassCastException. The action/parameters
     * constructor replaces the initial null with the dialog Uri it builds.
     */
    @JvmField
    var payload: Any? = null

    constructor(payload: Any?, kind: Int) {
        this.kind = kind
        this.payload = payload
    }

    private fun dropError(error: Throwable) {}

    private fun skipError(error: Throwable) {}

    private fun discardError(error: Throwable) {}

    private fun ignoreError(error: Throwable) {}

    private fun ignoreSubscription(subscription: Disposable) {}

    private fun noOp() {}

    private fun idle() {}

    private fun skip() {}

    private fun pass() {}

    /**
     * Keeps only the analytics entries of the notification bundle. It removes keys from a copy
     * while iterating the original's key set, so the set being walked never changes. For example,
     * {"google.c.a.c_id", "from", "gcm.n.title"} leaves just the first two.
     */
    fun analyticsBundle(): Bundle {
        val data: Bundle = payload as Bundle
        val bundle = Bundle(data)
        for (key in data.keySet()) {
            if (!key.startsWith("google.c.a.") && key != "from") {
                bundle.remove(key)
            }
        }
        return bundle
    }

    /**
     * Runs on every cache read and write. If a plain file occupies the directory's path it is
     * deleted first, because mkdirs cannot create a directory where a file already stands.
     */
    fun cacheDir(): File {
        val provider = payload as CacheDirProvider
        val file = File(provider.context.cacheDir, "lottie_network_cache")
        if (file.isFile) {
            file.delete()
        }
        if (!file.exists()) {
            file.mkdirs()
        }
        return file
    }

    /**
     * Copies the stream into a file named with the temporary suffix, in 1024-byte chunks until
     * read returns -1. The nested finally blocks close the output and then the input even when a
     * read or write throws, and the IOException still reaches the caller.
     */
    @Throws(IOException::class)
    fun writeTempFile(url: String, stream: InputStream, format: CacheFormat): File {
        val fileName = cacheFileName(url, format, true)
        val file = File(cacheDir(), fileName)
        try {
            val output: OutputStream = FileOutputStream(file)
            try {
                val buffer = ByteArray(1024)
                while (true) {
                    val read = stream.read(buffer)
                    if (read == -1) {
                        break
                    }
                    output.write(buffer, 0, read)
                }
                output.flush()
            } finally {
                output.close()
            }
        } finally {
            stream.close()
        }
        return file
    }

    /**
     * Passes every argument unchanged to J on the payload.
     */
    override fun onResult(url: String?, status: Int, error: IOException?, body: ByteArray?, headers: Map<*, *>?) {
        (payload as zznv).J(url, status, error, body, headers)
    }

    /**
     * Kind 16 ignores the subscription; any other kind stores it in the PurchaseIntroCard's
     * disposable field.
     */
    override fun onSubscribe(subscription: Disposable) {
        when (kind) {
            16 -> {}
            else -> (payload as PurchaseIntroCard).disposable = subscription
        }
    }

    /**
     * Kind 10 shows the weather through the presenter's view together with the presenter's
     * location, and any other kind hands it to the WeatherFragment with the database's units. When
     * the presenter has no view attached, the result is dropped.
     */
    override fun onWeatherLoaded(weather: Weather) {
        when (kind) {
            10 -> {
                val presenter = payload as WeatherPresenter
                val view: BaseView? = presenter.view
                if (view != null) {
                    (view as WeatherView).showWeather(weather, presenter.location)
                }
                return
            }
            else -> {
                val presenter = payload as ForecastPresenter
                val view: BaseView? = presenter.callback
                if (view != null) {
                    (view as WeatherFragment).showWeather(weather, presenter.database.units)
                    // onChildBack hides the loading view.
                    (presenter.callback as WeatherFragment).onChildBack()
                }
                return
            }
        }
    }

    /**
     * With the single-count latch made by the kind-6 constructor, whichever of onCanceled,
     * onFailure or onSuccess runs first releases every thread waiting on it, and later calls have
     * no further effect.
     */
    override fun onCanceled() {
        (payload as CountDownLatch).countDown()
    }

    /**
     * Accepts "1" or any casing of "true"; a missing key gives null, which parseBoolean treats as
     * false.
     */
    fun getFlag(key: String): Boolean {
        val value = getString(key)
        return "1" == value || java.lang.Boolean.parseBoolean(value)
    }

    /**
     * Looks only for finished files, whose names lack the temporary suffix, trying the JSON, ZIP
     * and GZIP names in that order and returning the first that exists, or null when none does.
     */
    fun findCachedFile(url: String): File? {
        val file = File(cacheDir(), cacheFileName(url, CacheFormat.JSON, false))
        if (file.exists()) {
            return file
        }
        val zipFile = File(cacheDir(), cacheFileName(url, CacheFormat.ZIP, false))
        if (zipFile.exists()) {
            return zipFile
        }
        val gzipFile = File(cacheDir(), cacheFileName(url, CacheFormat.GZIP, false))
        if (gzipFile.exists()) {
            return gzipFile
        }
        return null
    }

    /**
     * Returns null both when the key is missing or empty and when the text is not an int, so a
     * caller cannot tell those cases apart. The warning logs the key without its "gcm.n." prefix.
     */
    fun getIntValue(key: String): Int? {
        val value = getString(key)
        if (!TextUtils.isEmpty(value)) {
            try {
                return Integer.parseInt(value)
            } catch (e: NumberFormatException) {
                Log.w("NotificationParams", "Couldn't parse value of " + displayKey(key) + "(" + value + ") into an int")
                return null
            }
        }
        return null
    }

    /**
     * As with getIntValue, a missing, empty or malformed value yields null; only malformed JSON is
     * logged.
     */
    fun getJsonArray(key: String): JSONArray? {
        val value = getString(key)
        if (!TextUtils.isEmpty(value)) {
            try {
                return JSONArray(value)
            } catch (e: JSONException) {
                Log.w("NotificationParams", "Malformed JSON for key " + displayKey(key) + ": " + value + ", falling back to default")
                return null
            }
        }
        return null
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val layout = payload as CoordinatorLayout
        // Work is done only when the insets changed, so repeated identical dispatches don't
        // trigger a relayout. The layout keeps the last insets and the status bar flag itself
        // (private to it); only its public getter is read here.
        if (!Objects.equals(layout.lastWindowInsets, insets)) {
            // Only the top inset is checked: a positive value turns on background drawing, and the
            // layout skips drawing only when there is no top inset and no background of its own.
            val top = insets.systemWindowInsetTop
            var i = 0
            val drawBackground: Boolean = if (top > 0) {
                true
            } else {
                false
            }
            layout.setWillNotDraw(!drawBackground && layout.background == null)
            if (!insets.isConsumed) {
                val childCount = layout.childCount
                while (i < childCount) {
                    val child = layout.getChildAt(i)
                    if (child.fitsSystemWindows && (child.layoutParams as CoordinatorLayout.LayoutParams).behavior != null && insets.isConsumed) {
                        break
                    }
                    i++
                }
            }
            // Called after any change in the insets; the same insets object is returned
            // unconsumed, so children still receive them.
            layout.requestLayout()
        }
        return insets
    }

    /**
     * Expects a three-element array of a color string followed by two numbers, e.g. ["#FF0000",
     * 100, 200] gives the parsed color, 100 and 200. optInt turns a non-numeric entry into 0
     * instead of failing.
     */
    fun lightSettings(): IntArray? {
        val array = getJsonArray("gcm.n.light_settings")
        if (array == null) {
            return null
        }
        val settings = IntArray(3)
        try {
            if (array.length() != 3) {
                throw JSONException("lightSettings don't have all three fields")
            }
            // parseColor throws IllegalArgumentException for text it cannot read; that exception,
            // and the one thrown for the rejected constant below, land in the second catch, so the
            // method returns null.
            val color = Color.parseColor(array.optString(0))
            if (color == -16777216) {
                throw IllegalArgumentException("Transparent color is invalid")
            }
            settings[0] = color
            settings[1] = array.optInt(1)
            settings[2] = array.optInt(2)
            return settings
        } catch (e: JSONException) {
            Log.w("NotificationParams", "LightSettings is invalid: " + array + ". Skipping setting LightSettings")
        } catch (e: IllegalArgumentException) {
            Log.w("NotificationParams",
                "LightSettings is invalid: " + array + ". " + e.message + ". Skipping setting LightSettings")
        }
        return null
    }

    override fun onResponse(code: Int, body: String) {
        when (kind) {
            // Any code that StatusCodes.matches rejects for 8 is ignored here, so the emitter
            // neither receives a value nor completes on that path.
            8 -> {
                if (StatusCodes.matches(8, code)) {
                    val address = AppHelper.parseJson(body, BoxAddress::class.java) as BoxAddress?
                    val state = payload as SearchLocationState
                    // A null parse still emits the list collected so far, without adding anything.
                    if (address != null) {
                        AddressStore.add(state.results, address)
                    }
                    if (!state.emitter.isDisposed) {
                        val emitter = state.emitter
                        // Emits the whole accumulated address list and completes, so each
                        // subscription gets exactly one value; a disposed emitter gets nothing.
                        emitter.onNext(state.results.addresses as ArrayList<*>)
                        emitter.onComplete()
                    }
                }
                return
            }
            13 -> {
                if (StatusCodes.matches(6, code)) {
                    CommonUtils.logDebug("getCurrentAddressFromIpFindApiCall :: onSuccess :: " + (payload as LocationCenter).running)
                    // The IP lookup result is used only while the LocationCenter's running flag is
                    // false.
                    if (!(payload as LocationCenter).running) {
                        try {
                            val address = AppHelper.parseJson(body, IpAddress::class.java) as IpAddress?
                            if (address == null) {
                                val listener: EventSubscriber? = (payload as LocationCenter).callback
                                if (listener != null) {
                                    (listener as AddressCallback).onLocationFailed()
                                }
                            } else {
                                val city = address.city
                                // Missing parts become empty text, so a null city with country
                                // "KR" gives ", KR" and a null country gives "Seoul, ".
                                val cityName = city ?: ""
                                val country = address.country
                                val formatted = cityName + ", " + (country ?: "")
                                val current = Address()
                                current.isCurrentAddress = true
                                current.latitude = address.latitude
                                current.longitude = address.longitude
                                current.formatted_address = formatted
                                // The id is the current time in milliseconds, so each fallback
                                // address gets a new id.
                                current.setId(System.currentTimeMillis())
                                val listener: EventSubscriber? = (payload as LocationCenter).callback
                                if (listener != null) {
                                    (listener as AddressCallback).onFallbackAddress(current)
                                }
                            }
                        } catch (e: Exception) {
                            CommonUtils.logDebug("Error parsing IP Address response: " + e.message)
                            val listener: EventSubscriber? = (payload as LocationCenter).callback
                            if (listener != null) {
                                (listener as AddressCallback).onLocationFailed()
                            }
                        }
                    }
                }
                return
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val emitter = payload as ObservableEmitter<Any>
                // Only the first Current in the list is used. An empty or null list emits nothing
                // and leaves the emitter open, while a parse failure goes to onError.
                if (StatusCodes.matches(20, code)) {
                    try {
                        val list = AppHelper.parseJsonList(Current::class.java, body)
                        val weather = AccurateWeather()
                        if (!CollectionUtils.isEmpty(list)) {
                            weather.currently = list.get(0) as Current
                            emitter.onNext(weather)
                            emitter.onComplete()
                        }
                    } catch (e: Exception) {
                        emitter.onError(e)
                    }
                }
                return
            }
        }
    }

    /**
     * Every element is turned into text with optString, so [3, "a"] becomes ["3", "a"]. Returns
     * null when the "_loc_args" entry is missing or malformed.
     */
    fun localizedArgs(key: String): Array<out Any?>? {
        val array = getJsonArray(key + "_loc_args")
        if (array == null) {
            return null
        }
        val length = array.length()
        val args = arrayOfNulls<String>(length)
        for (i in 0 until length) {
            args[i] = array.optString(i)
        }
        return args
    }

    /**
     * getString also tries the long key form here, so "gcm.n.title" checks "gcm.n.title_loc_key"
     * and then "gcm.notification.title_loc_key".
     */
    fun localizedKey(key: String): String? {
        return getString(key + "_loc_key")
    }

    /**
     * Uses the same null-on-missing and null-on-malformed rules as getIntValue, parsing a long.
     */
    fun eventTime(): Long? {
        val value = getString("gcm.n.event_time")
        if (!TextUtils.isEmpty(value)) {
            try {
                return java.lang.Long.parseLong(value)
            } catch (e: NumberFormatException) {
                Log.w("NotificationParams",
                    "Couldn't parse value of " + displayKey("gcm.n.event_time") + "(" + value + ") into a long")
                return null
            }
        }
        return null
    }

    /**
     * A literal value under the key wins. Otherwise the "_loc_key" entry names a string resource
     * in the given package, and the "_loc_args" entry, when present, supplies its format
     * arguments.
     */
    fun localizedString(resources: Resources, packageName: String, key: String): String? {
        val value = getString(key)
        if (!TextUtils.isEmpty(value)) {
            return value
        }
        val resourceKey = localizedKey(key)
        val empty = TextUtils.isEmpty(resourceKey)
        var result: String? = null
        if (!empty) {
            val identifier = resources.getIdentifier(resourceKey, "string", packageName)
            // getIdentifier returns 0 when no resource of that name exists; the method then logs
            // and returns null.
            if (identifier == 0) {
                Log.w("NotificationParams",
                    displayKey(key + "_loc_key") + " resource not found: " + key + " Default value will be used.")
            } else {
                val args = localizedArgs(key)
                if (args == null) {
                    result = resources.getString(identifier)
                } else {
                    try {
                        result = resources.getString(identifier, *args)
                    } catch (e: MissingFormatArgumentException) {
                        Log.w("NotificationParams",
                            "Missing format argument for " + displayKey(key) + ": " + Arrays.toString(args)
                                + " Default value will be used.", e)
                    }
                }
            }
        }
        return result
    }

    /**
     * Every ad callback in this group reads the holder's callback when the event fires, so a
     * callback set after construction is still reached, and a null one is skipped.
     */
    override fun onAdClicked() {
        val callback: MediationAdCallback? = (payload as AdCallbackHolder).callback
        if (callback != null) {
            callback.reportAdClicked()
        }
    }

    override fun onAdDismissed() {
        val callback: MediationAdCallback? = (payload as AdCallbackHolder).callback
        if (callback != null) {
            callback.onAdClosed()
        }
    }

    /**
     * Opening is reported before the impression.
     */
    override fun onAdShowed() {
        val holder = payload as AdCallbackHolder
        val callback: MediationAdCallback? = holder.callback
        if (callback != null) {
            callback.onAdOpened()
            holder.callback.reportAdImpression()
        }
    }

    /**
     * Stream completion has no effect for any kind.
     */
    override fun onComplete() {
        val currentKind = kind
    }

    override fun onEnterFullscreen(view: MediaView) {}

    /**
     * Stream errors are dropped for every kind, so neither card nor subscriber sees them.
     */
    override fun onError(error: Throwable) {
        val currentKind = kind
    }

    override fun onExitFullscreen(view: MediaView) {}

    override fun onFailure(e: Exception) {
        (payload as CountDownLatch).countDown()
    }

    override fun onFullscreenBackground(view: MediaView) {}

    override fun onFullscreenForeground(view: MediaView) {}

    /**
     * Each engagement signal is forwarded to the IEngagementSignalsCallback payload; a
     * RemoteException from that call is logged and swallowed, so it never reaches the browser-side
     * caller.
     */
    override fun onGreatestScrollPercentageIncreased(scrollPercentage: Int, extras: Bundle) {
        try {
            (payload as PlanClickListener).onGreatestScrollPercentageIncreased(scrollPercentage, extras)
        } catch (e: RemoteException) {
            Log.e("EngagementSigsCallbkRmt", "RemoteException during IEngagementSignalsCallback transaction")
        }
    }

    override fun onNext(value: Any) {
        when (kind) {
            // The AQI index is truncated by toInt before it is stored on the card and shown. A
            // result without AQI detail leaves the card unchanged.
            16 -> {
                val aqiDetail: AqiDetail? = (value as AccurateWeather).aqiDetail
                if (aqiDetail != null) {
                    val index = aqiDetail.aqiIndex.toInt()
                    val card = payload as AirQualityCard
                    card.aqiValue = index
                    card.showAqi()
                }
                return
            }
            else -> {
                // The tick value itself is unused; every emission only advances the page.
                val tick = value as Long
                val card = payload as PurchaseIntroCard
                // Cycles through the three intro pages.
                if (++card.currentPage == 3) {
                    card.currentPage = 0
                }
                val pager: ViewPager? = (card.binding as PurchaseIntroBinding).pager
                if (pager != null) {
                    pager.setCurrentItem(card.currentPage)
                }
                return
            }
        }
    }

    override fun onPause(view: MediaView) {}

    override fun onPlay(view: MediaView) {}

    override fun onSessionEnded(didGetUserInteraction: Boolean, extras: Bundle) {
        try {
            (payload as PlanClickListener).onSessionEnded(didGetUserInteraction, extras)
        } catch (e: RemoteException) {
            Log.e("EngagementSigsCallbkRmt", "RemoteException during IEngagementSignalsCallback transaction")
        }
    }

    override fun onSuccess(result: Any?) {
        (payload as CountDownLatch).countDown()
    }

    /**
     * The PAG reward item is wrapped before it reaches the mediation callback, and nothing is sent
     * when no callback is set.
     */
    override fun onUserEarnedReward(item: PAGRewardItem) {
        val reward = RewardWrapper(item, 28)
        val callback: MediationRewardedAdCallback? = (payload as AdCallbackHolder).callback
        if (callback != null) {
            callback.onUserEarnedReward(reward)
        }
    }

    /**
     * A failed reward is only logged under the Pangle adapter's tag; the mediation callback is not
     * told.
     */
    override fun onUserEarnedRewardFail(code: Int, message: String) {
        val error: AdError = AdErrorFactory.createAdError(code, "Failed to reward user: " + message)
        Log.d(PangleMediationAdapter.TAG, error.toString())
    }

    override fun onVerticalScrollEvent(isDirectionUp: Boolean, extras: Bundle) {
        try {
            (payload as PlanClickListener).onVerticalScrollEvent(isDirectionUp, extras)
        } catch (e: RemoteException) {
            Log.e("EngagementSigsCallbkRmt", "RemoteException during IEngagementSignalsCallback transaction")
        }
    }

    override fun onVolumeChange(view: MediaView, volume: Float) {}

    /** Reads [key], falling back to the "gcm.notification." form when the "gcm.n." key is absent. */
    fun getString(key: String): String? {
        // The payload must be the Bundle copied by the kind-24 constructor, or one set in its
        // place.
        val data: BaseBundle = payload as Bundle
        var lookupKey = key
        // For example, when "gcm.n.title" is absent but "gcm.notification.title" exists, the long
        // key is read. Keys without the short prefix are read as given, and a value missing under
        // both forms gives null.
        if (!data.containsKey(key) && key.startsWith("gcm.n.")) {
            val alternateKey: String
            if (!key.startsWith("gcm.n.")) {
                alternateKey = key
            } else {
                alternateKey = key.replace("gcm.n.", "gcm.notification.")
            }
            if (data.containsKey(alternateKey)) {
                lookupKey = alternateKey
            }
        }
        return data.getString(lookupKey)
    }

    @Suppress("UNCHECKED_CAST")
    override fun build(uri: Uri): DataFetcher<Any> {
        return FileDescriptorLocalUriFetcher(payload as ContentResolver, uri) as DataFetcher<Any>
    }

    /**
     * Needs at least two entries, e.g. [0, 200, 100]. optLong turns a non-numeric entry into 0, so
     * only a length of one or less, or a missing or malformed array, gives null.
     */
    fun vibrateTimings(): LongArray? {
        val array = getJsonArray("gcm.n.vibrate_timings")
        if (array == null) {
            return null
        }
        try {
            if (array.length() <= 1) {
                throw JSONException("vibrateTimings have invalid length")
            }
            val length = array.length()
            val timings = LongArray(length)
            for (i in 0 until length) {
                timings[i] = array.optLong(i)
            }
            return timings
        } catch (e: JSONException) {
            Log.w("NotificationParams",
                "User defined vibrateTimings is invalid: " + array + ". Skipping setting vibrateTimings.")
            return null
        } catch (e: NumberFormatException) {
            Log.w("NotificationParams",
                "User defined vibrateTimings is invalid: " + array + ". Skipping setting vibrateTimings.")
            return null
        }
    }

    /**
     * Error counterpart of onResponse with the same kind and status-code checks.
     */
    override fun onError2(code: Int, message: String?) {
        when (kind) {
            8 -> {
                if (StatusCodes.matches(8, code)) {
                    val state = payload as SearchLocationState
                    if (!state.emitter.isDisposed) {
                        // Completing without a value ends the subscriber's stream empty before
                        // SearchScreen is told the search failed.
                        state.emitter.onComplete()
                    }
                    val listener = state.results.listener as SearchScreen?
                    if (listener != null) {
                        listener.onSearchFailed()
                    }
                }
                return
            }
            13 -> {
                if (StatusCodes.matches(6, code)) {
                    CommonUtils.logDebug("getCurrentAddressFromIpFindApiCall :: onFailure :: isDetected=" + (payload as LocationCenter).running
                        + " Msg: " + message)
                    // As in onResponse, the fallback address is sent only while the running flag
                    // is false.
                    if (!(payload as LocationCenter).running) {
                        // Falls back to a fixed default location when the IP lookup fails.
                        val address = Address()
                        address.isCurrentAddress = true
                        address.latitude = 37.566
                        address.longitude = 126.978
                        address.formatted_address = "Seoul"
                        address.setId(System.currentTimeMillis())
                        val listener: EventSubscriber? = (payload as LocationCenter).callback
                        if (listener != null) {
                            (listener as AddressCallback).onFallbackAddress(address)
                        }
                    }
                }
                return
            }
            else -> {
                // The emitter is completed without a value and without onError, so the subscriber
                // sees an empty result.
                if (StatusCodes.matches(20, code)) {
                    (payload as ObservableEmitter<*>).onComplete()
                }
                return
            }
        }
    }

    /**
     * The payload Provider must supply a TransportFactory. Events are encoded as JSON using a
     * RefreshListener of kind 4 around this adapter, and scheduling failures are only logged.
     */
    fun logSessionEvent(sessionEvent: SessionEvent) {
        val client = (payload as Provider).get() as TransportFactory
        val encoding = Encoding.of("json")
        val transformer = RefreshListener<SessionEvent>(this, 4)
        client.getTransport("FIREBASE_APPQUALITY_SESSION", SessionEvent::class.java, encoding, transformer)
            .schedule(Event.ofData(sessionEvent), TransportScheduleCallback { e ->
                if (e != null) Log.w("EventGDTLogger", "Session event not scheduled", e)
            })
    }

    /**
     * Has nothing to release.
     */
    override fun teardown() {}

    @Suppress("UNCHECKED_CAST")
    override fun build(registry: MultiModelLoaderFactory): ModelLoader<Uri, Any> {
        when (kind) {
            // Kind 2 loads from the payload source (data: URLs). Every other kind builds a loader
            // backed by this adapter.
            2 -> return (payload as DataUrlLoader.StreamFactory<Uri>).build(registry) as ModelLoader<Uri, Any>
            else -> return UriLoader(this)
        }
    }

    /**
     * The view is hidden only when it has a parent, but the listener is notified with 0 every
     * time, attached or not.
     */
    fun hideView(view: View) {
        if (view.parent != null) {
            view.visibility = 8
        }
        (payload as VisibilityListener).onVisibilityChanged(0)
    }

    /**
     * Wraps the translators list held by the TranslatorsHolder payload.
     */
    override fun zza(): Any {
        return TranslatorsWrapper((payload as TranslatorsHolder).translators)
    }

    /**
     * Stores the list as the payload under kind 19.
     */
    constructor(translators: List<*>) {
        kind = 19
        payload = translators
    }

    override fun onComplete(view: MediaView) {
        val callback: MediationNativeAdCallback? = (payload as NativeAdHolder).nativeCallback
        if (callback != null) {
            callback.onVideoComplete()
        }
    }

    /**
     * Stores the resolvers as the payload under kind 9.
     */
    constructor(storageManager: StorageManager, samWithReceiverResolvers: Iterable<*>) {
        kind = 9
        payload = samWithReceiverResolvers
        storageManager as LockBasedStorageManager
        ConcurrentHashMap<Any, Any>(3, 1.0f, 2)
    }

    /**
     * Builds the Uri of a named dialog and stores it as the payload under kind 23. A null
     * parameters bundle is replaced by an empty one.
     */
    constructor(action: String, parameters: Bundle?) {
        kind = 23
        var bundle = parameters
        if (bundle == null) {
            bundle = Bundle()
        }
        // The two kinds of gaming dialog.
        val values = intArrayOf(1, 2)
        val names = ArrayList<String>(values.size)
        for (value in values) {
            val name: String
            if (value != 1) {
                if (value != 2) {
                    throw NullPointerException()
                }
                name = "join_tournament"
            } else {
                name = "context_choose"
            }
            names.add(name)
        }
        val uri: Uri
        // The two gaming actions use the fixed authority with path "/dialog/<action>", e.g.
        // "context_choose"; any other action goes to the SDK's dialog authority with the Graph API
        // version placed before "/dialog/".
        if (names.contains(action)) {
            uri = Utility.buildUri(String.format("%s", *arrayOf<Any?>("fb.gg")), "/dialog/" + action, bundle)
        } else {
            uri = Utility.buildUri(ServerProtocol.getDialogAuthority(), FacebookSdk.getGraphApiVersion() + "/dialog/" + action,
                bundle)
        }
        payload = uri
    }

    constructor(transportFactoryProvider: Provider) {
        kind = 7
        payload = transportFactoryProvider
    }

    /**
     * Null input throws NullPointerException("data"). The bundle is copied, so getString and the
     * parsers built on it do not see later changes the caller makes to its own bundle.
     */
    constructor(data: Bundle?) {
        kind = 24
        if (data == null) {
            throw NullPointerException("data")
        }
        payload = Bundle(data)
    }

    constructor(context: Context, listener: GestureDetector.OnGestureListener) {
        kind = 11
        // The detector is built with a null handler argument.
        payload = GestureDetector(context, listener, null)
    }

    /**
     * The payload depends on kind: 3 gets a ModelCache of size 500, 6 a latch with count 1, 12
     * keeps a null payload, 22 gets the SDK's access-token preferences, and every other kind gets
     * a StreamFactory, which the kind-2 branch of the registry build method expects.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            3 -> {
                payload = ModelCache<Any, Any>(500L)
                return
            }
            6 -> {
                payload = CountDownLatch(1)
                return
            }
            12 -> return
            22 -> {
                val sharedPreferences = FacebookSdk.getApplicationContext()
                    .getSharedPreferences("com.facebook.AccessTokenManager.SharedPreferences", 0)
                payload = sharedPreferences
                return
            }
            else -> {
                payload = DataUrlLoader.StreamFactory<Uri>()
                return
            }
        }
    }

    companion object {
        @JvmStatic
        fun displayKey(key: String): String {
            // Strips the six-character "gcm.n." prefix for log messages, e.g. "gcm.n.title"
            // becomes "title"; other keys are returned unchanged.
            return if (key.startsWith("gcm.n.")) key.substring(6) else key
        }

        /** A single-character code maps to a consent status; anything else stays uninitialized. */
        @JvmStatic
        fun fromStatusCode(code: String?): ListenerAdapter {
            // Under kind 26 the payload is the status, e.g. a null or empty code or "ab" gives
            // UNINITIALIZED.
            val status: zzjh = if (!TextUtils.isEmpty(code) && code!!.length <= 1) zzje.e(code[0]) else zzjh.UNINITIALIZED
            return ListenerAdapter(status, 26)
        }

        /** Long names are replaced by their MD5 hex digest to stay within file name limits. */
        @JvmStatic
        fun cacheFileName(url: String, format: CacheFormat, isTemp: Boolean): String {
            // The temporary marker goes before the format's extension, so a temporary name ends in
            // ".temp" followed by that extension.
            var suffix = format.extension
            if (isTemp) {
                suffix = ".temp" + suffix
            }
            var name = url.replace(Regex("\\W+"), "")
            // The limit counts the suffix, so adding the temporary marker lowers the room left for
            // the name by five characters.
            val maxLength = 242 - suffix.length
            if (name.length > maxLength) {
                var i = 0
                val digest: MessageDigest
                try {
                    digest = MessageDigest.getInstance("MD5")
                } catch (e: NoSuchAlgorithmException) {
                    // Without MD5 the name is cut to the limit instead of hashed.
                    name = name.substring(0, maxLength)
                    return "lottie_cache_" + name + suffix
                }
                val bytes = digest.digest(name.toByteArray())
                val builder = StringBuilder()
                while (i < bytes.size) {
                    // Formatter prints a negative byte as its unsigned value, so each byte yields
                    // two hex digits and the 16-byte digest becomes 32 characters.
                    builder.append(String.format("%02x", bytes[i]))
                    i++
                }
                name = builder.toString()
            }
            return "lottie_cache_" + name + suffix
        }

        @JvmStatic
        fun hasNotificationFlag(bundle: Bundle): Boolean {
            // Returns true when "1" is stored under either the short or the long key form; any
            // other value, or a missing key, gives false.
            return "1" == bundle.getString("gcm.n.e")
                || "1" == bundle.getString("gcm.n.e".replace("gcm.n.", "gcm.notification."))
        }
    }
}
