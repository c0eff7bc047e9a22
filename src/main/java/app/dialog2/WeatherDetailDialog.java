/*
 * Shows today's weather for the saved current address. setupViews reads the settings store and
 * units, then starts a background WeatherUpdateRunnable. That runnable loads weather and posts a
 * UI pass, which fills the views with updateTemperature and buildSummary. weather is written on
 * the worker thread and read by the UI pass and the details click, so it stays null until loading
 * finishes. onAttach requires the parent fragment or the host to implement WeatherDetailListener.
 */
package app.dialog2;

import androidx.viewbinding.ViewBinding;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.core.adslib.sdk.common.track.AppTrackingUtils;
import prefs.PreferencesHelper;
import com.google.android.material.card.MaterialCardView;
import com.velreza.liveradar.weathermap.R;
import com.velreza.liveradar.weathermap.data.local.database.AppSettingsStore;
import com.velreza.liveradar.weathermap.data.model.settings.AppUnits;
import com.velreza.liveradar.weathermap.data.model.settings.UnitModel;
import com.velreza.liveradar.weathermap.data.model.weather.Weather;
import com.velreza.liveradar.weathermap.ui.customviews.WeatherIconView;

import java.util.concurrent.Executors;

import app.binding.DialogWeatherDetailBinding;
import app.support.CommonUtils;
import app.ui.base.BindingDialogFragment;
import helper.AppHelper;
import app.util.common.ViewFinder;
import app.weather.util.WeatherUtils;

public class WeatherDetailDialog extends BindingDialogFragment<DialogWeatherDetailBinding> {
	public Context context;
	public AppSettingsStore appSettingsStore;
	public AppUnits units;
	public WeatherDetailListener listener;
	public Weather weather;

