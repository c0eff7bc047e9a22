/*
 * Shows the air-quality detail screen: it checks and binds a list layout with a nested scale
 * section and header, sets up the pollutant list and ads, then fills the header and arc from an
 * AqiDetail. Every method casts the inherited binding field to ListScreenBinding, so that field
 * must hold what inflateBinding returns. setupViews creates the adapter and shows the progress
 * bar. showAirQuality later fills that adapter and hides the bar, so setupViews has to run first.
 * onResume records a screen view only once the activity field has been set.
 */
package com.velreza.liveradar.weathermap.ui.details.aqi;

import address.AddressListAdapter;
import base.BaseActivity;
import androidx.viewbinding.ViewBinding;
import app.map.MapControls;
import app.binding.ListScreenBinding;
import databinding.QualityScaleBinding;
import item.SelectableItem;
import app.support.CommonUtils;
import app.util.common.ViewFinder;
import app.weather.util.WeatherUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.core.adslib.sdk.AdManager;
import com.core.adslib.sdk.common.track.AppTrackingUtils;
import com.core.adslib.sdk.openbeta.AdsTestUtils;
import com.velreza.liveradar.weathermap.data.model.quality.AqiDetail;
import com.velreza.liveradar.weathermap.data.model.settings.AppUnits;
import com.velreza.liveradar.weathermap.data.model.weather.Weather;
import com.velreza.liveradar.weathermap.ui.customviews.ColorArcProgressBar;

import java.util.ArrayList;

public class QualityActivity extends BaseActivity {

    public static final int DEFAULT_INDEX = 0;
    public int currentIndex = DEFAULT_INDEX;
    public AddressListAdapter adapter;
    /**
     * Stays null until setupViews runs, and onResume checks it for that reason.
     */
    public QualityActivity activity;
    /**
     * Created in setupViews with this activity's lifecycle; it drives the exit popup and the
     * banner placed in the binding's container.
     */
    public AdManager adManager;

    @Override
    public final void setupViews() {
        activity = this;
        // The adapter is created here before the list view receives it, and showAirQuality submits
        // rows to it without a null check, so setupViews must come first.
        adapter = new AddressListAdapter(this, this);
        adManager = new AdManager(this, getLifecycle());
        ((ListScreenBinding) binding).listView.setItemAnimator(new DefaultItemAnimator());
        ((ListScreenBinding) binding).listView.setAdapter(adapter);
        ((ListScreenBinding) binding).listView.setNestedScrollingEnabled(false);
        ((ListScreenBinding) binding).progressBar.setVisibility(View.VISIBLE);
        // When AdsTestUtils.isInAppPurchase returns true, no ad is set up and the banner container
        // is hidden. Otherwise the exit popup is prepared and a banner is placed in that
        // container.
        if (!AdsTestUtils.isInAppPurchase(activity)) {
            adManager.initPopupInAppExit();
            adManager.initBannerOther(((ListScreenBinding) binding).container);
        } else {
            ((ListScreenBinding) binding).container.setVisibility(View.GONE);
        }
    }

