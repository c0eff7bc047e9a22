/*
 * Handles the two weather detail cards. Code 0 logs an event and asks MainActivity to open daily
 * details for the loaded weather's formatted address, then dismisses. Any other code logs a close
 * event and dismisses. Details are not opened if the listener or weather is null, for example
 * before the background load has finished or when it failed. They are also not opened when the
 * address is null.
 */
package app.dialog2;

import android.view.View;

import com.core.adslib.sdk.common.track.AppTrackingUtils;
import com.velreza.liveradar.weathermap.data.model.weather.Weather;
import com.velreza.liveradar.weathermap.ui.main.MainActivity;

public final class WeatherDetailClickListener implements View.OnClickListener {
	public final int action;
	public final WeatherDetailDialog detail;

	public WeatherDetailClickListener(WeatherDetailDialog weatherDetailDialog, int i) {
		this.action = i;
		this.detail = weatherDetailDialog;
	}

	@Override
	public final void onClick(View view) {
		switch (action) {
			case 0:
				WeatherDetailDialog weatherDetailDialog = detail;
				AppTrackingUtils.sendLogEventOther(weatherDetailDialog.context, "dialog_weather_detail_btn_view");
				WeatherDetailListener weatherDetailListener = weatherDetailDialog.listener;
				if (weatherDetailListener != null && weatherDetailDialog.weather != null) {
					MainActivity mainActivity = (MainActivity) weatherDetailListener;
					Weather weather = weatherDetailDialog.weather;
					if (weather.getAddressFormatted() != null) {
						// Calls openDetails with index 0 and the key "KEY_DAILY_DETAILS".
						mainActivity.openDetails(0, weather.getAddressFormatted(), "KEY_DAILY_DETAILS");
					}
				}
				weatherDetailDialog.dismiss();
				return;
			default:
				WeatherDetailDialog weatherDetailDialog2 = detail;
				AppTrackingUtils.sendLogEventOther(weatherDetailDialog2.context, "dialog_weather_detail_close");
				weatherDetailDialog2.dismiss();
		}
	}
}
