/*
 * Routes clicks from many screens, list holders, cards and dialogs through one
 * View.OnClickListener, choosing a branch by the integer kind fixed at construction. Each branch
 * casts target to the type that kind expects, so a kind paired with the wrong object throws
 * ClassCastException at click time, not at construction. The forecast and card branches send a
 * tracking event first and then open a detail screen directly when the user has an in-app purchase
 * or no ad manager exists. Otherwise they hand a callback object to the ad manager's popup. The
 * language branch stores the choice, switches the locale and only then navigates on.
 */
package app.premium

import textfield.OnboardingHolder
import textfield.PasswordFieldHolder
import textfield.SearchInputHolder
import app.forecast.ui.ForecastPagerFragment
import app.support.CommonUtils
import android.app.Dialog
import app.ui.forecast.DailyForecastAdapter
import app.ui.forecast.HourlyForecastAdapter
import app.weather.cards.CurrentConditionsCard
import app.weather.cards.CurrentWeatherItem
import app.weather.cards.DailyForecastCard
import app.weather.cards.HourlyForecastCard
import app.weather.cards.WindCard
import ui.adapter.ItemViewHolder
import ui.adapter.WeatherIconAdapter
import app.weather.wrapper.DelegateWrapper
import action.DeferredAction
import app.notification.DatabaseWrapper
import callback.ActivityCallback
import app.support.callbacks.CallbackHub
import request.RequestHandler
import locationlist.LocationHolder
import app.dialog2.NoticeDialog
import weather.storm.ui.StormInfoDialog
import app.radar2.RadarPlayerView
import language.LanguageUtils
import app.weather.util.ConnectivityChecker
import app.ui.base.BindingListAdapter
import com.core.adslib.sdk.common.track.AppTrackingUtils
import com.core.adslib.sdk.openbeta.AdsTestUtils
import com.core.adslib.sdk.openbeta.AppOpenConfig
import prefs.PreferencesHelper
import com.facebook.login.DeviceAuthDialog
import com.google.android.gms.common.util.CollectionUtils
import com.google.android.material.datepicker.MaterialDatePicker
import com.velreza.liveradar.weathermap.R
import com.velreza.liveradar.weathermap.lan.view.LanguageFragment
import com.velreza.liveradar.weathermap.lan.view.PermissionFragment
import com.velreza.liveradar.weathermap.theme.ThemeWidgetsActivity
import com.velreza.liveradar.weathermap.ui.details.aqi.QualityActivity
import com.velreza.liveradar.weathermap.ui.details.current.CurrentActivity
import com.velreza.liveradar.weathermap.ui.details.wind.WindActivity
import com.velreza.liveradar.weathermap.ui.main.MainActivity
import com.velreza.liveradar.weathermap.ui.mylocation.MyLocationActivity
import com.velreza.liveradar.weathermap.ui.premium.PremiumActivity
import com.velreza.liveradar.weathermap.ui.previews.PreviewActivity
import android.content.Intent
import android.content.res.Resources
import android.text.method.PasswordTransformationMethod
import android.view.View
import java.util.HashMap
import java.util.Locale

/**
 * Holds only the two immutable constructor values, target and kind, so one instance always takes
 * the same branch on every click. Any kind outside 0 to 28 falls through to the PremiumActivity
 * branch at the end.
 */
