/*
 * Reports AdMob paid-ad values to AppsFlyer, Firebase Analytics and the Facebook app events
 * logger. Each function converts the micro-unit AdValue into the units its destination receives.
 * The functions keep no state between calls. The only shared input is the scaling rate from
 * getRateRevenue, which the Firebase path reads from the stored RemoteConfig.
 */
package com.core.adslib.sdk.openbeta

import android.content.Context
import android.os.Bundle

import app.crash.WeakTracker

import com.appsflyer.AFAdRevenueData
import com.appsflyer.AppsFlyerLib
import com.appsflyer.MediationNetwork
import com.core.support.baselib.PrefManager
import com.core.support.baselib.RemoteConfig
import com.facebook.appevents.AppEventsLogger
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdapterResponseInfo
import com.google.android.gms.ads.ResponseInfo
import com.google.firebase.analytics.FirebaseAnalytics

import java.math.BigDecimal
import java.util.Currency

object MyTracking {
    @JvmStatic
    fun trackAdRevenueAdmobAppsFlyer(
        context: Context?,
        adValue: AdValue,
        adUnit: String?,
        adType: String?
    ) {
        // Micros are converted to whole units: 250,000 micros gives 0.25, reported as USD. The
        // country parameter is fixed to "US", and placement repeats adType.
        val valueMicros = adValue.valueMicros.toDouble()
        val revenue = valueMicros / 1000000.0
        val instance: AppsFlyerLib = AppsFlyerLib.getInstance()
        val adRevenueData = AFAdRevenueData(
            "ADMOD",
            MediationNetwork.GOOGLE_ADMOB,
            "USD",
            revenue
        )
        val params = HashMap<String, Any?>()
        params["country"] = "US"
        params["ad_unit"] = adUnit
        params["ad_type"] = adType
        params["placement"] = adType
        instance.logAdRevenue(adRevenueData, params)
    }

    @JvmStatic
    fun trackRevenueAdmobFirebase(
        context: Context,
        adValue: AdValue,
        adapterResponseInfo: AdapterResponseInfo?,
        adUnit: String?,
        adFormat: String?
    ) {
        // d is the unscaled revenue, e.g. 1,500,000 micros gives 1.5.
        val valueMicros = adValue.valueMicros.toDouble()
        val d = valueMicros / 1000000.0
        AdsTestUtils.logs("trackAdRevenueFirebase ::: $d")
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)

        val bundleAdSource = Bundle()
        bundleAdSource.putString("ad_platform", "ADMOD")
        bundleAdSource.putString("ad_source", "admod")
        bundleAdSource.putString("ad_format", adFormat)
        bundleAdSource.putString("ad_unit_name", adUnit)
        bundleAdSource.putDouble("value", d)
        bundleAdSource.putString("currency", "USD")
        // When adapter info exists, its source name replaces the default "admod" ad_source and its
        // latency is added. Otherwise the defaults stay.
        if (adapterResponseInfo != null) {
            val adSourceName = adapterResponseInfo.adSourceName
            bundleAdSource.putString("ad_source", adSourceName)
            bundleAdSource.putLong(
                "ad_time_latency",
                adapterResponseInfo.latencyMillis
            )
        }
        // The same bundle, with the unscaled value, is logged under three event names.
        firebaseAnalytics.logEvent("ad_impression1", bundleAdSource)
        firebaseAnalytics.logEvent("ad_impression2", bundleAdSource)
        firebaseAnalytics.logEvent("ad_impression3", bundleAdSource)
        val bundle = Bundle()
        bundle.putString("ad_platform", "ADMOD")
        bundle.putString("ad_format", adFormat)
        bundle.putString("ad_unit_name", adUnit)
        // The fourth event's value is scaled by the rate as a percentage: micros * rate /
        // 100,000,000, with the multiplication done in Long. With 1,500,000 micros and the default
        // rate 100 this gives 1.5, equal to d. A rate of 50 gives 0.75.
        val rateRevenue = getRateRevenue(context)
        bundle.putDouble(
            "value",
            adValue.valueMicros * rateRevenue.toLong() / 100000000.0
        )
        bundle.putString("currency", "USD")
        if (adapterResponseInfo != null) {
            val adSourceName = adapterResponseInfo.adSourceName
            bundle.putString("ad_source", adSourceName)
        }
        firebaseAnalytics.logEvent("ad_impression4", bundle)
    }

    @JvmStatic
    fun trackAdRevenueFacebook(
        context: Context?,
        adValue: AdValue?,
        responseInfo: ResponseInfo?,
        adUnit: String?,
        adFormat: String?
    ) {
        // Nothing at all is logged when adValue is null.
        if (adValue != null) {
            val bundle = Bundle()
            bundle.putString("ad_platform", "ADMOD")
            bundle.putString("ad_format", adFormat)
            bundle.putString("ad_unit_name", adUnit)
            val valueMicros = adValue.valueMicros
            // The value is computed in Float and then widened to Double. For example, 2,000,000
            // micros gives 2.0 * 25500 = 51,000.0, reported in VND.
            val value: Double = (valueMicros * 1.0f / 1000000.0f * 25500.0f).toDouble()
            bundle.putDouble("value", value)
            bundle.putString("currency", "VND")
            if (responseInfo != null) {
                val loadedAdapterResponseInfo = responseInfo.loadedAdapterResponseInfo
                if (loadedAdapterResponseInfo != null) {
                    val adSourceName = loadedAdapterResponseInfo.adSourceName
                    bundle.putString("ad_source", adSourceName)
                }
            }
            // This logger is used only for the guarded purchase. The paid_ad_impression event
            // below gets a second logger from newLogger and is logged whether or not the purchase
            // was skipped.
            val facebookLogger = AppEventsLogger.newLogger(context)
            val amount: BigDecimal = BigDecimal.valueOf(value)
            val currency = Currency.getInstance("VND")
            // The purchase is skipped while the logger is flagged as crashing; failures go to the crash guard
            if (!WeakTracker.isTracked(facebookLogger)) {
                try {
                    if (!WeakTracker.isTracked(facebookLogger)) {
                        try {
                            if (!WeakTracker.isTracked(AppEventsLogger::class.java)) {
                                try {
                                    facebookLogger.logPurchase(amount, currency)
                                } catch (e: Throwable) {
                                    WeakTracker.track(AppEventsLogger::class.java, e)
                                }
                            }
                        } catch (e: Throwable) {
                            WeakTracker.track(facebookLogger, e)
                        }
                    }
                } catch (e: Throwable) {
                    WeakTracker.track(facebookLogger, e)
                }
            }
            AppEventsLogger.newLogger(context)
                .logEvent("paid_ad_impression", bundle)
        }
    }

    /**
     * Returns issplash from the stored RemoteConfig. When the context is null or uapps is null it
     * returns 100, which makes the scaled Firebase value equal the raw one.
     */
    @JvmStatic
    fun getRateRevenue(context: Context?): Int {
        val uApp: RemoteConfig? = if (context == null) null else PrefManager.getInstance(context).uapps
        return if (uApp != null) uApp.issplash else 100
    }
}
