/*
 * Decision rules for when to show in-app purchase screens, discounts and onboarding. They rest on
 * a snapshot of stored IAP config, user attribution properties and usage counters. Each public
 * check calls getFlowConfigDB afresh, so it reads current stored values rather than a cached copy,
 * then combines config flags, open counts and elapsed times. Campaign and media-source helpers
 * match substrings case-insensitively, and the offer helpers map product ids through a fixed
 * chain.
 */
package com.core.adslib.sdk.iap.flow;

import android.content.Context;

import com.core.adslib.sdk.iap.inapp.model.IAPConfig;
import com.core.adslib.sdk.iap.inapp.util.Device;
import com.core.adslib.sdk.iap.inapp.util.QUtils;
import com.core.adslib.sdk.iap.segment.model.AppUserInfo;
import com.core.adslib.sdk.iap.segment.model.AppUserProperty;
import com.core.adslib.sdk.iap.segment.model.CountryType;
import com.core.adslib.sdk.iap.segment.model.DeviceType;

public abstract class Flow implements FlowIAP, FlowAd {

    /**
     * Elapsed milliseconds since the last IAP screen are compared directly against iap_space_time;
     * a show 5,000 ms ago passes when iap_space_time is 5,000 or less.
     */
    private boolean checkShowIapWithDelay(FlowConfig config) {
        boolean checkDelay;

        AppUserInfo appUserInfo = config.appUserInfo;
        IAPConfig iapConfig = config.iapConfig;

        long iapLastTimeShow = appUserInfo.iapLastTimeShow;

        long rtDelay = System.currentTimeMillis() - iapLastTimeShow;
        checkDelay = rtDelay >= iapConfig.iap_space_time;

        return checkDelay;
    }

    public boolean checkIAPOnboarding(Context context) {

        FlowConfig config = getFlowConfigDB(context);
        IAPConfig iapConfig = config.iapConfig;

        return iapConfig.iap_on_boarding;
    }

    /**
     * Always returns main_offer_vip01, whatever the stored config holds.
     */
    public String getOfferMain(Context context) {

        getFlowConfigDB(context);

        String defaultOffer = "main_offer_vip01";

        return defaultOffer;
    }

    /**
     * Steps through a fixed chain, case-insensitively: main_offer_vip01 gives main_offer_vip02,
     * vip02 gives vip03, and vip03 gives vip11. Any other id, including null, falls back to
     * main_offer_vip02, since equalsIgnoreCase on a literal returns false for null.
     */
    public String getOfferSale(String rtMainOffer) {

        String rtOfferSale = "main_offer_vip02";

        if ("main_offer_vip01".equalsIgnoreCase(rtMainOffer)) {
            rtOfferSale = "main_offer_vip02";

        } else if ("main_offer_vip02".equalsIgnoreCase(rtMainOffer)) {
            rtOfferSale = "main_offer_vip03";

        } else if ("main_offer_vip03".equalsIgnoreCase(rtMainOffer)) {
            rtOfferSale = "vip11";
        }

        return rtOfferSale;
    }

    public boolean isCountryHigh(CountryType countryType) {
        return CountryType.HIGH.equals(countryType);
    }

    public boolean isCountryMedium(CountryType countryType) {
        return CountryType.MEDIUM.equals(countryType);
    }

    public boolean isCountryLow(CountryType countryType) {
        return CountryType.LOW.equals(countryType);
    }

    public boolean isCountryVIP(CountryType countryType) {
        return CountryType.VIP.equals(countryType);
    }

    public boolean isDeviceHigh(DeviceType deviceType) {
        return DeviceType.HIGH.equals(deviceType);
    }

    public boolean isDeviceMedium(DeviceType deviceType) {
        return DeviceType.MEDIUM.equals(deviceType);
    }

    public boolean isDeviceLow(DeviceType deviceType) {
        return DeviceType.LOW.equals(deviceType);
    }

    /**
     * The four ad-set checks always return false.
     */
    public boolean isAdSetHigh(AppUserProperty userProperty) {
        return false;
    }

    public boolean isAdSetMedium(AppUserProperty userProperty) {
        return false;
    }

    public boolean isAdSetLow(AppUserProperty userProperty) {

        return false;
    }

    public boolean isAdSetVIP(AppUserProperty userProperty) {

        return false;
    }

    /**
     * Case-insensitive substring match on the campaign name, so "summer_iap_us" becomes
     * "SUMMER_IAP_US" and matches. campaign must be non-null, since toUpperCase is called on it
     * directly; the same holds for the other campaign and media-source helpers.
     */
    public boolean isUserCampaignIAP(AppUserProperty userProperty) {
        String campaign = userProperty.campaign;
        return campaign.toUpperCase().contains("IAP".toUpperCase());
    }

