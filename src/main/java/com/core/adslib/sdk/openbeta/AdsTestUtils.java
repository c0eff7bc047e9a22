/*
 * Supplies every ad-related setting, ad unit id list and behaviour flag the app asks for,
 * switching between fixed test values and live values. Nearly every getter first checks the static
 * isAdsTest flag. When it is set, the getter returns a hard-coded constant. Otherwise it reads
 * LoggerSync or the RemoteConfig object stored by PrefManager. Ad-click capping is shared state: a
 * per-window counter, a reset timestamp and a day string, all kept in PrefManager. updateClickAds
 * and updateClickOpenBeta run checkTimeResetIfNeed before counting, and isCheckCountClickAvaiable
 * reads the result. Other helpers persist user flags as 0/1 ints, build AdMob requests and match
 * the network country against fixed lists.
 */
package com.core.adslib.sdk.openbeta;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.core.adslib.sdk.common.properties.local.UserProperties;
import com.core.support.baselib.LoggerSync;
import com.core.support.baselib.PrefManager;
import com.core.support.baselib.RemoteConfig;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Static-only holder; isAdsTest starts as true, so until setIsAdsTest(false) runs, every guarded
 * getter returns its test constant process-wide.
 */
public class AdsTestUtils {
    // open test
    private static boolean isAdsTest = true;

    /**
     * Uppercase two-letter codes; each isNetworkCountryIn* method uppercases the telephony ISO
     * code before calling contains, so lowercase input still matches.
     */
    private static final List<String> EU_COUNTRY_CODES = Arrays.asList("AT", "BE", "BG", "CY", "CZ", "DE",
            "DK", "EE", "ES", "FI", "FR", "GR", "HR", "HU", "IE", "IT", "LT", "LU",
            "LV", "MT", "NL", "PL", "PT", "RO", "SE", "SI", "SK", "GB");

    /**
     * Read only by isNetworkCountryInKorea, despite its prefix sharing the EU list's naming.
     */
    private static final List<String> EU_COUNTRY_KOREA = Arrays.asList("KR", "KO", "JP", "US", "DE", "GB");

    /**
     * Shared by isNetworkCountryInF and isNetworkCountryInTierOne; contains() ignores repeated
     * entries.
     */
    private static final List<String> COUNTRY_TIER_ONE_CODE = Arrays.asList("US", "KO", "JP", "JA", "KR", "JP", "US", "DE", "GB");
    private static final List<String> COUNTRY_JP_CODE = Arrays.asList("JP", "JA");

    /**
     * Read only by isNetworkNotShowOnboard.
     */
    private static final List<String> COUNTRY_NOT_SHOW_ONBOARD_CODE = Arrays.asList("JP", "JA", "DE", "TH", "US", "VN");


    /**
     * Time of the last reset check in epoch millis, kept in memory only; it starts at 0 in each
     * process, so the first click after launch always passes the 2500 ms debounce in
     * updateClickAds.
     */
    private static long timeClick = 0;

    /**
     * Returns 0 in test mode or when the remote config or its pack id is missing, so callers see 0
     * until a config with a pack id has been stored. The same getIsservices value drives
     * isForceShowConsent.
     */
    public static int checkCountShowLanguageNews(Context mContext) {
        if (isAdsTest) return 0;
        RemoteConfig uapps = PrefManager.getInstance(mContext).getUapps();
        if (uapps == null || uapps.getPackId() == null) {
            return 0;
        }
        Log.d("ZZZZ", "checkCountShowLanguageNews: " + uapps.getIsservices());
        return uapps.getIsservices();

    }

    /**
     * Flips the global mode for every getter in this class; changing it mid-session changes later
     * return values but not ids or configurations already handed out.
     */
    public static void setIsAdsTest(boolean _isAdsTest) {
        isAdsTest = _isAdsTest;
    }

    public static boolean isIsAdsTest() {
        return isAdsTest;
    }


    /**
     * This getter and the plain delegating getters that follow share one shape: a fixed value in
     * test mode, otherwise whatever LoggerSync returns for the context.
     */
    public static long getAdssplash_delay(Context mContext) {
        if (isAdsTest) return 700;
        return LoggerSync.getAdssplash_delay(mContext);
    }

    public static long getAdsshow_delay(Context mContext) {
        if (isAdsTest) return 3000;
        return LoggerSync.getAdsshow_delay(mContext);
    }

    public static int getAdstime_delay(Context mContext) {
        if (isAdsTest) return 15;
        return LoggerSync.getAdstime_delay(mContext);
    }

    public static int getTimedelay_app_open_ads(Context mContext) {
        if (isAdsTest) return 240;
        return LoggerSync.getTimedelay_app_open_ads(mContext);
    }

    public static int getTimedelay_appopen_resume(Context mContext) {
        if (isAdsTest) return 5;
        return LoggerSync.getTimedelay_appopen_resume(mContext);
    }