	@Override
	public final ViewBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
		// Views are looked up in order, and id is updated before each lookup so the exception
		// names the first missing one.
		View view = inflater.inflate(R.layout.dialog_weather_detail, container, false);
		int id = R.id.close_card;
		MaterialCardView closeCard = ViewFinder.findView(view, id);
		if (closeCard != null) {
			id = R.id.details_card;
			MaterialCardView detailsCard = ViewFinder.findView(view, id);
			if (detailsCard != null) {
				id = R.id.ll_container;
				FrameLayout contentLayout = ViewFinder.findView(view, id);
				if (contentLayout != null) {
					id = R.id.icon_view;
					WeatherIconView iconView = ViewFinder.findView(view, id);
					if (iconView != null) {
						id = R.id.precip_text;
						TextView precipText = ViewFinder.findView(view, id);
						if (precipText != null) {
							id = R.id.tv_summary;
							TextView detailText = ViewFinder.findView(view, id);
							if (detailText != null) {
								id = R.id.temperature_text;
								TextView temperatureText = ViewFinder.findView(view, id);
								if (temperatureText != null) {
									id = R.id.unit_text;
									TextView unitText = ViewFinder.findView(view, id);
									if (unitText != null) {
										id = R.id.date_text;
										TextView dateText = ViewFinder.findView(view, id);
										if (dateText != null) {
											id = R.id.condition_text;
											TextView conditionText = ViewFinder.findView(view, id);
											if (conditionText != null) {
												// The root must be a FrameLayout, or this cast
												// throws ClassCastException.
												return new DialogWeatherDetailBinding((FrameLayout) view, closeCard, detailsCard, contentLayout, iconView, precipText, detailText, temperatureText, unitText, dateText, conditionText);
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}

		String resourceName = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	@Override
	public final void setupViews() {
		context = getContext();
		AppTrackingUtils.sendLogScreenView(context, "weather_detail_dialog_view");
		// Counts how often the dialog is shown. The count starts at 0 when absent, so a stored 3
		// becomes 4. putInt takes the value first and the key second.
		int countClick = PreferencesHelper.getInstance().sharedPreferences.getInt("COUNT_DIALOG_WEATHER_DETAIL", 0);
		PreferencesHelper.getInstance().putInt(countClick + 1, "COUNT_DIALOG_WEATHER_DETAIL");
		// Both must be set before the worker starts. The worker reads appSettingsStore, and the UI
		// pass reads units.
		appSettingsStore = new AppSettingsStore(context);
		units = appSettingsStore.getUnits();
		// A new single-thread executor is created on each setup.
		Executors.newSingleThreadExecutor().execute(new WeatherUpdateRunnable(this, 0));
	}

	@Override
	public final void setupListeners() {
		// detailsCard maps to action 0 (open details) and closeCard to action 1 (close).
		binding.detailsCard.setOnClickListener(new WeatherDetailClickListener(this, 0));
		binding.closeCard.setOnClickListener(new WeatherDetailClickListener(this, 1));
	}

	/**
	 * Uses only the first daily entry, so an empty list throws. The UI pass checks for that before
	 * calling. Humidity is a fraction: 0.654 becomes 65.4, which rounds to "65 %". The
	 * units.temperature string follows each rounded high and low directly.
	 */
	public final String buildSummary(Weather weatherData, AppUnits units) {
		int maxTemp = WeatherUtils.getTemperatureValue(weatherData.getDaily().getData().get(0).getTemperatureMax(), units);
		int minTemp = WeatherUtils.getTemperatureValue(weatherData.getDaily().getData().get(0).getTemperatureMin(), units);
		double humidity = weatherData.getDaily().getData().get(0).getHumidity()*100;
		String humid = Math.round(humidity) + " %";
		StringBuilder humidityBuilder = new StringBuilder();
		humidityBuilder.append(context.getString(R.string.humidity_label)).append(" ").append(humid);

		return context.getString(R.string.summary_label) +
				" - " +
				WeatherUtils.getLocalizedSummary(context, weatherData.getDaily().getData().get(0).getSummary()) +
				". " +
				context.getString(R.string.high_label) +
				" " +
				maxTemp +
				units.temperature + ", " +
				context.getString(R.string.low_label) +
				" " +
				minTemp +
				units.temperature +
				// Add Humidity Part
				". " +
				humidityBuilder.toString();
	}

	public final void updateTemperature(Weather weather, AppUnits units) {
		try {
			// celsius is the first hourly temperature rounded as given. fahrenheit is the same
			// value passed through celsiusToFahrenheit and then rounded.
			long celsius = Math.round(weather.getHourly().getData().get(0).getTemperature());
			long fahrenheit = Math.round(AppHelper.celsiusToFahrenheit(weather.getHourly().getData().get(0).getTemperature()));
			if (UnitModel.Temperature.TEMPERATURE_C.getType().equalsIgnoreCase(units.temperature)) {
				// Pads single digits from 0 to 9 with a leading zero, so 7 shows as "07", 12 as
				// "12" and -3 as "-3".
				if (celsius < 10 && celsius >= 0) {
					binding.temperatureText.setText("0" + celsius);
				} else {
					binding.temperatureText.setText(celsius + "");
				}
			}
			// If units.temperature matches neither type, the number is left unchanged but the unit
			// text is still set.
			if (UnitModel.Temperature.TEMPERATURE_F.getType().equalsIgnoreCase(units.temperature)) {
				if (fahrenheit < 10 && fahrenheit >= 0) {
					binding.temperatureText.setText("0" + fahrenheit);
				} else {
					binding.temperatureText.setText(fahrenheit + "");
				}
			}
			binding.unitText.setText(units.temperature);
		} catch (Exception e) {
			CommonUtils.logDebug(e);
		}
	}

	@Override
	public final void onAttach(Context context) {
		super.onAttach(context);
		if (getParentFragment() instanceof WeatherDetailListener) {
			listener = (WeatherDetailListener) getParentFragment();
		} else if (context instanceof WeatherDetailListener) {
			listener = (WeatherDetailListener) context;
		} else {
			throw new RuntimeException(context + " must implement DialogWeatherDetailListener");
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(1, 2131951923);
	}
}