    public boolean isUserCampaignIAA(AppUserProperty userProperty) {
        String campaign = userProperty.campaign;
        return campaign.toUpperCase().contains("IAA");
    }

    public boolean isUserCampaignCPI(AppUserProperty userProperty) {
        String campaign = userProperty.campaign;
        return campaign.toUpperCase().contains("CPI");
    }

    /**
     * True only when both markers appear, so a campaign such as "IAA_IAP" also satisfies
     * isUserCampaignIAP and isUserCampaignIAA on their own.
     */
    public boolean isUserCampaignIAAAndIAP(AppUserProperty userProperty) {
        String campaign = userProperty.campaign;
        return campaign.toUpperCase().contains("IAP".toUpperCase()) && campaign.toUpperCase().contains("IAA".toUpperCase());
    }

    public boolean isUserOrganic(AppUserProperty userProperty) {

        return userProperty.is_organic;
    }

    private boolean isUserTiktok(AppUserProperty userProperty) {

        String source = userProperty.media_source;

        return source.toUpperCase().contains("tiktok".toUpperCase());
    }

    private boolean isUserFacebook(AppUserProperty userProperty) {

        String source = userProperty.media_source;

        return source.toUpperCase().contains("Facebook".toUpperCase());
    }

    private boolean isUserMintegral(AppUserProperty userProperty) {

        String source = userProperty.media_source;

        return source.toUpperCase().contains("mintegral_int".toUpperCase());
    }

    private boolean isUserGoogleAds(AppUserProperty userProperty) {

        String source = userProperty.media_source;

        return source.toUpperCase().contains("googleadwords_int".toUpperCase());
    }

    /**
     * True when media_source contains none of the TikTok, Google Ads or Facebook markers.
     */
    public boolean isUserOtherSource(AppUserProperty userProperty) {

        return !isUserTiktok(userProperty)
                && !isUserGoogleAds(userProperty)
                && !isUserFacebook(userProperty);
    }

    /**
     * Requires the stored isShowOnboarding flag and an attribution that is IAA, organic, or both
     * IAA and IAP. A pure IAP or CPI campaign that is not organic never qualifies.
     */
    @Override
    public boolean checkUserAdContainOnboarding(Context context) {

        FlowConfig config = getFlowConfigDB(context);

        AppUserInfo appUserInfo = config.appUserInfo;

        return appUserInfo.isShowOnboarding
                && (isUserCampaignIAA(config.userProperty) ||
                isUserOrganic(config.userProperty) ||
                isUserCampaignIAAAndIAP(config.userProperty));
    }

    /**
     * Always returns false.
     */
    @Override
    public boolean checkShowAdComeFromNotification(Context context) {

        FlowConfig config = getFlowConfigDB(context);

        return false;
    }

    @Override
    public boolean checkShowIapFeaturesDialog(Context context) {

        boolean checkCampaign;
        boolean checkAppOpen;
        boolean checkDelay;

        FlowConfig config = getFlowConfigDB(context);

        AppUserInfo appUserInfo = config.appUserInfo;
        IAPConfig iapConfig = config.iapConfig;

        int iapCountAppOpen = appUserInfo.appOpenCount;

        checkAppOpen = iapConfig.iap_show_features_dialog;

        // Fires on every third app open, starting from the third: counts 3, 6 and 9 pass, while 0,
        // 4 and 7 fail.
        checkCampaign = iapCountAppOpen >= 3 && iapCountAppOpen % 3 == 0;

        checkDelay = checkShowIapWithDelay(config);

        // All three must hold: the features-dialog switch in config, the open-count rhythm, and
        // enough space since the last IAP screen.
        return checkAppOpen && checkCampaign && checkDelay;
    }

    @Override
    public int numberShowIapScreenAppOpen(Context context) {

        FlowConfig config = getFlowConfigDB(context);
        IAPConfig iapConfig = config.iapConfig;

        return iapConfig.iap_number_screen_app_open;
    }

    /**
     * Covers the discount shown as a screen (iap_discount_type 0), as opposed to the dialog
     * variant below, which requires type 1.
     */
    @Override
    public boolean checkShowIapDiscount(Context context) {

        boolean checkViewTime;
        boolean checkDelay;

        boolean checkType;

        FlowConfig config = getFlowConfigDB(context);

        AppUserInfo appUserInfo = config.appUserInfo;
        IAPConfig iapConfig = config.iapConfig;

        long iapLastTimeShow = appUserInfo.iapLastTimeShow;
        int iapDiscountViewCount = appUserInfo.iapDiscountViewCount;

        // Inclusive bound: with iap_count_show_discount 2, view counts 0 through 2 pass.
        checkViewTime = iapDiscountViewCount <= iapConfig.iap_count_show_discount;

        // Dividing by 1000 makes this check work in whole seconds, unlike checkShowIapWithDelay; a
        // show 90,500 ms ago yields 90, which passes a 60-second space.
        long rtDelay = (System.currentTimeMillis() - iapLastTimeShow) / 1000;
        checkDelay = rtDelay >= iapConfig.iap_space_time_discount;

        checkType = iapConfig.iap_discount_type == 0;

        return checkViewTime && checkDelay && checkType;
    }

