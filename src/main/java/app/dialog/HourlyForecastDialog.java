/*
 * Dialog fragment with a full-screen window that shows a weather summary row and an hourly list,
 * and offers two cards plus a close icon. setupViews creates a ForecastPresenter, attaches this
 * view and starts it, and bindWeather fills the hourly adapter and the summary row from the
 * weather it receives. Clicks go to ForecastDialogClickListener, which, like onCancel, acts on
 * switchHolder and presenter to set the settings switch and the presenter's Fsi setting.
 * inflateBinding builds the binding from four required children and throws if any one is missing.
 */
package app.dialog;

import adapters.AddressListAdapter;
import app.binding.HourlyForecastBinding;
import app.binding.SettingsBinding;
import app.binding.row.SummaryRowBinding;
import app.settings.SettingsFragment;
import app.settings.SwitchHolder;
import app.ui.base.BindingDialogFragment;
import app.support.CommonUtils;
import helper.AppHelper;
import app.util.common.ViewFinder;
import app.weather.util.WeatherUtils;
import app.weather.view.ForecastPresenter;
import app.weather.view.WeatherView;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import prefs.PreferencesHelper;
import com.google.android.gms.common.util.CollectionUtils;
import com.velreza.liveradar.weathermap.R;
import com.velreza.liveradar.weathermap.data.model.settings.AppUnits;
import com.velreza.liveradar.weathermap.data.model.weather.DataHour;
import com.velreza.liveradar.weathermap.data.model.weather.Weather;

public class HourlyForecastDialog extends BindingDialogFragment<HourlyForecastBinding> implements WeatherView {

	public Context context;
	public Weather weather;
	/**
	 * When set, its owner must be a SettingsFragment, because the click listener and onCancel cast
	 * it to one.
	 */
	public SwitchHolder switchHolder;
	/**
	 * Null until setupViews runs; every use checks for null first.
	 */
	public ForecastPresenter presenter;


