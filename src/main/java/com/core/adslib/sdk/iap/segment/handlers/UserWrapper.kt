/*
 * Sets up the Qonversion, AppsFlyer and Firebase SDKs for one app context, and feeds attribution
 * data back into Qonversion user properties and the stored AppUserProperty. A caller runs
 * initSegmentUser, which starts Qonversion first. That way the AppsFlyer conversion callback and
 * the Firebase instance-id callback, which both call Qonversion.getSharedInstance, find it ready.
 * The conversion callback also passes the attribution map to saveUserConversionDataConfig, which
 * merges it into stored user properties. The context is a nullable field and every use
 * dereferences it with !!, so a null context fails at the first SDK call.
 */
package com.core.adslib.sdk.iap.segment.handlers

import android.content.Context

import androidx.work.Configuration
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.appsflyer.api.PurchaseClient
import com.appsflyer.api.Store
import com.appsflyer.internal.models.InAppPurchaseValidationResult
import com.appsflyer.internal.models.SubscriptionValidationResult
import com.core.adslib.sdk.iap.segment.model.AppUserProperty
import com.core.support.baselib.LoggerSync
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.qonversion.android.sdk.Qonversion
import com.qonversion.android.sdk.QonversionConfig
import com.qonversion.android.sdk.dto.QEnvironment
import com.qonversion.android.sdk.dto.QLaunchMode
import com.qonversion.android.sdk.dto.properties.QUserPropertyKey

import java.util.Objects
import java.util.concurrent.TimeUnit

/**
 * The API keys in the companion are mutable and are read when the SDKs are initialized, so any
 * change to them must happen before initSegmentUser.
 */
open class UserWrapper(mContext: Context?) {
    private val WORK_INIT_SEGMENT_USER = "WORK_INIT_SEGMENT_USER"
    private var mContext: Context? = mContext
    private var doWorkSegment = false

    /**
     * Builds a production, Analytics-mode config from QV_KEY. syncHistoricalData goes through
     * getSharedInstance, so it is called only after initialize.
     */
    fun initQSdk() {
        val qonversionConfig: QonversionConfig = QonversionConfig.Builder(
            mContext!!,
            QV_KEY,
            QLaunchMode.Analytics
        )
            .setEnvironment(QEnvironment.Production)
            .build()
        Qonversion.initialize(qonversionConfig)
        Qonversion.getSharedInstance().syncHistoricalData()
    }

    private fun initAppFlyersSdk() {
        // Registers the conversion listener under AF_KEY. Only onConversionDataSuccess acts; the
        // failure and app-open callbacks do nothing.
        AppsFlyerLib.getInstance().init(AF_KEY, object : AppsFlyerConversionListener {
            override fun onConversionDataSuccess(map: Map<String, Any>) {
                // Links the AppsFlyer UID to the Qonversion user before the attribution map is
                // stored. This relies on initQSdk having run, which initSegmentUser guarantees.
                Qonversion.getSharedInstance().setUserProperty(
                    QUserPropertyKey.AppsFlyerUserId,
                    AppsFlyerLib.getInstance().getAppsFlyerUID(mContext!!)
                )
                saveUserConversionDataConfig(mContext!!, map)
            }

            override fun onConversionDataFail(message: String) {}
            override fun onAppOpenAttribution(map: Map<String, String>) {}
            override fun onAttributionFailure(message: String) {}
        }, mContext)
        // start follows init, so the listener registered above is in place when attribution
        // begins.
        AppsFlyerLib.getInstance().start(mContext!!)
        val builder =
            PurchaseClient.Builder(mContext!!, Store.GOOGLE)
        // Purchase client for Google Play with sandbox off. It logs subscriptions and in-app
        // purchases itself, takes extra event parameters from the two companion functions for each
        // event, and reports validation results to the nested listeners. Tracking begins only at
        // startObservingTransactions, after build.
        builder.logSubscriptions(true).autoLogInApps(true).setSandbox(false)
            .setSubscriptionPurchaseEventDataSource { list ->
                subscriptionEventParams(
                    list
                )
            }
            .setInAppPurchaseEventDataSource { list -> inAppEventParams(list) }
            .setSubscriptionValidationResultListener(SubscriptionValidationListener())
            .setInAppValidationResultListener(InAppValidationListener()).build()
            .startObservingTransactions()
    }

    private fun initFirebaseSdk() {
        FirebaseApp.initializeApp(mContext!!)
        // The instance id arrives asynchronously. The whole task is handed to
        // onFirebaseInstanceId, which checks success itself.
        FirebaseAnalytics.getInstance(mContext!!).appInstanceId.addOnCompleteListener { task ->
            onFirebaseInstanceId(
                task
            )
        }
    }

    private fun initJob() {
        if (doWorkSegment) return
        doWorkSegment = true
        WorkManager.getInstance(mContext!!)
            .cancelAllWorkByTag(WORK_INIT_SEGMENT_USER)
        val builder: OneTimeWorkRequest.Builder = OneTimeWorkRequest.Builder(
            UserWork::class.java
        ).setInitialDelay(0, TimeUnit.MILLISECONDS)
        val constraints = Constraints(
            NetworkType.NOT_REQUIRED,
            false,
            false,
            false,
            false,
            -1L,
            -1L,
            emptySet()
        )
        val work: OneTimeWorkRequest = builder.setConstraints(constraints)
            .addTag(WORK_INIT_SEGMENT_USER)
            .build()
        val workManager: WorkManager? = getWorkManager(mContext!!)
        workManager?.enqueueUniqueWork(
            WORK_INIT_SEGMENT_USER, ExistingWorkPolicy.REPLACE,
            work
        )
    }