    @Override
    public boolean checkShowIapDiscountWithDialog(Context context) {

        boolean checkViewTime;
        boolean checkDelay;

        boolean checkType;

        FlowConfig config = getFlowConfigDB(context);

        AppUserInfo appUserInfo = config.appUserInfo;
        IAPConfig iapConfig = config.iapConfig;

        int iapDiscountViewCount = appUserInfo.iapDiscountViewCount;

        checkViewTime = iapDiscountViewCount <= iapConfig.iap_count_show_discount;

        // Spacing is measured from the last discount show, rather than from the last IAP show used
        // by checkShowIapDiscount.
        long iapLastTimeDiscountShow = appUserInfo.iapLastTimeDiscountShow;
        long rtDelay = (System.currentTimeMillis() - iapLastTimeDiscountShow) / 1000;
        checkDelay = rtDelay >= iapConfig.iap_space_time_discount;

        checkType = iapConfig.iap_discount_type == 1;

        return checkViewTime && checkDelay && checkType;
    }

    @Override
    public boolean checkShowIapDiscountAppOpen(Context context) {

        boolean checkCampaign;
        boolean iapDiscountViewCountAppOpen;

        FlowConfig config = getFlowConfigDB(context);

        AppUserInfo appUserInfo = config.appUserInfo;
        IAPConfig iapConfig = config.iapConfig;

        // && binds tighter than ||, so this reads as an IAP campaign, or an IAA-plus-IAP campaign
        // in a high-tier country; a plain IAP campaign qualifies in any country.
        checkCampaign = isUserCampaignIAP(config.userProperty) ||
                isUserCampaignIAAAndIAP(config.userProperty) &&
                        isCountryHigh(config.countryType);

        int iapCountAppOpen = appUserInfo.appOpenCount;

        // Covers the two opens right after the plain app-open window: with iap_count_app_open 5,
        // counts 6 and 7 pass, while 5 and 8 fail.
        iapDiscountViewCountAppOpen = iapCountAppOpen <= (2 + iapConfig.iap_count_app_open) && iapCountAppOpen > (iapConfig.iap_count_app_open);

        return iapDiscountViewCountAppOpen && checkCampaign;
    }

    @Override
    public boolean checkShowIapAppOpen(Context context) {

        boolean checkCampaign;
        boolean iapCountAppOpen;

        FlowConfig config = getFlowConfigDB(context);

        AppUserInfo appUserInfo = config.appUserInfo;
        IAPConfig iapConfig = config.iapConfig;

        checkCampaign = isUserCampaignIAP(config.userProperty) ||
                isUserCampaignIAAAndIAP(config.userProperty) &&
                        isCountryHigh(config.countryType);

        int appOpenCount = appUserInfo.appOpenCount;

        // Inclusive window from the first open: with iap_count_app_open 5, counts up to 5 pass.
        // This check and checkShowIapDiscountAppOpen therefore never both hold for the same count.
        iapCountAppOpen = appOpenCount <= iapConfig.iap_count_app_open;

        return iapCountAppOpen && checkCampaign;
    }

    /**
     * This check and checkShowAdWithDelay always return false.
     */
    @Override
    public boolean checkShowAdOnResume(Context context) {

        getFlowConfigDB(context);

        return false;
    }

    @Override
    public boolean checkShowAdWithDelay(Context context) {

        getFlowConfigDB(context);

        return false;
    }

    /**
     * Builds a fresh FlowConfig on every call from the stored IAP config, user property, user info
     * and device type. The app version code is fixed at 8 and isSplash is false.
     */
    public FlowConfig getFlowConfigDB(Context context) {

        IAPConfig iapConfig = QUtils.getIAPConfig(context);
        AppUserProperty appUserProperty = new AppUserProperty().getAppUserProperty(context);
        AppUserInfo appUserInfo = new AppUserInfo().getAppUserInfo(context);
        DeviceType deviceType = Device.getDeviceType();

        return new FlowConfig.Builder()
                .setAppVersionCode(8)
                .setDeviceType(deviceType)
                .isSplash(false)
                .setIapConfig(iapConfig)
                .setUserProperty(appUserProperty)
                .setUserInfo(appUserInfo)
                .build();
    }
}