    public static int getCheck_appopen_resume(Context mContext) {
        if (isAdsTest) return 1;
        return LoggerSync.getCheck_appopen_resume(mContext);
    }

    public static int getCount_editor(Context mContext) {
        if (isAdsTest) return 1;
        return LoggerSync.getCount_editor(mContext);
    }

    public static int getCount_discard(Context mContext) {
        if (isAdsTest) return 1;
        return LoggerSync.getCount_discard(mContext);
    }

    public static int getCount_preview_back(Context mContext) {
        if (isAdsTest) return 2;
        return LoggerSync.getCount_preview_back(mContext);
    }

    public static int getCount_preview_camera(Context mContext) {
        if (isAdsTest) return 1;
        return LoggerSync.getCount_preview_camera(mContext);
    }

    /**
     * Positive remote values pass through; zero, negative, a missing config or any exception
     * thrown while reading it all give 0.
     */
    public static int getIsmyads(Context mContext) {
        if (isAdsTest) return 0;
        try {
            RemoteConfig uapps = PrefManager.getInstance(mContext).getUapps();
            if (uapps != null && uapps.getIsmyads() > 0) {
                return uapps.getIsmyads();
            }

        } catch (Exception e) {

        }

        return 0;
    }


    public static int getIsNormalPopinapp(Context mContext) {
        if (isAdsTest) return 0;

        return LoggerSync.getIsNormalPopinapp(mContext);
    }

    /**
     * In test mode both exit flags here and in getIs_show_exit_dlg report true, so exit ads and
     * the exit dialog are always enabled while testing.
     */
    public static boolean getIs_show_exit_ads(Context mContext) {

        if (isIsAdsTest()) return true;
        return LoggerSync.getIs_show_exit_ads(mContext);
    }

    public static boolean getIsforceupdate(Context mContext) {
        if (isAdsTest) return false;

        return LoggerSync.getIsforceupdate(mContext);
    }

    public static boolean getIs_show_ui_update(Context mContext) {
        if (isAdsTest) return false;

        return LoggerSync.getIs_show_ui_update(mContext);
    }

    public static int getIs_showfirst_openbeta(Context mContext) {
        if (isAdsTest) return 0;
        return LoggerSync.getIs_showfirst_openbeta(mContext);
    }

    public static boolean getIs_show_exit_dlg(Context mContext) {

        if (isIsAdsTest()) return true;
        return LoggerSync.getIs_show_exit_dlg(mContext);
    }

    /**
     * getAllCaseShowInterSplash and getAllCaseShowOpenBeta decode this value; 3 makes both true.
     */
    public static int getShowFullOpenType(Context mContext) {
        if (isAdsTest) return 3; //1: inter,2: open,3:both
        return LoggerSync.getShowFullOpenType(mContext);
    }

    /**
     * The test array holds 14 ones, so every index read by getOther_banner_exit2 (2) and
     * getOther_popup_detail11 (11) is in range and non-zero while testing.
     */
    public static int[] getFlagAds(Context mContext) {
        if (isAdsTest) return new int[]{1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1};
        return LoggerSync.getFlag_ads_10(mContext);
    }

    /**
     * The test value 7 is below the 15 default that getSplash_delay2 uses when no usable remote
     * value exists.
     */
    public static int getSplash_delay(Context mContext) {
        if (isAdsTest) return 7;
        return getSplash_delay2(mContext);
    }

    public static long getTime_reload_api(Context mContext) {
        if (isAdsTest) return 10;
        return LoggerSync.getTime_reload_api(mContext);
    }

    public static long getTimedelay_firebase(Context mContext) {
        if (isAdsTest) return 3000;
        return LoggerSync.getTimedelay_firebase(mContext);
    }

    public static long getTimedelay_myserver(Context mContext) {
        if (isAdsTest) return 2000;
        return LoggerSync.getTimedelay_myserver(mContext);
    }

    /**
     * Fixed 3000 regardless of context or test mode.
     */
    public static long getSkip_delay(Context mContext) {
        return 3000;
    }