    @Override
    public final void showAirQuality(AqiDetail aqiDetail) {
        // The cast truncates toward zero, so 87.9 becomes 87. This one int drives the description,
        // label, number text, arc colour and arc position.
        int aqiIndex = (int) aqiDetail.aqiIndex;

        ((TextView) ((ListScreenBinding) binding).controls.description).setText(WeatherUtils.getAqiDescription(this, aqiIndex));
        ((TextView) ((ListScreenBinding) binding).controls.label).setText(WeatherUtils.getAqiLabel(this, aqiIndex));
        ((TextView) ((ListScreenBinding) binding).controls.value).setText(aqiIndex + "");

        // Raw ArrayList that collects six rows, one per pollutant value in aqiDetail.
        ArrayList listItem = new ArrayList<>();
        // Each row takes a string-resource title, the pollutant value truncated to int, a flag and
        // a breakpoint table from WeatherUtils. Only this first row passes true for the flag.
        SelectableItem pm2_5 = new SelectableItem(getString(2131886843),
                (int) aqiDetail.pm25Value,
                true,
                WeatherUtils.aqiLevelBreakpoints);

        SelectableItem pm10 = new SelectableItem(getString(2131886842),
                (int) aqiDetail.pm10Value,
                false,
                WeatherUtils.pm10Breakpoints);

        SelectableItem so2 = new SelectableItem(getString(2131886844),
                (int) aqiDetail.so2Value,
                false,
                WeatherUtils.so2Breakpoints);

        SelectableItem no2 = new SelectableItem(getString(2131886840),
                (int) aqiDetail.no2Value,
                false,
                WeatherUtils.no2Breakpoints);

        SelectableItem o3 = new SelectableItem(getString(2131886841),
                (int) aqiDetail.o3Value,
                false,
                WeatherUtils.o3Breakpoints);

        SelectableItem co = new SelectableItem(getString(2131886839),
                (int) aqiDetail.coValue,
                false,
                WeatherUtils.coBreakpoints);

        // Insertion order is the display order: pm2_5, pm10, so2, no2, o3, co.
        listItem.add(pm2_5);
        listItem.add(pm10);
        listItem.add(so2);
        listItem.add(no2);
        listItem.add(o3);
        listItem.add(co);

        // The selected index is stored on the adapter before submitList hands it the rows.
        adapter.selectedIndex = ViewFinder.getSelectedIndex(this);
        adapter.submitList(listItem);
        ((ListScreenBinding) binding).toolbar.setNavigationOnClickListener(v -> onBackPressed());
        // stretches the index over the arc, whose maximum is 500
        float index = (aqiIndex * (500 / (float) 270));
        ((ColorArcProgressBar) ((ListScreenBinding) binding).controls.arcBar).setColors(
                WeatherUtils.getAqiColor(activity, aqiIndex)
        );
        ((ColorArcProgressBar) ((ListScreenBinding) binding).controls.arcBar).setCurrentValues(0);
        ((ColorArcProgressBar) ((ListScreenBinding) binding).controls.arcBar).setMaxValues(500);
        // The factor is computed in float, because the int division 500 / 270 would give 1. With
        // the factor of about 1.852, AQI 54 maps to 100, 135 maps to 250 and 270 maps to exactly
        // 500. The arc was reset to 0 and given its maximum above. The scaled value is applied
        // next, and then the progress bar shown since setupViews is hidden.
        CommonUtils.logDebug("index :: " + index);
        ((ColorArcProgressBar) ((ListScreenBinding) binding).controls.arcBar).setCurrentValues(index);
        ((ListScreenBinding) binding).progressBar.setVisibility(View.GONE);
    }

    /**
     * Weather updates leave this screen unchanged; its content comes only from showAirQuality.
     */
    @Override
    public final void bindWeather(Weather currentWeather, AppUnits appUnits) {

    }

    @Override
    public final void onResume() {
        super.onResume();
        // Skips logging while setupViews has not yet set activity. Otherwise "aqi_view" is sent as
        // the screen name on every resume.
        if (activity != null) {
            AppTrackingUtils.sendLogScreenView(activity, "aqi_view");
        }
    }

