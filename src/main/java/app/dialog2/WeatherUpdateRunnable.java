/*
 * Loads and shows weather for WeatherDetailDialog in two steps chosen by action. Step 0 runs on a
 * worker thread, stores the current address's saved weather into dialog.weather, and posts step 1
 * to the UI thread. Step 1 checks the data and fills the binding's views. Both steps use the
 * dialog's shared fields: appSettingsStore, weather, units, context and binding.
 */
package app.dialog2;

import android.app.Activity;
import android.util.Log;

import com.velreza.liveradar.weathermap.R;
import com.velreza.liveradar.weathermap.data.model.address.Address;
import com.velreza.liveradar.weathermap.data.model.weather.Weather;

import app.binding.DialogWeatherDetailBinding;
import app.util.common.CommonUtils;
import app.weather.util.WeatherUtils;

public final class WeatherUpdateRunnable implements Runnable {
	public final int action;
	public final WeatherDetailDialog detail;

	public WeatherUpdateRunnable(WeatherDetailDialog weatherDetailDialog, int i) {
		this.action = i;
		this.detail = weatherDetailDialog;
	}

	@Override
	public final void run() {
		switch (action) {
			case 0:
				// Loads the weather of the current address off the UI thread
				WeatherDetailDialog dialog = detail;
				try {
					// Store errors are only logged, and weather keeps its previous value, which is
					// null on the first load.
					Address currentAddress = dialog.appSettingsStore.getCurrentAddress();
					if (currentAddress != null && currentAddress.getFormatted_address() != null) {
						String address = currentAddress.getFormatted_address();
						dialog.weather = dialog.appSettingsStore.getWeatherByAddress(address);
					}
				} catch (Exception e) {
					Log.e("DialogDetailHomeFragment", "Error fetching weather data: " + e.getMessage());
				}
				// Posted even when loading failed or there was no address, so the UI step always
				// runs and logs why nothing was shown. Nothing is posted if the fragment is
				// no longer attached.
				Activity activity = dialog.getActivity();
				if (activity != null) {
					activity.runOnUiThread(new WeatherUpdateRunnable(dialog, 1));
				}
				return;
			default:
				// Fills the views on the UI thread
				WeatherDetailDialog detail = this.detail;
				Weather weather = detail.weather;
				if (weather != null) {
					// Checks that currently, daily and hourly exist and that daily data is
					// non-empty before any get(0). The hourly list itself is not checked, but the
					// catch below handles a failure there.
					if (weather.getCurrently() == null || weather.getDaily() == null || weather.getHourly() == null || weather.getDaily().getData() == null || weather.getDaily().getData().isEmpty()) {
						Log.e("DialogDetailHomeFragment", "Weather data is not available");
						return;
					}

					try {
						// Parses the probability from a string and turns the fraction into a
						// percent: "0.35" becomes 35.0, which shows as "35%" in place of %1$s.
						// Text that isn't a number throws NumberFormatException and is caught
						// below.
						double precipPercent = Double.parseDouble(weather.getDaily().getData().get(0).getPrecipProbability()) * 100.0;
						String precipText2 = detail.context.getString(R.string.percent_chance_of_rain).replace("%1$s", Math.round(precipPercent) + "%");
						// Converts the offset in hours to milliseconds: "-5" becomes -18,000,000.
						// That value and the current time go to formatDate with the full-date
						// pattern.
						String formattedDate2 = CommonUtils.formatDate((int) (Float.parseFloat(weather.getOffset()) * 60.0F * 60.0F * 1000.0F), System.currentTimeMillis(), "EEEE, MMMM dd, yyyy");
						detail.updateTemperature(weather, detail.units);
						((DialogWeatherDetailBinding) detail.binding).conditionText.setText(weather.currently.summary);
						((DialogWeatherDetailBinding) detail.binding).precipText.setText(precipText2);
						String weatherIconAlt = weather.getHourly().getData().get(0).getIcon();
						// Compares the unrounded percent, so 19.6 keeps the hourly icon even
						// though the text shows "20%". Any value of 20 or more forces "rain".
						if (precipPercent >= 20) {
							weatherIconAlt = "rain";
						}
						((DialogWeatherDetailBinding) detail.binding).iconView.setWeatherIcon(WeatherUtils.getWeatherIconAlt(weatherIconAlt));
						((DialogWeatherDetailBinding) detail.binding).dateText.setText(formattedDate2);
						((DialogWeatherDetailBinding) detail.binding).detailText.setText(detail.buildSummary(weather, detail.units));
						return;
					} catch (Exception e) {
						Log.e("DialogDetailHomeFragment", "Error initializing view content: " + e.getMessage());
						return;
					}
				}
				// Reached when weather is still null after the load step.
				Log.e("DialogDetailHomeFragment", "Weather data is null");
		}
	}
}
