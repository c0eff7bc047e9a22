/*
 * Runs when Mobile Ads initialization completes. It replaces the global request configuration with
 * a default one and mutes ad audio at zero volume. Only when AdsTestUtils reports a network
 * country in the EU does it ask the shared BaseApplication instance to load an ad for the splash
 * activity.
 */
package app.startup;

import androidx.annotation.NonNull;

import com.core.adslib.sdk.openbeta.AdsTestUtils;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.velreza.liveradar.weathermap.BaseApplication;
import com.velreza.liveradar.weathermap.ui.splash.SplashActivity;

public final class AdsInitListener implements OnInitializationCompleteListener {
	public final SplashActivity activity;

	public AdsInitListener(SplashActivity splashActivity) {
		this.activity = splashActivity;
	}

	@Override
	public final void onInitializationComplete(@NonNull InitializationStatus status) {
		MobileAds.setRequestConfiguration(new RequestConfiguration.Builder()
				.build());
		MobileAds.setAppMuted(true);
		MobileAds.setAppVolume(0.0f);

		if (AdsTestUtils.isNetworkCountryInEU(activity.getApplicationContext())) {
			// Creates the shared instance on demand, so loadAd always has an object to run on.
			if (BaseApplication.instance == null) {
				BaseApplication.instance = new BaseApplication();
			}
			BaseApplication.instance.loadAd(activity);
		}

	}

}