    /**
     * The flag is stored as an int under a versioned key; only a stored 1 counts as cancelled, so
     * any other value or no entry reads as false.
     */
    public static boolean checkUserCancelPurchase(Context mContext) {
        if (PrefManager.getInstance(mContext).getIntData("UserCancelPurchaseV2", 0) == 1) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Writes 1 or 0 so that checkUserCancelPurchase can compare against 1.
     */
    public static void setUserCancelPurchase(Context mContext, boolean isCancel) {
        int value = 0;
        if (isCancel) {
            value = 1;
        }

        PrefManager.getInstance(mContext).storeInt("UserCancelPurchaseV2", value);
    }

    public static long getTime_reset_click_ads(Context mContext) {
        if (isAdsTest) return 10;

        return LoggerSync.getTime_reset_click_ads(mContext);
    }

    public static int getCount_click_ads(Context mContext) {
        if (isAdsTest) return 5;

        return LoggerSync.getCount_click_ads(mContext);
    }

    /**
     * Test mode gives the same limit of 5 as getCount_click_ads; outside test mode it also reads
     * LoggerSync.getCount_click_ads, so both counters share one live limit.
     */
    public static int getCount_click_openbeta(Context mContext) {
        if (isAdsTest) return 5;

        return LoggerSync.getCount_click_ads(mContext);
    }

    /**
     * Returns an opaque day string that checkTimeResetIfNeed compares for exact equality with the
     * stored copy; its format is never parsed.
     */
    public static String getTime_server_current(Context mContext) {
        if (isAdsTest) return "20210225";
        return LoggerSync.getTime_server_current(mContext);
    }

    /**
     * Epoch millis of the start of the current click window; 0 when never stored, which makes the
     * first elapsed-time check positive.
     */
    private static long getTimeResetClickLocal(Context mContext) {

        return PrefManager.getInstance(mContext).getLongData("time_reset_click_local", 0);
    }

    private static void setTimeResetClickLocal(Context mContext, long currentTimeMillis) {

        PrefManager.getInstance(mContext).storeLong("time_reset_click_local", currentTimeMillis);

    }

    /**
     * Counterpart of getTime_server_current: the day string stored at the last reset, with a fixed
     * default when nothing is stored.
     */
    private static String getTimeLocalString(Context mContext) {

        return PrefManager.getInstance(mContext).getStringData("time_server_local", "20200101");
    }

    private static void setTimeLocalString(Context mContext, String currentTimeMillis) {
        PrefManager.getInstance(mContext).storeString("time_server_local", currentTimeMillis);

    }

    /**
     * The two counters here and in getCountClickOpenBeta live under separate keys but are reset
     * together by checkTimeResetIfNeed.
     */
    private static int getCountClickLocal(Context mContext) {
        return PrefManager.getInstance(mContext).getIntData("count_click_local", 0);
    }

    private static int getCountClickOpenBeta(Context mContext) {
        return PrefManager.getInstance(mContext).getIntData("count_click_openbeta", 0);
    }

    private static void setCountClickLocal(Context mContext, int count) {
        PrefManager.getInstance(mContext).storeInt("count_click_local", count);
    }

    private static void setCountClickOpenBeta(Context mContext, int count) {
        PrefManager.getInstance(mContext).storeInt("count_click_openbeta", count);
    }

    /**
     * Resets both click counters when the window has expired or the server day has changed, and
     * records the new window start and day. It also stamps timeClick, which is the debounce
     * reference for both update methods.
     */
    public static void checkTimeResetIfNeed(Context mContext) {
        timeClick = System.currentTimeMillis();
        // Elapsed time minus window length; a positive result means the window has passed. With
        // the test window of 10 minutes (600000 ms) and a reset 11 minutes ago (660000 ms), the
        // result is 60000 > 0, so it resets.
        long timeResetClick = timeClick - getTimeResetClickLocal(mContext) - getTime_reset_click_ads(mContext) * 60 * 1000L;
        // contentEquals needs an identical string. In test mode the fixed server string differs
        // from the stored default, so the very first call always resets.
        boolean sameDay = getTime_server_current(mContext).contentEquals(getTimeLocalString(mContext));
        // Either condition alone triggers a full reset; both counters are zeroed, so an active cap
        // on either counter is lifted at the same moment.
        if (timeResetClick > 0 || !sameDay) {
            setTimeResetClickLocal(mContext, System.currentTimeMillis());
            setCountClickLocal(mContext, 0);
            setCountClickOpenBeta(mContext, 0);
            setTimeLocalString(mContext, getTime_server_current(mContext));
            logs("checkTimeResetIfNeed");
        }

    }

    /**
     * Does not run checkTimeResetIfNeed itself, so the answer reflects the counter as of the last
     * update call. Example: with a limit of 5, counts 0–4 allow clicks and 5 blocks them.
     */
    public static boolean isCheckCountClickAvaiable(Context mContext) {
        if (mContext == null) return false;
        return getCountClickLocal(mContext) < getCount_click_ads(mContext);
    }

    /**
     * This method and the id getters below it return a one-element test array in test mode;
     * otherwise they return whichever LoggerSync list the getter names.
     */
    public static String[] getBannerOtherAds(Context mContext) {
        if (isAdsTest) return new String[]{"ca-app-pub-3940256099942544/6300978111"};
        return LoggerSync.getadmob_banner_other1(mContext);
    }

    public static String[] getBannerHomeAds(Context mContext) {
        if (isAdsTest) return new String[]{"ca-app-pub-3940256099942544/2014213617"};
        return LoggerSync.getAdmob_banner_home0(mContext);
    }

    public static String[] getBannerExitAds(Context mContext) {
        if (isAdsTest) return new String[]{"ca-app-pub-3940256099942544/6300978111"};
        return LoggerSync.getAdmob_banner_exit2(mContext);
    }

    public static String[] getPopOpenAds(Context mContext) {
        if (isAdsTest)
            return new String[]{"ca-app-pub-3940256099942544/1033173712"};
        return LoggerSync.getAdmob_popup_openapp7(mContext);
    }

    public static String[] getPopInAppAds(Context mContext) {
        if (isAdsTest)
            return new String[]{"ca-app-pub-3940256099942544/1033173712"};
        return LoggerSync.getAdmob_popup_inapp8(mContext);
    }

    public static String[] getPopInAppDetailAds(Context mContext) {
        if (isAdsTest)
            return new String[]{"ca-app-pub-3940256099942544/1033173712"};
        return LoggerSync.getAdmob_popup_detail11(mContext);
    }

    public static String[] getPopInAppExitAds(Context mContext) {
        if (isAdsTest)
            return new String[]{"ca-app-pub-3940256099942544/1033173712"};
        return LoggerSync.getAdmob_popup_exit9(mContext);
    }

    /**
     * Unlike the other ad id getters, this one returns a single id: element 0 of the remote array.
     */
    public static String getRewardAdsId(Context mContext) {
        if (isAdsTest) return "ca-app-pub-3940256099942544/5224354917";
        return LoggerSync.getAdmob_reward10(mContext)[0];
    }

    public static String[] getNativeTopHomeAds(Context mContext) {
        if (isAdsTest)
            return new String[]{"ca-app-pub-3940256099942544/1044960115"};
        return LoggerSync.getAdmob_native_tophome3(mContext);
    }

    public static String[] getNativeBottomHomeAds(Context mContext) {
        if (isAdsTest)
            return new String[]{"ca-app-pub-3940256099942544/1044960115"};
        return LoggerSync.getAdmob_native_bottomhome4(mContext);
    }

    /**
     * Outside test mode this reads the same LoggerSync list as getNativeBottomHomeAds.
     */
    public static String[] getNativeSplashAds(Context mContext) {
        if (isAdsTest)
            return new String[]{"ca-app-pub-3940256099942544/1044960115"};
        return LoggerSync.getAdmob_native_bottomhome4(mContext);
    }

    public static String[] getNativeExitAds(Context mContext) {
        if (isAdsTest)
            return new String[]{"ca-app-pub-3940256099942544/1044960115"};
        return LoggerSync.getAdmob_native_setting5(mContext);
    }

    public static String[] getNativeOtherAds(Context mContext) {
        if (isAdsTest)
            return new String[]{"ca-app-pub-3940256099942544/1044960115"};
        return LoggerSync.getAdmob_native_other6(mContext);
    }

    /**
     * Always false, so callers never take an automatic-native path.
     */
    public static boolean isNativeAuto() {
        return false;
    }

    public static long getTimedelay_openbeta(Context mContext) {
        if (isAdsTest) return 100;
        return LoggerSync.getTimedelay_openbeta(mContext);
    }

    public static String[] getAdmobAppOpenBeta(Context mContext) {
        if (isAdsTest)
            return new String[]{"ca-app-pub-3940256099942544/9257395921"};
        return LoggerSync.getAdmobAppOpenBeta(mContext);
    }

    /**
     * Same 0/1 int convention as the purchase-cancel flag: only a stored 1 means consent.
     */
    public static boolean checkUserConsent(Context mContext) {
        if (PrefManager.getInstance(mContext).getIntData("CheckUserConsent", 0) == 1) {
            return true;
        } else {
            return false;
        }

    }

    public static void setUserConsent(Context mContext, boolean isCancel) {
        int value = 0;
        if (isCancel) {
            value = 1;
        }

        PrefManager.getInstance(mContext).storeInt("CheckUserConsent", value);
    }

    /**
     * Reads the same getShortcut field as groupSale. A value of 2 makes this true but
     * isShowSaleFirstOpen false, since only 1 counts there. A missing config gives false here but
     * 1 (sale shown) there.
     */
    public static boolean isUsingApplovinNetwork(Context mContext) {
        RemoteConfig uapps = PrefManager.getInstance(mContext).getUapps();
        if (uapps == null) {
            return false;
        }

        int usingOnBoard = uapps.getShortcut();


        return usingOnBoard > 0;
    }

    /**
     * A plain persisted counter; the setter overwrites it, and nothing in this class increments or
     * resets it.
     */
    public static int getCountShowOpenBeta(Context mContext) {

        return PrefManager.getInstance(mContext).getIntData("count_show_openbeta", 0);
    }

    public static void setCountShowOpenBeta(Context mContext, int count) {
        PrefManager.getInstance(mContext).storeInt("count_show_openbeta", count);
    }

    /**
     * Counts one ad click, but ignores calls within 2500 ms of the last timeClick stamp and
     * ignores a null context. checkTimeResetIfNeed runs first, so the count it reads has already
     * been reset if the window or the day has expired.
     */
    public static void updateClickAds(Context mContext) {
        long currentTimeMillis = System.currentTimeMillis();
        // timeClick is restamped by checkTimeResetIfNeed on each accepted call. Two clicks 1
        // second apart therefore count once.
        if (((currentTimeMillis - timeClick) > 2500) && mContext != null) {
            checkTimeResetIfNeed(mContext);
            int countClick = getCountClickLocal(mContext);
            logs("onAdClicked", " >> " + countClick);
            // At the cap the counter is not increased. The window start moves to now instead, so
            // every further click while capped postpones the next time-based reset by a full
            // window.
            if (countClick >= getCount_click_ads(mContext)) {
                // Only the window start and day are refreshed here; the counter stays at the limit
                // until checkTimeResetIfNeed later finds the window expired or the day changed.
                setTimeResetClickLocal(mContext, System.currentTimeMillis());
                setTimeLocalString(mContext, getTime_server_current(mContext));
            } else {
                countClick++;
                setCountClickLocal(mContext, countClick);
            }
        }
    }

    /**
     * Same debounce, reset and cap logic as updateClickAds, but counting the open-beta counter
     * against getCount_click_openbeta. Both methods share timeClick and the reset timestamp, so a
     * click of either kind can debounce the other.
     */
    public static void updateClickOpenBeta(Context mContext) {
        long currentTimeMillis = System.currentTimeMillis();
        if (((currentTimeMillis - timeClick) > 2500) && mContext != null) {
            checkTimeResetIfNeed(mContext);
            int countClick = getCountClickOpenBeta(mContext);
            logs("onAdOpenClicked", " >> " + countClick);
            if (countClick >= getCount_click_openbeta(mContext)) {
                setTimeResetClickLocal(mContext, System.currentTimeMillis());
                setTimeLocalString(mContext, getTime_server_current(mContext));
            } else {
                countClick++;
                setCountClickOpenBeta(mContext, countClick);
            }
        }
    }

    /**
     * Type 1 or 3 enables the inter splash; the type is read twice through the context obtained
     * from AppContext.
     */
    public static boolean getAllCaseShowInterSplash() {
        return getShowFullOpenType(AppContext.get().getContext()) == 1 || getShowFullOpenType(AppContext.get().getContext()) == 3;
    }

    public static boolean getAllCaseShowOpenBeta() {
        return getShowFullOpenType(AppContext.get().getContext()) == 2 || getShowFullOpenType(AppContext.get().getContext()) == 3;

    }

    /**
     * True only when called on the thread that owns the main Looper.
     */
    public static boolean runningOnMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    /**
     * Removes every whitespace run, for example "Home Banner Ad" becomes "HomeBannerAd". A null
     * name throws.
     */
    public static String removeSpaceToTracking(String name) {
        return name.replaceAll("\\s+", "");
    }

    /**
     * Installation is detected by whether getPackageGids throws NameNotFoundException; any other
     * exception propagates to the caller.
     */
    public static boolean isPackageInstalled(String packagename, PackageManager packageManagers) {

        try {
            packageManagers.getPackageGids(packagename);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Checks four fixed package names without stopping at the first hit, so each one found is
     * logged in test mode. Any exception gives false.
     */
    public static boolean isFacebookAppInstalled(PackageManager packageManager) {
        try {
            boolean isFB = false;
            if (isPackageInstalled("com.facebook.katana", packageManager)) {
                logs("isFacebookApp", "com.facebook.katana");
                isFB = true;
            }
            if (isPackageInstalled("com.facebook.mlite", packageManager)) {
                logs("isFacebookApp", "com.facebook.mlite");
                isFB = true;
            }
            if (isPackageInstalled("com.facebook.orca", packageManager)) {
                logs("isFacebookApp", "com.facebook.orca");
                isFB = true;
            }
            if (isPackageInstalled("com.facebook.lite", packageManager)) {
                logs("isFacebookApp", "com.facebook.lite");
                isFB = true;
            }

            return isFB;
        } catch (Exception e) {
            return false;
        }
    }

    public static void setFacebookAppInstalled(Context mContext, boolean is_install) {
        int value = 0;
        if (is_install) {
            value = 1;
        }

        PrefManager.getInstance(mContext).storeInt("isFacebookApp", value);
    }

    public static void setAppPreview(Context mContext, boolean is_preview) {
        int value = 0;
        if (is_preview) {
            value = 1;
        }

        PrefManager.getInstance(mContext).storeInt("app_preview", value);
    }

    /**
     * The stored flag is read first but ignored when the network country is in the JP list, which
     * returns false. Otherwise a flag never set (0) shows the preview, and a stored 1 hides it.
     */
    public static boolean isShowAppPreview(Context mContext) {

        int value = PrefManager.getInstance(mContext).getIntData("app_preview", 0);

        if (AdsTestUtils.isNetworkCountryInJP(mContext)) {
            return false;
        }
        if (value == 0) {
            return true;
        } else {
            return false;
        }

    }

    public static void setFoceShowOpenBetaByApp(Context mContext, boolean isShow) {
        int value = 0;
        if (isShow) {
            value = 1;
        }

        PrefManager.getInstance(mContext).storeInt("FoceShowOpenBetaByApp", value);
    }

    /**
     * The default of 1 means that when nothing has been stored, or in test mode, the forced show
     * is on; only an explicit store of 0 turns it off.
     */
    public static boolean isFoceShowOpenBetaByApp(Context mContext) {
        if (isAdsTest) return true;

        int value = PrefManager.getInstance(mContext).getIntData("FoceShowOpenBetaByApp", 1);
        if (value == 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Both default builders delegate to their EN variants; the banner one adds the collapsible
     * extra and the other does not.
     */
    public static AdRequest getDefaultBannerAdRequest(Context context) {
        return getENBannerAdRequest(context);
    }

    public static AdRequest getDefaultAdRequest(Context context) {
        return getENAdRequest(context);
    }

    /**
     * Produces the id list for RequestConfiguration: the uppercase hex MD5 of ANDROID_ID, as a
     * single-element immutable list.
     */
    public static List<String> getTestDevice(Context context) {
        String deviceId = getDeviceAndroidId(context);
        String md5 = md5(deviceId).toUpperCase();
        return Collections.singletonList(md5);
    }

    public static String getDeviceAndroidId(Context context) {
        String android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return android_id;
    }

    /**
     * Returns lowercase hex, two characters per digest byte (32 for MD5). getBytes uses the
     * platform default charset. An empty string is returned only if MD5 is unavailable.
     */
    public static String md5(String s) {
        try {
            // Create MD5 Hash
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                // Masking with 0xFF keeps negative bytes from sign-extending. Byte -1 becomes "ff"
                // rather than "ffffffff".
                StringBuilder h = new StringBuilder(Integer.toHexString(0xFF & aMessageDigest));
                // Left-pads single-digit values, so byte 0x0A yields "0a" and every byte
                // contributes exactly two characters.
                while (h.length() < 2)
                    h.insert(0, "0");
                hexString.append(h);
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            logs("NoSuchAlgorithmException", e.getMessage());
        }
        return "";
    }

    /**
     * In test mode this installs a global RequestConfiguration with this device's hashed id.
     * MobileAds keeps that setting for all later requests in the process, not just this one.
     */
    public static AdRequest getENBannerAdRequest(Context context) {
        if (isAdsTest) {
            RequestConfiguration configuration =
                    new RequestConfiguration.Builder().setTestDeviceIds(getTestDevice(context)).build();
            MobileAds.setRequestConfiguration(configuration);
        }
        Bundle extras = new Bundle();
        // The "collapsible" = "bottom" extra reaches the ad network through the AdMob adapter's
        // network-extras bundle; getENAdRequest sends an empty bundle instead.
        extras.putString("collapsible", "bottom");
        return new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
    }

    public static AdRequest getENAdRequest(Context context) {
        if (isAdsTest) {
            RequestConfiguration configuration =
                    new RequestConfiguration.Builder().setTestDeviceIds(getTestDevice(context)).build();
            MobileAds.setRequestConfiguration(configuration);
        }
        Bundle extras = new Bundle();

        return new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
    }

    /**
     * Read-then-store increment: the first call stores 1, the next 2, and so on.
     */
    public static void setUserCountBigSale(Context appContext) {
        int intData = getUserCountBigSale(appContext);
        PrefManager.getInstance(appContext).storeInt("USER_COUNT_BIG_SALE", intData + 1);
    }

    public static int getUserCountBigSale(Context appContext) {
        return PrefManager.getInstance(appContext).getIntData("USER_COUNT_BIG_SALE", 0);
    }

    /**
     * Overwrites the open count read by isUserShowPremiumWithCount; exceptions are swallowed, so a
     * failed write leaves the old value.
     */
    public static void setCountOpenApp(Context appContext, int count) {
        try {
            PrefManager.getInstance(appContext).storeInt("User_First_Open", count);


        } catch (Exception e) {

        }

    }

    /**
     * True while the stored open count is below 2, so counts 0 and 1 show premium and 2 or more do
     * not. Any exception while reading gives false.
     */
    public static boolean isUserShowPremiumWithCount(Context appContext) {
        try {
            int intData = PrefManager.getInstance(appContext).getIntData("User_First_Open", 0);
            if (intData < 2) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }

    }

    /**
     * Joins two string resources, each preceded by a literal "<n/>" marker and the second closed
     * by "<n>". This variant adds a period after both strings, while the Normal and NotGood
     * variants add one only after the first.
     */
    public static String getMsgRateAppGood(Context context) {
        return "<n/>" + context.getString(2131886361) + ". "
                + "<n><n/>" + context.getString(2131886362) + ".<n>";
    }

    public static String getMsgRateAppNormal(Context context) {

        return "<n/>" + context.getString(2131886364) + ". "
                + "<n><n/>" + context.getString(2131886365) + "<n>";

    }

    public static String getMsgRateAppNotGood(Context context) {
        return "<n/>" + context.getString(2131886366) + ". "
                + "<n><n/>" + context.getString(2131886367) + "<n>";
    }

    /**
     * Falls back to "T" when the config or its value is missing, or when reading it throws.
     */
    public static String getAdmob_fil(Context mContext) {
        try {
            RemoteConfig uapps = PrefManager.getInstance(mContext).getUapps();
            if (uapps != null && uapps.getAdmob_fil() != null) {
                return uapps.getAdmob_fil();
            }
        } catch (Exception e) {

        }
        return "T";
    }


    /**
     * True only when groupSale returns exactly 1, which includes the case where no remote config
     * exists.
     */
    public static boolean isShowSaleFirstOpen(Context mContext) {
        int isShowPremium = groupSale(mContext);
        return isShowPremium == 1;
    }

    public static boolean isShowPremiumFirstOpenTierOne(Context mContext) {
        int isShowPremium = groupSubscriptionTierOne(mContext);

        return isShowPremium == 1;
    }

    /**
     * A missing config defaults to group 1; otherwise the raw getShortcut value is returned
     * without any range check.
     */
    public static int groupSale(Context mContext) {
        RemoteConfig uapps = PrefManager.getInstance(mContext).getUapps();
        if (uapps == null) {
            return 1;
        }
        return uapps.getShortcut();


    }

    /**
     * Same pattern using getIssplash; isNetworkCountryInTierOne depends on this being 1.
     */
    public static int groupSubscriptionTierOne(Context mContext) {
        RemoteConfig uapps = PrefManager.getInstance(mContext).getUapps();
        if (uapps == null) {
            return 1;
        }
        return uapps.getIssplash();


    }

    /**
     * Only positive remote values are used. Zero, negative, a missing config or an exception all
     * give 1.
     */
    public static int getRm_type_data_source(Context mContext) {
        try {
            RemoteConfig uapps = PrefManager.getInstance(mContext).getUapps();
            if (uapps != null && uapps.getRm_type_data_source() > 0) {
                return uapps.getRm_type_data_source();
            }
            return 1;
        } catch (Exception e) {

        }
        return 1;
    }

    /**
     * The match is case-insensitive because both sides are uppercased, so a campaign like
     * "fb_roas_2" matches.
     */
    public static boolean isUserGroupROAS(UserProperties userProperties) {
        if (userProperties == null) return false;
        if (userProperties.campaign == null) return false;
        if (userProperties.campaign.toUpperCase().contains("ROAS".toUpperCase())) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Case-sensitive, unlike the ROAS check: "cpi" does not match, only "CPI".
     */
    public static boolean isUserGroupCPI(UserProperties userProperties) {
        if (userProperties == null) return false;
        if (userProperties.campaign == null) return false;
        if (userProperties.campaign.contains("CPI")) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Decided only by a case-sensitive "IAP" substring in the campaign; the context argument is
     * not used.
     */
    public static boolean isUserPremium(UserProperties userProperties, Context mContext) {
        if (userProperties == null) return false;
        if (userProperties.campaign == null) return false;
        if (userProperties.campaign.contains("IAP")) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Null properties count as not organic; otherwise the stored boolean is returned.
     */
    public static boolean isUserOrganic(UserProperties userProperties) {
        if (userProperties == null) return false;
        return userProperties.is_organic;


    }

    /**
     * Always true; it does not call isFacebookAppInstalled.
     */
    public static boolean isCheckFacebookAppInstalled(Context mContext) {
        return true;

    }

    /**
     * All the network-country checks read the current network's ISO code. A result that matches no
     * list entry, such as an empty code, gives false.
     */
    public static boolean isNetworkCountryInKorea(Context mContext) {
        TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        String networkCountry = tm.getNetworkCountryIso();
        return EU_COUNTRY_KOREA.contains(networkCountry.toUpperCase());
    }

    public static boolean isNetworkCountryInF(Context mContext) {
        TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        String networkCountry = tm.getNetworkCountryIso();
        return COUNTRY_TIER_ONE_CODE.contains(networkCountry.toUpperCase());
    }

    /**
     * Requires both a tier-one country and groupSubscriptionTierOne returning 1. For example, a US
     * network with getIssplash of 0 gives false.
     */
    public static boolean isNetworkCountryInTierOne(Context mContext) {
        TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        String networkCountry = tm.getNetworkCountryIso();
        return (COUNTRY_TIER_ONE_CODE.contains(networkCountry.toUpperCase())) && isShowPremiumFirstOpenTierOne(mContext);
    }

    public static boolean isNetworkCountryInEU(Context mContext) {
        TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        String networkCountry = tm.getNetworkCountryIso();
        return EU_COUNTRY_CODES.contains(networkCountry.toUpperCase());
    }

    public static boolean isNetworkCountryInJP(Context mContext) {
        TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        String networkCountry = tm.getNetworkCountryIso();
        return COUNTRY_JP_CODE.contains(networkCountry.toUpperCase());
    }


    public static boolean isNetworkNotShowOnboard(Context mContext) {
        TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        String networkCountry = tm.getNetworkCountryIso();
        return COUNTRY_NOT_SHOW_ONBOARD_CODE.contains(networkCountry.toUpperCase());
    }

    public static boolean isNetworkJP(Context mContext) {
        TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        String networkCountry = tm.getNetworkCountryIso();
        return COUNTRY_JP_CODE.contains(networkCountry.toUpperCase());
    }

    public static void setRateAppDisable(Context mContext, boolean is_disable) {
        int value = 0;
        if (is_disable) {
            value = 1;
        }
        PrefManager.getInstance(mContext).storeInt("RateAppDisable", value);
    }

    public static boolean isRateAppDisable(Context mContext) {
        if (PrefManager.getInstance(mContext).getIntData("RateAppDisable", 0) == 1) {
            return true;
        }
        return false;

    }

    public static boolean isInAppPurchase(Context mContext) {

        return LoggerSync.getInAppPurchase(mContext);
    }

    public static void setInAppPurchase(Context mContext, boolean isStart) {
        LoggerSync.setInAppPurchase(mContext, isStart);
    }

    /**
     * Uses the remote delay only when it is above 7. A remote 5 yields the default 15, and a
     * remote 10 yields 10.
     */
    public static int getSplash_delay2(Context mContext) {
        RemoteConfig uapps = PrefManager.getInstance(mContext).getUapps();
        int timeDelay = 15;
        if (uapps != null && uapps.getSplash_delay() > 7) {
            timeDelay = uapps.getSplash_delay();

        }

        return timeDelay;
    }

    /**
     * Flag index 2 gates this slot. When enabled it returns a fixed placeholder id string, in both
     * test and live mode.
     */
    public static String[] getOther_banner_exit2(Context mContext) {
        if (getFlagAds(mContext)[2] == 0) {
            return new String[]{""};
        }
        return new String[]{"YOUR_AD_UNIT_ID"};
    }

    /**
     * Callers always get a non-null array. In test mode, or when the remote array is missing or
     * empty, it is a single empty string.
     */
    public static String[] getOther_popup_inapp8(Context mContext) {
        if (isIsAdsTest()) return new String[]{""};
        RemoteConfig uapps = PrefManager.getInstance(mContext).getUapps();

        if (uapps != null && uapps.getOther_popup_inapp8() != null && uapps.getOther_popup_inapp8().length > 0) {
            return uapps.getOther_popup_inapp8();
        }
        return new String[]{""};
    }

    /**
     * The flag at index 11 is checked before test mode, so a 0 flag wins. In test mode the flags
     * are all 1, so the result comes from the test check: a single empty string.
     */
    public static String[] getOther_popup_detail11(Context mContext) {
        if (getFlagAds(mContext)[11] == 0) {
            return new String[]{""};
        }
        if (isIsAdsTest()) return new String[]{""};
        RemoteConfig uapps = PrefManager.getInstance(mContext).getUapps();

        if (uapps != null && uapps.getOther_popup_detail11() != null && uapps.getOther_popup_detail11().length > 0) {
            return uapps.getOther_popup_detail11();
        }
        return new String[]{""};
    }

    /**
     * Shares getIsservices with checkCountShowLanguageNews but tests for exactly 1. Test mode
     * forces true, while a missing config or pack id gives false.
     */
    public static boolean isForceShowConsent(Context mContext) {
        if (isAdsTest) return true;
        RemoteConfig uapps = PrefManager.getInstance(mContext).getUapps();

        if (uapps == null || uapps.getPackId() == null) {
            return false;
        }

        return uapps.getIsservices() == 1;
    }

    /**
     * Both overloads log at error level and only in test mode; in live mode every call is a no-op.
     */
    public static void logs(String tag, String message) {
        if (isAdsTest) {
            Log.e(tag, message);
        }
    }

    public static void logs(String message) {
        if (isAdsTest) {
            Log.e("AdsUtils", message);
        }
    }
}