	@Override
	public final void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);
	}

	@Override
	@NonNull
	public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
		// Stored because bindWeather and the inset calculation below read this field rather than
		// calling getContext again.
		context = getContext();
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		if (dialog.getWindow() != null) {
			dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			dialog.getWindow().setGravity(Gravity.CENTER);
			ColorDrawable color = new ColorDrawable(Color.TRANSPARENT);
			// The transparent background is inset on all four sides by 8 dp, rounded to whole
			// pixels, around the full-screen window.
			int inset = Math
					.round(AppHelper.dipToPixels(context, 8.0f));
			InsetDrawable back = new InsetDrawable(color, inset);
			dialog.getWindow().setBackgroundDrawable(back);
			dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		}
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}



	/**
	 * Commits the add itself with container id 0, so the fragment is not placed in any view. If
	 * the commit throws IllegalStateException, for example after the host's state has been saved,
	 * the exception is logged and the dialog simply does not appear.
	 */
	@Override
	public final void show(@NonNull FragmentManager manager, @Nullable String tag) {
		try {
			FragmentTransaction ft = manager.beginTransaction();
			ft.add(0, this, tag);
			ft.commit();
		} catch (IllegalStateException ignored) {
			CommonUtils.logException(ignored);
		}
	}

	@Override
	public final void bindWeather(Weather weather, AppUnits units) {
		this.weather = weather;
		// Written on every call, before any check, so the flag is set even when weather is null.
		PreferencesHelper.getInstance().putBoolean("KEY_DIALOG_FSI", true);
		try {
			// Each link is checked, so the list gets an adapter only when there is at least one
			// hourly entry.
			if (this.weather != null && this.weather.hourly!=null && this.weather.hourly.data!=null && !this.weather.hourly.data.isEmpty()) {
				AddressListAdapter adapter = new AddressListAdapter(context);
				// UTC offset in hours converted to milliseconds
				int offset = (int) (Float.parseFloat(this.weather.getOffset()) * 60.0f * 60.0f * 1000.0f);
				((RecyclerView) binding.summaryRow.hourlyList).setItemAnimator(new DefaultItemAnimator());
				((RecyclerView) binding.summaryRow.hourlyList).setAdapter(adapter);
				// notifyDataSetChanged comes last, so the rows are rebound after timeOffset and
				// units are set.
				adapter.setData(this.weather.hourly.data);
				adapter.timeOffset = offset;
				adapter.units = units;
				adapter.notifyDataSetChanged();
			}
		} catch (NumberFormatException ex) {
			// Only a malformed offset is caught here. It is parsed before setAdapter, so the list
			// is then left without an adapter.
			CommonUtils.logException(ex);
		}

		try {
			// Any failure in this block, including a null hourly or currently object or a bad
			// number, is logged by the catch at the end and leaves the views not yet set
			// unchanged.
			if (this.weather != null && !CollectionUtils.isEmpty(this.weather.hourly.data)) {
				// The first hourly entry supplies temperature, summary, rain chance and icon,
				// while apparent temperature and wind come from currently.
				DataHour hourly = this.weather.hourly.data.get(0);
				String temperature = WeatherUtils.formatTemperature(hourly.getTemperature(), units) + "°";
				String summary = hourly.getSummary();
				String localizedSummary = WeatherUtils.getLocalizedSummary(context, summary);
				String appTemp = WeatherUtils.formatTemperature(this.weather.currently.getApparentTemperature(), units) + units.temperature;
				((TextView) binding.summaryRow.titleText).setText(context.getString(R.string.feels_like) + " " +appTemp);
				((TextView) binding.summaryRow.summaryText).setText(localizedSummary);
				((TextView) binding.summaryRow.addressText).setText(this.weather.addressFormatted);
				((TextView) binding.summaryRow.temperatureText).setText(temperature);
				// The probability is a fraction: "0.35" becomes 35.0, is rounded to 35 and
				// replaces the literal %1$s in the rain_chance string as "35%".
				double precipAmount = Double.parseDouble(hourly.getPrecipProbability()) * 100;
				String precipText = context.getString(R.string.rain_chance).replace("%1$s", Math.round(precipAmount) + "%");
				((TextView) binding.summaryRow.precipLabel).setText(precipText);
				// Same conversion as the list: an offset of "5.5" hours gives 5.5 × 3,600,000 =
				// 19,800,000 ms.
				int offset = (int) (Float.parseFloat(this.weather.getOffset()) * 60.0f * 60.0f * 1000.0f);
				// Follows the device's 12/24-hour setting, so 14:05 is shown as "02:05 PM" or
				// "14:05".
				if (!DateFormat.is24HourFormat(context)){
					((TextClock) binding.summaryRow.timeClock).setText(app.util.common.CommonUtils.formatNow(offset, "hh:mm a"));
				} else {
					((TextClock) binding.summaryRow.timeClock).setText(app.util.common.CommonUtils.formatNow(offset, "HH:mm"));
				}
				String textWindSpeed = context.getString(R.string.wind);
				// The stored speed is in miles per hour, which convertWindSpeed takes.
				double speedMph = this.weather.currently.getWindSpeed();
				double convertWindSpeed = WeatherUtils.convertWindSpeed(speedMph, units);
				String speedUnit = units.windspeed;
				// Shown as a whole number before the unit.
				String windSpeedText  = Math.round((double) Math.round(convertWindSpeed)) + speedUnit;
				String windText = textWindSpeed + " " + windSpeedText;
				((TextView) binding.summaryRow.windText).setText(windText);
				((ImageView) binding.summaryRow.iconImage).setImageResource(WeatherUtils.getWeatherIconWidget(hourly.getIcon()));
			}
		} catch (Exception ex) {
			CommonUtils.logException(ex);
		}
	}

	@Override
	public final void setupViews() {
		this.context = getContext();
		// attachView comes before start, so the presenter already has this view when it starts.
		this.presenter = new ForecastPresenter(context, 0);
		this.presenter.attachView(this);
		this.presenter.start();
	}

	/**
	 * Has the same effect on the switch and presenter as the close icon. The dialog is already
	 * being cancelled, so there is no dismiss here.
	 */
	@Override
	public final void onCancel(@NonNull DialogInterface dialog) {
		if (this.switchHolder != null) {
			((SettingsBinding) ((SettingsFragment) this.switchHolder.owner).binding).switch1.setChecked(false);
		}
		if (this.presenter != null) {
			this.presenter.setFsiEnabled(false);
		}
	}

	@Override
	public final void setupListeners() {
		// These codes match the listener's switch: 0 for the first card, 1 for the second, and 2
		// for the close icon.
		binding.firstCard.setOnClickListener(new ForecastDialogClickListener(this,0));
		binding.secondCard.setOnClickListener(new ForecastDialogClickListener(this,1));
		binding.closeIcon.setOnClickListener(new ForecastDialogClickListener(this,2));
	}

	@Override
	public final ViewBinding inflateBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
		View view = inflater.inflate(2131492977, container, false);
		// id of the required child that is checked next, reported if missing
		int id = 2131296429;
		CardView optionCard1 = (CardView) ViewFinder.findChildViewById(view, 2131296429);
		if (optionCard1 != null) {
			id = 2131296487;
			CardView optionCard2 = (CardView) ViewFinder.findChildViewById(view, 2131296487);
			if (optionCard2 != null) {
				id = 2131296715;
				View summaryView = ViewFinder.findChildViewById(view, 2131296715);
				if (summaryView != null) {
					// The summary child gets its own binding before the close icon is looked up.
					SummaryRowBinding summaryRow = SummaryRowBinding.bind(summaryView);
					id = 2131296812;
					ImageView closeIcon = (ImageView) ViewFinder.findChildViewById(view, 2131296812);
					if (closeIcon != null) {
						// The inflated root must be a FrameLayout, or this cast fails.
						return new HourlyForecastBinding((FrameLayout) view, optionCard1, optionCard2, summaryRow, closeIcon);
					}
				}
			}
		}
		String resourceName = view.getResources().getResourceName(id);
		// A missing child ends in this exception rather than a null binding, so a layout without
		// any one of the four views fails at inflation.
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}
}
