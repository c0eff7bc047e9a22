/*
 * Shows an air quality index card for the weather's location. The constructor stores the context
 * and weather, then inflates the layout. inflateBinding looks up each required child view and
 * either builds the binding or throws, naming the first missing view. attachToActivity shows the
 * progress bar and starts a background load for the weather's coordinates, delivering results to a
 * ListenerAdapter on the main thread. showAqi then hides the progress bar and fills every text
 * from aqiValue, so aqiValue must be set before it is called.
 */
package app.weather.cards;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velreza.liveradar.weathermap.data.model.address.DaoSession;
import com.velreza.liveradar.weathermap.data.model.weather.Weather;

import app.ui.base.BindingFrameView;
import bindings.AirQualityBinding;
import app.weather.WeatherTaskHolder;
import androidx.viewbinding.ViewBinding;
import app.notification.ListenerAdapter;
import app.location.LocationSource;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import app.session.AppSession;
import app.support.CommonUtils;
import tasks.DelayedAction;
import app.util.common.ViewFinder;
import app.weather.util.WeatherUtils;

public final class AirQualityCard extends BindingFrameView {

    public final Context context;
    public Weather weather;
    /**
     * Index read by showAqi to set the shown number, the color, the description and the label. It
     * starts at 0 and is a public field written from outside this class.
     */
    public int aqiValue = 0;
    public int aqiLevel = 0;

    public AirQualityCard(Context ctx, Weather wx) {
        super(ctx);
        context = ctx;
        weather = wx;
        DaoSession daoSession = AppSession.getInstance().daoSession;
        inflateLayout();
    }

    /**
     * Joins a localized string with an HTML link in white font. showAqi parses the result with
     * Html.fromHtml and shows it in the source text, which setupViews makes clickable.
     */
    private String getHtmlText() {
        return context.getString(2131886499)
                + "<font color='#FFFFFF'> <a href=\\\"...\\\"> aqicn.org</a></font>";
    }

    @Override
    public final ViewBinding inflateBinding(LayoutInflater inflater) {
        // Inflated with a null parent and attachToRoot false, so the root is not attached here and
        // is only wrapped by the binding.
        View root = inflater.inflate(2131493207, null, false);
        // Tracks the id of the first required view that is missing.
        int missingId = 2131296477;
        // Each level sets missingId before its lookup, so on failure it holds the id of the view
        // that came back null. For example, if the details layout is found but the result image is
        // not, the message names the result image's resource.
        LinearLayout detailsLayout = (LinearLayout) ViewFinder.findChildViewById(root, 2131296477);
        if (detailsLayout != null) {
            // The layout's root view must be a LinearLayout, or this cast throws
            // ClassCastException.
            LinearLayout rootLayout = (LinearLayout) root;
            missingId = 2131296847;
            ImageView resultImage = (ImageView) ViewFinder.findChildViewById(root, 2131296847);
            if (resultImage != null) {
                missingId = 2131296851;
                ImageView iconImage = (ImageView) ViewFinder.findChildViewById(root, 2131296851);
                if (iconImage != null) {
                    missingId = 2131297166;
                    ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(root, 2131297166);
                    if (progressBar != null) {
                        missingId = 2131297437;
                        TextView aqiValueText = (TextView) ViewFinder.findChildViewById(root, 2131297437);
                        if (aqiValueText != null) {
                            missingId = 2131297496;
                            TextView aqiLabelText = (TextView) ViewFinder.findChildViewById(root, 2131297496);
                            if (aqiLabelText != null) {
                                missingId = 2131297564;
                                TextView sourceText = (TextView) ViewFinder.findChildViewById(root, 2131297564);
                                if (sourceText != null) {
                                    missingId = 2131297681;
                                    TextView aqiDescriptionText = (TextView) ViewFinder.findChildViewById(root, 2131297681);
                                    if (aqiDescriptionText != null) {
                                        missingId = 2131297787;
                                        LinearLayout indicatorLayout = (LinearLayout) ViewFinder.findChildViewById(root, 2131297787);
                                        if (indicatorLayout != null) {
                                            return new AirQualityBinding(rootLayout,
                                                    detailsLayout, resultImage, iconImage, progressBar, aqiValueText,
                                                    aqiLabelText, sourceText, aqiDescriptionText, indicatorLayout);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its resource name for the message. Inflation
        // therefore fails loudly instead of returning a binding with a null view.
        String s = "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId));
        throw new NullPointerException(s);
    }

    @Override
    public final void attachToActivity(Context ctx) {
        super.attachToActivity(ctx);
        // Built from the context stored at construction, not from the ctx argument passed to this
        // method.
        WeatherTaskHolder reader = new WeatherTaskHolder(context);
        ((AirQualityBinding) binding).progressBar.setVisibility(View.VISIBLE);
        ((AirQualityBinding) binding).resultImage.setVisibility(View.GONE);
        // The coordinates are stored as strings. A non-numeric value throws NumberFormatException
        // and a null one throws NullPointerException, and nothing in this method catches either.
        double lat = Double.parseDouble(weather.latitude);
        double lon = Double.parseDouble(weather.longitude);
        LocationSource loader = new LocationSource(reader, lat, lon, 2);
        // subscribeOn runs the source's work on the io scheduler. observeOn hands results to the
        // ListenerAdapter on the main thread, where views may be touched.
        Observable.create(loader).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ListenerAdapter(this, 16));
    }

    @Override
    public int getLayoutId() {
        // Same layout resource that inflateBinding inflates.
        return 2131493207;
    }

    /**
     * The source text gets action 0 and the details layout gets action 1, which
     * AirQualityClickListener maps to the data source site and to the details screen.
     */
    @Override
    public final void setupViews() {
        ((AirQualityBinding) binding).sourceText.setOnClickListener(new AirQualityClickListener(this, 0));
        ((AirQualityBinding) binding).detailsLayout.setOnClickListener(new AirQualityClickListener(this, 1));
    }

    /**
     * Reverses the visibility set in attachToActivity, then derives the number, color, description
     * and label from aqiValue. For example, an aqiValue of 42 is shown as "42", and the same color
     * is applied to both the value and the description.
     */
    public final void showAqi() {
        Context ctx = context;
        // Steps run in order inside one try. If a step throws, the views already updated keep
        // their new state and the later steps are skipped.
        try {
            ((AirQualityBinding) binding).resultImage.setVisibility(View.VISIBLE);
            ((AirQualityBinding) binding).progressBar.setVisibility(View.GONE);
            ((AirQualityBinding) binding).aqiValueText.setText(aqiValue + "");
            ((AirQualityBinding) binding).aqiValueText.setTextColor(WeatherUtils.getAqiColor(ctx, aqiValue));
            ((AirQualityBinding) binding).aqiDescriptionText.setText(WeatherUtils.getAqiDescription(ctx, aqiValue));
            ((AirQualityBinding) binding).aqiDescriptionText.setTextColor(WeatherUtils.getAqiColor(ctx, aqiValue));
            ((AirQualityBinding) binding).aqiLabelText.setText(WeatherUtils.getAqiLabel(ctx, aqiValue));
            ((AirQualityBinding) binding).indicatorLayout.post(new DelayedAction(this, 11));
            ((AirQualityBinding) binding).sourceText.setText(Html.fromHtml(getHtmlText(), 63), TextView.BufferType.SPANNABLE);
        }
        catch (Exception e) {
            // The exception is only logged, not rethrown, so the card stays partly filled.
            CommonUtils.logDebug(e);
        }
    }
}