class ClickDispatcher(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {

    /**
     * The adapter becomes target and subscribeParam becomes kind, so the third argument, not the
     * second, picks the branch.
     */
    constructor(holder: BindingListAdapter<*, *>, chosenId: Int, subscribeParam: Int) : this(holder, subscribeParam)

    /**
     * The clicked view v is never read; the result depends only on target and kind.
     */
    override fun onClick(v: View) {
        when (kind) {
            0 -> { // PremiumCardHolder
                val bh = target as PremiumCardHolder
                // Uses the holder's own context to launch the premium screen, passing the source
                // label "iap_sale_screen" and true to PremiumActivity.createIntent.
                bh.context.startActivity(PremiumActivity.createIntent(bh.context, "iap_sale_screen", true))
            }
            1 -> { // RenmeTixHolder
                val bh = target as RenmeTixHolder
                bh.context.startActivity(PremiumActivity.createIntent(bh.context, "iap_sale_screen", true))
            }
            2 -> { // PreviewActivity
                (target as PreviewActivity).apply {
                    // finish() only marks the activity to close, so the startActivity call below
                    // still runs on the same activity instance.
                    finish()
                    activity.startActivity(MainActivity.createIntent(activity))
                }
            }
            3 -> { // ThemeWidgetsActivity
                (target as ThemeWidgetsActivity).apply {
                    val backStack = supportFragmentManager.backStackEntryCount
                    // An empty back stack finishes the activity. Otherwise the top entry is popped
                    // and the activity stays open.
                    if (backStack < 1) {
                        finish()
                    } else {
                        val fragmentManager = supportFragmentManager
                        fragmentManager.popBackStack()
                    }
                }
            }
            4 -> { // SearchInputHolder
                val bh = target as SearchInputHolder
                // A null editText skips the clearing and also skips refreshIconState, so the icon
                // keeps its old state.
                bh.editText?.let { it ->
                    it.text?.clear()
                    bh.refreshIconState()
                }
            }
            5 -> { // OnboardingHolder
                val bh = target as OnboardingHolder
                bh.onIconClick()
            }
            6 -> { // PasswordFieldHolder
                val bh = target as PasswordFieldHolder
                bh.editText?.let { it ->
                    val selection = it.selectionEnd
                    // Acts as a toggle: masked text becomes plain text by clearing the method, and
                    // anything else becomes masked with the shared PasswordTransformationMethod
                    // instance.
                    if (it != null && it.transformationMethod is PasswordTransformationMethod) {
                        bh.editText.transformationMethod = null
                    } else {
                        bh.editText.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (selection >= 0) {
                        bh.editText.setSelection(selection)
                    }
                    bh.refreshIconState()
                }

            }
            7 -> { // ItemViewHolder
                val bh = target as ItemViewHolder
                (bh.adapter as WeatherIconAdapter).listener
            }
            8 -> { // ForecastPagerFragment
                val fragment = target as ForecastPagerFragment
                try {
                    // For example, with 3 pages the last index is 2. On the last page the child
                    // fragment manager pops its back stack; on any other page the pager advances
                    // by one. Any exception, including a failed cast, is logged and the click is
                    // dropped.
                    if (fragment.binding.pager.currentItem == (fragment.adapter.data as ArrayList<*>).size - 1) {
                        val childFragmentManager = fragment.childFragmentManager
                        childFragmentManager.popBackStack()
                    } else {
                        val binding = fragment.binding
                        binding.pager.currentItem = binding.pager.currentItem + 1
                    }
                } catch (e: Exception) {
                    CommonUtils.logDebug(e)
                }
            }
            9 -> { // Dialog
                val dialog = target as Dialog
                // cancel() runs the dialog's cancel listener, if one is set, before dismissing it.
                dialog.cancel()
            }
            10 -> { // DailyForecastAdapter
                val adapter = target as DailyForecastAdapter
                val clickListener = adapter.listener
                val mapClick = HashMap<String, String>()
                val context = clickListener.context
                // The event is sent before any branching, so it is logged even when the popup is
                // shown and the details open later or not at all.
                AppTrackingUtils.sendLogEventHome(context, "home_goto_daily_detail", mapClick)
                // A purchase bypasses the ad manager entirely. For example, a purchased user with
                // a non-null adManager still goes straight to openDetails.
                if (AdsTestUtils.isInAppPurchase(context)) {
                    (context as MainActivity).openDetails(
                        0,
                        clickListener.weather.addressFormatted,
                        "KEY_DAILY_DETAILS",
                    )
                } else {
                    val adsUtils = clickListener.adManager
                    if (adsUtils == null) {
                        (context as MainActivity).openDetails(0,
                            clickListener.weather.addressFormatted,
                            "KEY_DAILY_DETAILS",
                        )
                    } else {
                        // Details are not opened here; the popup receives a DelegateWrapper built
                        // from the listener instead.
                        adsUtils.showPopupInappWithTypeDetail(DelegateWrapper(clickListener, 19))
                    }
                }
            }
            11 -> { // HourlyForecastAdapter
                val adapter = target as HourlyForecastAdapter
                val clickListener = adapter.listener
                val mapClick = HashMap<String, String>()
                val context = clickListener.context
                AppTrackingUtils.sendLogEventHome(context, "home_goto_hourly_detail", mapClick)
                if (AdsTestUtils.isInAppPurchase(context)) {
                    // Unlike the daily branch, this one calls openDetails on the listener itself
                    // rather than on MainActivity.
                    clickListener.openDetails()
                } else {
                    val adsUtils = clickListener.adManager
                    if (adsUtils == null) {
                        clickListener.openDetails()
                    } else {
                        adsUtils.showPopupInappWithTypeDetail(DeferredAction(clickListener, 20))
                    }
                }
            }
            12 -> { // DailyForecastCard
                val card = target as DailyForecastCard
                val map = HashMap<String, String>()
                val context = card.context
                AppTrackingUtils.sendLogEventHome(context, "home_goto_daily_detail", map)
                // Mirrors the DailyForecastAdapter branch but reads weather, context and adManager
                // from the card, and wraps the card in a DatabaseWrapper for the popup.
                if (AdsTestUtils.isInAppPurchase(context)) {
                    (context as MainActivity).openDetails(
                        0,
                        card.weather.addressFormatted,
                        "KEY_DAILY_DETAILS",
                    )
                } else {
                    val adsUtils = card.adManager
                    if (adsUtils == null) {
                        (context as MainActivity).openDetails(
                            0,
                            card.weather.addressFormatted,
                            "KEY_DAILY_DETAILS",
                        )
                    } else {
                        adsUtils.showPopupInappWithTypeDetail(DatabaseWrapper(card, 17))
                    }
                }
            }
            13 -> { // CurrentConditionsCard
                val card = target as CurrentConditionsCard
                // With null weather the click does nothing: no event is logged and no screen
                // opens.
                card.weather?.let {
                    val map = HashMap<String, String>()
                    val context = card.context
                    AppTrackingUtils.sendLogEventHome(context, "home_goto_current_daily", map)
                    val intent = Intent(context, CurrentActivity::class.java)
                    // The detail screen receives only the formatted address, under
                    // "KEY_ADDRESS_NAME".
                    intent.putExtra("KEY_ADDRESS_NAME", it.addressFormatted)
                    context.startActivity(intent)
                }
            }
            14 -> { // HourlyForecastCard
                val card = target as HourlyForecastCard
                val map = HashMap<String, String>()
                val context = card.context
                AppTrackingUtils.sendLogEventHome(context, "home_goto_hourly_detail", map)
                if (AdsTestUtils.isInAppPurchase(context)) {
                    // Same three-way choice as the hourly adapter branch. The popup path wraps the
                    // card in a DeferredAction.
                    card.openDetails()
                } else {
                    val adsUtils = card.adManager
                    if (adsUtils == null) {
                        card.openDetails()
                    } else {
                        adsUtils.showPopupInappWithTypeDetail(DeferredAction(card, 24))
                    }

                }
            }
            15 -> { // CurrentWeatherItem
                val item = target as CurrentWeatherItem
                val map = HashMap<String, String>()
                val context = item.context
                // Logs the event and then asks MainActivity for notification permission; any other
                // context type throws at the cast.
                AppTrackingUtils.sendLogEventHome(context, "home_request_noti_by_view", map)
                (context as MainActivity).requestNotificationPermission()
            }
            16 -> { // WindCard
                val card = target as WindCard
                card.weather?.let {
                    val map = HashMap<String, String>()
                    val context = card.context
                    AppTrackingUtils.sendLogEventHome(context, "home_goto_wind_detail", map)
                    val intent = Intent(context, WindActivity::class.java)
                    intent.putExtra("KEY_ADDRESS_NAME", it.addressFormatted)
                    context.startActivity(intent)
                }
            }
            17 -> { // the Facebook web dialog
                val dialog = target as Dialog
                // Same handling as kind 9, kept as a separate kind for a different caller.
                dialog.cancel()
            }
            18 -> { // DeviceAuthDialog
                val loginActivistyButton = target as DeviceAuthDialog
                loginActivistyButton.onCancel()
            }
            19 -> { // MaterialDatePicker
                val picker = target as MaterialDatePicker<*>
                picker.dismiss()
            }
            20 -> { // QualityActivity
                val activity = target as QualityActivity
                // adManager is dereferenced directly here, while the CurrentActivity branch below
                // uses a safe call and does nothing when it is null.
                activity.adManager.showPopupInappWithTypeCameraBack(DelegateWrapper(activity, 29))
            }
            21 -> { // CurrentActivity
                val activity = target as CurrentActivity
                activity.adManager?.showPopupInappWithTypeCameraBack(ActivityCallback(activity, 4))
            }
            22 -> { // WindActivity
                val activity = target as WindActivity
                // The callback is built from the activity alone, with no extra integer argument.
                activity.adManager.showPopupInappWithTypeCameraBack(CallbackHub(activity))
            }
            23 -> { // LocationHolder
                val context = (target as LocationHolder).activity
                AppTrackingUtils.sendLogEventHome(context, "home_goto_my_location", HashMap<String, String>())
                (context as MainActivity).startActivityForResult(
                    Intent(context, MyLocationActivity::class.java),
                    1004,
                )
            }
            24 -> { // NoticeDialog
                val noticeDialog = target as NoticeDialog
                // The flag is stored before the dialog closes. It stays stored even when
                // context is null and no permission request is made.
                PreferencesHelper.getInstance().putBoolean("KEY_PERMISSION_LOCATION", true)
                noticeDialog.dismiss()
                noticeDialog.context?.let { context ->
                    (context as MainActivity).locationPermissionLauncher.launch(
                        arrayOf(
                            "android.permission.ACCESS_FINE_LOCATION",
                            "android.permission.ACCESS_COARSE_LOCATION",
                        )
                    )
                }
            }
            25 -> { // StormInfoDialog
                val dialog = target as StormInfoDialog
                dialog.dismiss()
            }
            26 -> { // RadarPlayerView
                val view = target as RadarPlayerView
                // Passes the view to the static togglePlayPause rather than calling a method on
                // the view.
                RadarPlayerView.togglePlayPause(view)
            }
            27 -> { // LanguageFragment
                val languageFragment = target as LanguageFragment
                // This event is logged on every Done click, before the selection is compared.
                AppTrackingUtils.sendLogEventFlowAppOpen(languageFragment.context, "choose_language_btn_done", HashMap<String, String>())
                val selectedPosition = languageFragment.languageAdapter.selectedPosition

                // The stored position defaults to 0 when nothing is saved. For example, with
                // nothing stored and position 0 selected, the branch below is skipped and no
                // preference or locale changes.
                if (selectedPosition != PreferencesHelper.getInstance().sharedPreferences.getInt("KEY_SELECTED_LANGUAGE_POSITION", 0)) {
                    val languageAdapter = languageFragment.languageAdapter
                    val newPosition = languageAdapter.selectedPosition
                    // An empty items list falls back to the default_language string resource.
                    // Otherwise the item at selectedPosition is cast to String.
                    val defaulLanguage = if (!CollectionUtils.isEmpty(languageAdapter.items)) {
                        languageAdapter.items.get(languageAdapter.selectedPosition) as String
                    } else {
                        languageFragment.context.getString(R.string.default_language)
                    }

                    val languageAccurate = LanguageUtils.getLanguageAccurate(languageFragment.context, defaulLanguage)
                    // Three values are written in turn: the accurate language, the position, and
                    // the language code under its own key.
                    PreferencesHelper.getInstance().putString("KEY_LANGUAGE_ACCURATE", languageAccurate)
                    PreferencesHelper.getInstance().putInt(newPosition, "KEY_SELECTED_LANGUAGE_POSITION")
                    val language = LanguageUtils.getLanguageCode(languageFragment.context, defaulLanguage)
                    val activity = languageFragment.activity3
                    PreferencesHelper.getInstance().putString("com.velreza.liveradar.weathermapLANGUAGE_SELECTED", language)
                    // The language is applied to activity3 first; the fragment context's resources
                    // are then updated separately below.
                    LanguageUtils.applyLanguage(activity, language)

                    // Update resources
                    val context = languageFragment.context
                    val resources = context.resources
                    val configuration = resources.configuration

                    // The branches are checked in order: the default_language string maps to the
                    // system's first locale, and the Chinese codes are handled before the generic
                    // split.
                    val locale = when {
                        language == context.getString(R.string.default_language) ->
                            Resources.getSystem().configuration.locales[0]

                        // "zh-rHK" and "zh-rTW" give traditional Chinese, while "zh-rCN" and "zh"
                        // give simplified. The inner else cannot be reached, because the list
                        // check has already limited the value.
                        language in listOf("zh-rCN", "zh-rHK", "zh-rTW", "zh") -> {
                            when (language) {
                                "zh-rCN" -> Locale.SIMPLIFIED_CHINESE
                                "zh-rHK", "zh-rTW" -> Locale.TRADITIONAL_CHINESE
                                "zh" -> Locale.SIMPLIFIED_CHINESE
                                else -> Locale.SIMPLIFIED_CHINESE
                            }
                        }

                        else -> {
                            // A code such as "en-US" splits into language "en" and country "US". A
                            // code with no dash gives a language-only locale, and any parts after
                            // the second are ignored.
                            val langParts = language.split("-")
                            if (langParts.size > 1) Locale(langParts[0], langParts[1]) else Locale(
                                langParts[0]
                            )

                        }
                    }
                    configuration.setLocale(locale)
                    // Changes the configuration of this context's Resources object only, after the
                    // locale set on the line above.
                    resources.updateConfiguration(configuration, null)

                    val iapUtils = languageFragment.adManager
                    // Navigation goes straight to main when there is no ad manager or an app-open
                    // ad is already on screen. Only otherwise does the popup get a RequestHandler
                    // over the fragment.
                    if (iapUtils == null) {
                        languageFragment.navigateToMain()
                    } else {
                        if (AppOpenConfig.isAppOpenShowing()) {
                            languageFragment.navigateToMain()
                        } else {
                            iapUtils.showPopupInappWithTypeDetail(RequestHandler(languageFragment))
                        }
                    }

                } else {
                    // An unchanged selection navigates immediately, writing nothing and leaving
                    // the locale as it is.
                    languageFragment.navigateToMain()
                }

            }
            28 -> { // PermissionFragment
                val permissionFragment = target as PermissionFragment
                AppTrackingUtils.sendLogEventFlowAppOpen(permissionFragment.context, "permission_btn_continue", HashMap<String, String>())

                ConnectivityChecker.getInstance()
                // Without location permission, both location permissions are requested through the
                // fragment's launcher and no navigation happens here. With permission, navigation
                // to main happens through activity4.
                if (!ConnectivityChecker.hasLocationPermission(permissionFragment.context)) {
                    // Request permission if not granted
                    permissionFragment.permissionLauncher.launch(
                        arrayOf(
                            "android.permission.ACCESS_FINE_LOCATION",
                            "android.permission.ACCESS_COARSE_LOCATION",
                        )
                    )
                } else {
                    permissionFragment.activity4.navigateToMain()
                }

            }
            else -> { // PremiumActivity (its close button)
                // Catches every remaining kind, including values outside 0 to 28, and passes the
                // activity's appOpen value to handleBackPressed.
                val activity = target as PremiumActivity
                activity.handleBackPressed(activity.appOpen)
            }
        }
    }
}