    /**
     * Entry point. LoggerSync.e runs first, then Qonversion, then AppsFlyer and Firebase. The last
     * two write to the Qonversion shared instance from their callbacks, so this order must be
     * kept.
     */
    fun initSegmentUser() {
        LoggerSync.e(mContext!!)
        initQSdk()
        initAppFlyersSdk()
        initFirebaseSdk()
    }

    internal class SubscriptionValidationListener :
        PurchaseClient.SubscriptionPurchaseValidationResultListener {
        override fun onResponse(map: Map<String, SubscriptionValidationResult>?) {
            if (map == null) return
            map.forEach { (key: String, result: SubscriptionValidationResult) ->
                onSubscriptionValidationResult(key, result)
            }
        }

        override fun onFailure(message: String?, error: Throwable?) {}

        companion object {
            private fun onSubscriptionValidationResult(
                key: String,
                result: SubscriptionValidationResult
            ) {
            }
        }
    }

    internal class InAppValidationListener :
        PurchaseClient.InAppPurchaseValidationResultListener {
        override fun onResponse(map: Map<String, InAppPurchaseValidationResult>?) {
            if (map == null) return
            map.forEach { (id: String, result: InAppPurchaseValidationResult) ->
                onInAppValidationResult(
                    id,
                    result
                )
            }
        }

        override fun onFailure(message: String?, error: Throwable?) {}

        companion object {
            private fun onInAppValidationResult(id: String, result: InAppPurchaseValidationResult) {
            }
        }
    }

    companion object {
        @JvmField
        var AF_KEY = "YOUR_APPSFLYER_DEV_KEY"

        @JvmField
        var QV_KEY = "YOUR_QONVERSION_PROJECT_KEY"

        // Falls back to initializing WorkManager with a default configuration when it is not ready yet
        private fun getWorkManager(context: Context): WorkManager? {
            var workManager: WorkManager? = null
            try {
                workManager = WorkManager.getInstance(
                    context
                )
            } catch (e: Throwable) {
            }
            if (workManager == null) {
                try {
                    WorkManager.initialize(context, Configuration.Builder().build())
                    workManager = WorkManager.getInstance(context)
                } catch (e: Throwable) {
                }
            }
            return workManager
        }

        private fun subscriptionEventParams(list: List<Any?>?): Map<String, Any> {
            val params = HashMap<String, Any>()
            params["somekey"] = "value"
            params["type"] = "Subscription"
            return params
        }

        private fun inAppEventParams(list: List<Any?>?): Map<String, Any> {
            val params = HashMap<String, Any>()
            params["somekey"] = "value"
            params["type"] = "InApps"
            return params
        }

        private fun onFirebaseInstanceId(task: Task<*>) {
            // Called on completion. A failed task is skipped before its result is read. A non-null
            // id that is not a String fails the cast.
            if (!task.isSuccessful) return
            val instanceId: Any? = task.result
            if (instanceId != null) {
                Qonversion.getSharedInstance().setUserProperty(
                    QUserPropertyKey.FirebaseAppInstanceId, instanceId as String
                )
            }
        }

        /**
         * Merges AppsFlyer conversion data into the stored AppUserProperty and saves it. af_status
         * is checked for null before the first-launch shortcut, so a map without it throws
         * NullPointerException even when nothing would be written.
         */
        private fun saveUserConversionDataConfig(context: Context, map: Map<String, Any?>) {
            val appUserProperty: AppUserProperty =
                AppUserProperty().getAppUserProperty(
                    context
                )
            val afStatus: Any? = map["af_status"]
            Objects.requireNonNull(afStatus)
            val status: String = afStatus.toString()
            // Once the stored property has is_first_launch true, later callbacks return here and
            // nothing is saved.
            if (appUserProperty.is_first_launch) return
            // Any status other than exactly "Non-organic" is treated as organic. Example:
            // af_status "Organic" with is_first_launch "true" stores is_organic true and
            // is_first_launch true, so the next callback stops at the check above.
            if (status == "Non-organic") {
                appUserProperty.is_organic = false
                val firstLaunch: Any? = map["is_first_launch"]
                Objects.requireNonNull(firstLaunch)
                if (firstLaunch.toString() == "true") {
                    appUserProperty.is_first_launch = true
                }
                // Each attribution field is overwritten only when its key maps to a non-null
                // value, so fields missing from this callback keep their stored values. Values are
                // stored as the toString() of whatever type the map holds.
                if (map["media_source"] != null) {
                    appUserProperty.media_source = map["media_source"].toString()
                }
                if (map["campaign"] != null) {
                    appUserProperty.campaign = map["campaign"].toString()
                }
                if (map["campaign_id"] != null) {
                    appUserProperty.campaign_id = map["campaign_id"].toString()
                }
                if (map["af_adset"] != null) {
                    appUserProperty.af_adset = map["af_adset"].toString()
                }
                if (map["af_channel"] != null) {
                    appUserProperty.af_channel = map["af_channel"].toString()
                }
                if (map["install_time"] != null) {
                    appUserProperty.install_time = map["install_time"].toString()
                }
                if (map["af_ad"] != null) {
                    appUserProperty.af_ad = map["af_ad"].toString()
                }
                if (map["af_sub1"] != null) {
                    appUserProperty.af_sub1 = map["af_sub1"].toString()
                }
            } else {
                val firstLaunch: Any? = map["is_first_launch"]
                Objects.requireNonNull(firstLaunch)
                if (firstLaunch.toString() == "true") {
                    appUserProperty.is_first_launch = true
                }
                appUserProperty.is_organic = true
            }
            // Both branches reach this save; nothing is persisted if one of the requireNonNull
            // checks above throws.
            AppUserProperty.BuilderProperty()
                .setAppUserProperty(appUserProperty)
                .save(context)
        }
    }
}