    // Binds the layout's views; the first missing required view is reported by its resource name.
    @Override
    public final ViewBinding inflateBinding(LayoutInflater inflater) {
        // Inflated with no parent and not attached; the returned view becomes the binding's root.
        View view = inflater.inflate(2131492899, null, false);
        // missingId always holds the id of the view about to be looked up, so a break reports
        // exactly the first view that was absent.
        int missingId = 2131296572;
        // Any break lookup leaves this block and falls through to the last throw. A complete
        // lookup returns from inside the nested blocks instead.
        lookup:
        {
            // This view and the next are only checked for presence; neither is passed to the
            // binding.
            if ((LinearLayout) ViewFinder.findChildViewById(view, 2131296572) == null) break lookup;
            missingId = 2131296796;
            if ((ImageView) ViewFinder.findChildViewById(view, 2131296796) == null) break lookup;
            missingId = 2131296912;
            // The scale section is a sub-layout: its children are searched inside it, and it is
            // cast to LinearLayout when wrapped.
            View scaleView = ViewFinder.findChildViewById(view, 2131296912);
            if (scaleView == null) break lookup;

            // The scale section keeps its own counter. If one of its children is absent, that id
            // is resolved through scaleView's resources.
            int scaleMissingId = 2131296420;
            scaleLookup:
            {
                if ((TextView) ViewFinder.findChildViewById(scaleView, 2131296420) == null) break scaleLookup;
                scaleMissingId = 2131296666;
                FrameLayout scaleFrame = (FrameLayout) ViewFinder.findChildViewById(scaleView, 2131296666);
                if (scaleFrame == null) break scaleLookup;
                scaleMissingId = 2131296851;
                ImageView scaleImage = (ImageView) ViewFinder.findChildViewById(scaleView, 2131296851);
                if (scaleImage == null) break scaleLookup;
                scaleMissingId = 2131297527;
                TextView levelLabel1 = (TextView) ViewFinder.findChildViewById(scaleView, 2131297527);
                if (levelLabel1 == null) break scaleLookup;
                scaleMissingId = 2131297528;
                TextView levelLabel2 = (TextView) ViewFinder.findChildViewById(scaleView, 2131297528);
                if (levelLabel2 == null) break scaleLookup;
                scaleMissingId = 2131297529;
                TextView levelLabel3 = (TextView) ViewFinder.findChildViewById(scaleView, 2131297529);
                if (levelLabel3 == null) break scaleLookup;
                scaleMissingId = 2131297530;
                TextView levelLabel4 = (TextView) ViewFinder.findChildViewById(scaleView, 2131297530);
                if (levelLabel4 == null) break scaleLookup;
                scaleMissingId = 2131297531;
                TextView levelLabel5 = (TextView) ViewFinder.findChildViewById(scaleView, 2131297531);
                if (levelLabel5 == null) break scaleLookup;
                scaleMissingId = 2131297532;
                TextView levelLabel6 = (TextView) ViewFinder.findChildViewById(scaleView, 2131297532);
                if (levelLabel6 == null) break scaleLookup;
                scaleMissingId = 2131297533;
                TextView levelLabel7 = (TextView) ViewFinder.findChildViewById(scaleView, 2131297533);
                if (levelLabel7 == null) break scaleLookup;
                scaleMissingId = 2131297615;
                TextView noteText1 = (TextView) ViewFinder.findChildViewById(scaleView, 2131297615);
                if (noteText1 == null) break scaleLookup;
                scaleMissingId = 2131297682;
                TextView noteText2 = (TextView) ViewFinder.findChildViewById(scaleView, 2131297682);
                if (noteText2 == null) break scaleLookup;
                scaleMissingId = 2131297787;
                LinearLayout scaleRow = (LinearLayout) ViewFinder.findChildViewById(scaleView, 2131297787);
                if (scaleRow == null) break scaleLookup;
                // The scale binding is built before the header is looked up, so a missing scale
                // child is reported ahead of any header problem.
                QualityScaleBinding scaleBinding = new QualityScaleBinding((LinearLayout) scaleView,
                        scaleFrame, scaleImage, levelLabel1, levelLabel2, levelLabel3, levelLabel4,
                        levelLabel5, levelLabel6, levelLabel7, noteText1, noteText2, scaleRow);

                // Back on the outer counter. headerView is a child of the root, so if it is absent
                // the code breaks the outer block, not scaleLookup.
                missingId = 2131296913;
                View headerView = ViewFinder.findChildViewById(view, 2131296913);
                if (headerView == null) break lookup;

                // The header gets a third counter, resolved through headerView's resources.
                int headerMissingId = 2131296372;
                headerLookup:
                {
                    ColorArcProgressBar arcBar = (ColorArcProgressBar) ViewFinder.findChildViewById(headerView, 2131296372);
                    if (arcBar == null) break headerLookup;
                    headerMissingId = 2131296432;
                    FrameLayout arcFrame = (FrameLayout) ViewFinder.findChildViewById(headerView, 2131296432);
                    if (arcFrame == null) break headerLookup;
                    headerMissingId = 2131297434;
                    TextView valueText = (TextView) ViewFinder.findChildViewById(headerView, 2131297434);
                    if (valueText == null) break headerLookup;
                    headerMissingId = 2131297496;
                    TextView labelText = (TextView) ViewFinder.findChildViewById(headerView, 2131297496);
                    if (labelText == null) break headerLookup;
                    headerMissingId = 2131297681;
                    TextView descriptionText = (TextView) ViewFinder.findChildViewById(headerView, 2131297681);
                    if (descriptionText == null) break headerLookup;
                    // The header root is cast to RelativeLayout; showAirQuality reaches these
                    // views through binding.controls.
                    MapControls controls = new MapControls((RelativeLayout) headerView,
                            arcBar, arcFrame, valueText, labelText, descriptionText);

                    // The remaining root children are checked in this order: container,
                    // progressBar, listView, toolbar.
                    missingId = 2131296947;
                    LinearLayout container = (LinearLayout) ViewFinder.findChildViewById(view, 2131296947);
                    if (container == null) break lookup;
                    missingId = 2131297163;
                    ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(view, 2131297163);
                    if (progressBar == null) break lookup;
                    missingId = 2131297236;
                    RecyclerView listView = (RecyclerView) ViewFinder.findChildViewById(view, 2131297236);
                    if (listView == null) break lookup;
                    missingId = 2131297390;
                    Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(view, 2131297390);
                    if (toolbar == null) break lookup;
                    // The root is cast to RelativeLayout, so a root of another type fails with
                    // ClassCastException rather than the missing-view error.
                    return new ListScreenBinding((RelativeLayout) view, scaleBinding, controls,
                            container, progressBar, listView, toolbar);
                }
                // Reached only through break headerLookup. For example, if arcBar and arcFrame
                // were found but valueText was not, headerMissingId names valueText.
                throw new NullPointerException("Missing required view with ID: "
                        .concat(headerView.getResources().getResourceName(headerMissingId)));
            }
            // Reached only through break scaleLookup, and names the first absent scale child.
            throw new NullPointerException("Missing required view with ID: "
                    .concat(scaleView.getResources().getResourceName(scaleMissingId)));
        }
        // Reached through any break lookup, including the one for a missing headerView.
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(missingId)));
    }

}
