/*
 * Configuration screen for a home-screen widget, opened either by the launcher's configure action
 * or from inside the app with a WidgetInfo extra. initViews creates a WidgetLocationPresenter,
 * registers its broadcast receiver and EventBus subscription, and fills the address label through
 * applyState. It then picks a preview image and calls configureSlider, which shows or hides the
 * slider controls and the preview background. onDestroy must balance initViews by calling the
 * presenter's unregister. handleBack reports the widget id to the host as OK; until then, the
 * CANCELED result set during setup stands.
 */
package com.velreza.liveradar.weathermap.widgets.config;

import widget.config.WidgetInfo;

import app.ui.base.BaseAdsActivity;
import app.ui.base.BaseView;
import app.ui.base.PermissionCallback;

import app.widget4.AlphaSeekBarListener;
import app.widget4.AnchorInfo;
import app.widget4.WidgetAddressListener;
import app.widget4.WidgetConfigClickListener;
import app.widget4.WidgetLocationPresenter;

import app.data.AddressRepository;

import app.location.LocationCenter;
import app.support.CommonUtils;
import app.binding.SeekBarBinding;
import callbacks.ResultCallbacks;
import androidx.viewbinding.ViewBinding;

import android.Manifest;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.viewbinding.ViewBindings;

import com.karumi.dexter.Dexter;
import com.velreza.liveradar.weathermap.R;
import com.velreza.liveradar.weathermap.data.model.address.Address;
import com.velreza.liveradar.weathermap.widgets.view.WidgetProviderDailyH14x2;
import com.velreza.liveradar.weathermap.widgets.view.WidgetProviderH1Hourly4x2;
import com.velreza.liveradar.weathermap.widgets.view.WidgetProviderH1Hourly4x3;
import com.velreza.liveradar.weathermap.widgets.view.WidgetProviderH1Info4x2;
import com.velreza.liveradar.weathermap.widgets.view.WidgetProviderInfoH1_4x4;
import com.velreza.liveradar.weathermap.widgets.view.Widget_Info_SS_1x2_a;
import com.velreza.liveradar.weathermap.widgets.view.Widget_Info_SS_1x2_b;
import com.velreza.liveradar.weathermap.widgets.view.Widget_Info_SS_3x3;
import com.velreza.liveradar.weathermap.widgets.view.Widget_Info_SS_4x2;

import org.greenrobot.eventbus.EventBus;

import prefs.PreferencesHelper;

public class WidgetConfigActivity extends BaseAdsActivity implements WidgetAddressListener {
    /**
     * Equal to INVALID_APPWIDGET_ID; configureSlider also passes it as the slider's starting
     * progress.
     */
    public static final int DEFAULT_ID = AppWidgetManager.INVALID_APPWIDGET_ID;
    /**
     * Read from the launching intent, defaulting to 0; handleBack reports it only when it differs
     * from INVALID_APPWIDGET_ID.
     */
    public int appWidgetId;

    public WidgetConfigActivity activity;

    /**
     * Set when the intent's KEY_TYPE_WIDGET_CONFIG extra equals WIDGET_CONFIG_IN_APP, ignoring
     * case; widgetConfig then supplies the preview and provider name instead of AppWidgetManager.
     */
    public boolean fromInAppConfig = false;
    public WidgetInfo widgetConfig;

    /**
     * Read by applyPreviewAlpha as a percentage and scaled to the 0–255 alpha range.
     */
    public int opacity = 0;

    /**
     * Created in initViews and released in onDestroy; it is null before initViews runs, hence the
     * null checks.
     */
    public WidgetLocationPresenter locationController;

    /**
     * Holds the last state given to applyState; it starts as a blank AnchorInfo until initViews
     * loads the saved address.
     */
    public AnchorInfo state = new AnchorInfo(0);

    // Activity result launcher
    public final ActivityResultLauncher<Intent> permissionLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ResultCallbacks(this, 8));


    @Override
    public final void onDestroy() {
        super.onDestroy();
        WidgetLocationPresenter controller = this.locationController;
        if (controller != null) {
            // Balances the presenter's register call in initViews.
            controller.unregister();
        }
    }

    @Override
    public final ViewBinding inflateBinding(LayoutInflater layoutInflater) {
        // Each required child is looked up in turn, and the first missing one breaks the chain, so
        // control falls through to the exception at the end.
        View view = layoutInflater.inflate(2131492895, null, false);
        // Id of the view being looked up, reported if it is missing
        int id = 2131296441;
        TextView titleText = (TextView) ViewBindings.findChildViewById(view, 2131296441);
        if (titleText != null) {
            id = 2131296458;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, 2131296458);
            if (subtitleText != null) {
                id = 2131296475;
                ImageView leftIcon = (ImageView) ViewBindings.findChildViewById(view, 2131296475);
                if (leftIcon != null) {
                    id = 2131296480;
                    TextView valueText = (TextView) ViewBindings.findChildViewById(view, 2131296480);
                    if (valueText != null) {
                        id = 2131296804;
                        ImageView iconView = (ImageView) ViewBindings.findChildViewById(view, 2131296804);
                        if (iconView != null) {
                            id = 2131296859;
                            ImageView maxIcon = (ImageView) ViewBindings.findChildViewById(view, 2131296859);
                            if (maxIcon != null) {
                                id = 2131297270;
                                AppCompatSeekBar seekBar = (AppCompatSeekBar) ViewBindings.findChildViewById(view, 2131297270);
                                if (seekBar != null) {
                                    id = 2131297435;
                                    TextView labelView = (TextView) ViewBindings.findChildViewById(view, 2131297435);
                                    if (labelView != null) {
                                        id = 2131297539;
                                        TextView maxLabel = (TextView) ViewBindings.findChildViewById(view, 2131297539);
                                        if (maxLabel != null) {
                                            id = 2131297691;
                                            TextView currentLabel = (TextView) ViewBindings.findChildViewById(view, 2131297691);
                                            if (currentLabel != null) {
                                                id = 2131297789;
                                                LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(view, 2131297789);
                                                if (container != null) {
                                                    // The root is cast to RelativeLayout, so the
                                                    // inflated layout's root must be of that type.
                                                    return new SeekBarBinding((RelativeLayout) view, titleText, subtitleText,
                                                            leftIcon, valueText, iconView, maxIcon, seekBar, labelView,
                                                            maxLabel, currentLabel, container);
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
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void handleBack() {
        try {
            // With an invalid id, no OK result is set and the CANCELED result from initViews
            // stays; any exception is only logged.
            if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
                setResult(RESULT_OK, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId));
            }
        } catch (Exception e) {
            Log.e("Exception", "onBackPressedDispatcher: " + e.getMessage());
        }
    }

    @Override
    public final void initViews() {
        this.activity = this;

        // Initialize presenter and attach view
        WidgetLocationPresenter presenter = new WidgetLocationPresenter(this);
        this.locationController = presenter;
        // The presenter.callback read below is cast to WidgetConfigActivity, so whatever register
        // stores must be this activity.
        presenter.register(this);

        // Register the location broadcast receiver
        LocationCenter locationCenter = presenter.locationCenter;
        // The receiver listens for the DETECT_LOCATION action only.
        IntentFilter filter = new IntentFilter("DETECT_LOCATION");
        Context context = locationCenter.context;
        com.facebook.internal.d_2 receiver = locationCenter.retryHandler;
        // On API 33 and above, the receiver is registered as not exported. Older versions use the
        // plain registerReceiver call.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
        CommonUtils.logDebug("LocationCenter: BroadcastReceiver registered.");
        // The same presenter is also subscribed to the default EventBus.
        EventBus.getDefault().register(presenter);

        // Load the saved address into a fresh state and show it
        presenter.widgetInfo = new AnchorInfo(0);
        AddressRepository repository = presenter.store;
        Address address = repository.getCurrentAddress();
        if (address != null) {
            presenter.widgetInfo.orientationHelper = address.getFormatted_address();
        } else {
            presenter.widgetInfo.orientationHelper = presenter.activity.getString(2131886340);
        }
        AnchorInfo newState = presenter.widgetInfo;
        newState.position = 0;
        newState.coordinate = 1;
        newState.layoutFromEnd = true;
        // valid mirrors the location setting; applyState turns it into the accent or gray
        // background of subtitleText.
        newState.valid = repository.settingsStore.isLocationEnabled();
        BaseView view = presenter.callback;
        if (view != null) {
            WidgetAddressListener listener = (WidgetAddressListener) view;
            ((WidgetConfigActivity) listener).applyState(presenter.widgetInfo);
        }

        ((SeekBarBinding) binding).leftIcon.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1 ? View.VISIBLE : View.GONE);
        // The storage read permission is requested only when the wallpaper preference is on and
        // the API level is at least 27 (O_MR1); the same level decides whether leftIcon is shown.
        if (PreferencesHelper.getInstance().sharedPreferences.getBoolean("KEY_BOOLEAN_WALLPAPER", false) &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            Dexter.withActivity(this)
                    .withPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    .withListener(new PermissionCallback(this, 1))
                    .check();
        }
        Intent intent = getIntent();
        // For in-app setup, the WidgetInfo arrives under the KEY_APP_WIDGET_ID extra, and
        // valueText is hidden.
        if (intent != null && "WIDGET_CONFIG_IN_APP".equalsIgnoreCase(intent.getStringExtra("KEY_TYPE_WIDGET_CONFIG"))) {
            widgetConfig = (WidgetInfo) intent.getSerializableExtra("KEY_APP_WIDGET_ID");
            ((SeekBarBinding) binding).valueText.setVisibility(View.GONE);
            fromInAppConfig = true;
        }
        // The in-app launch goes on here too, to its preview and slider.
        if (fromInAppConfig || intent != null && AppWidgetManager.ACTION_APPWIDGET_CONFIGURE.equals(intent.getAction())) {
            // Without an id extra, the default 0 equals INVALID_APPWIDGET_ID, so handleBack will
            // not replace the CANCELED result.
            appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);
            // CANCELED is set first, so leaving without confirming makes the host discard the new
            // widget. handleBack overwrites this with OK.
            setResult(RESULT_CANCELED, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId));
            if (fromInAppConfig) {
                // Set Image
                ((SeekBarBinding) binding).maxIcon.setImageResource(widgetConfig.resId);

                // Set data for seek bar
                configureSlider(widgetConfig.widgetClass.getName());
            } else {
                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this
                );
                // getAppWidgetInfo returns null for an unknown id; in that case neither the
                // preview nor the slider is set up.
                AppWidgetProviderInfo info = appWidgetManager.getAppWidgetInfo(appWidgetId);
                if (info != null) {
                    try {
                        // If Class.forName fails, the catch below logs it and the preview image is
                        // left unset.
                        Class widgetClass = Class.forName(info.provider.getClassName());
                        // Starts from the provider's declared preview; only the four street-style
                        // providers are swapped for bundled drawables, e.g. Widget_Info_SS_3x3
                        // shows im_widget_preview_street_style_3x3.
                        int resId = info.previewImage;
                        if (Widget_Info_SS_1x2_a.class.equals(widgetClass)) {
                            resId = R.drawable.im_widget_preview_street_style_1x2_a;
                        } else if (Widget_Info_SS_1x2_b.class.equals(widgetClass)) {
                            resId = R.drawable.im_widget_preview_street_style_1x2_b;
                        } else if (Widget_Info_SS_3x3.class.equals(widgetClass)) {
                            resId = R.drawable.im_widget_preview_street_style_3x3;
                        } else if (Widget_Info_SS_4x2.class.equals(widgetClass)) {
                            resId = R.drawable.im_widget_preview_street_style_4x2;
                        }
                        ((SeekBarBinding) binding).maxIcon.setImageResource(resId);

                    } catch (Exception e) {
                        CommonUtils.logException(e);
                    }
                    try {
                        ComponentName component = info.provider;
                        if (component != null) {
                            String widgetProvider = component.getClassName();
                        }
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                    }
                    // Set data for seek bar
                    configureSlider(info.provider.getClassName());
                }
            }
        } else {
            // Any other launch has no widget to configure, so the screen closes.
            finish();
        }
    }

    @Override
    public final void onPermissionResult(String permission) {
        // Only a fine-location grant triggers a location settings request; other permissions are
        // ignored here.
        if (Manifest.permission.ACCESS_FINE_LOCATION.equalsIgnoreCase(permission)) {
            WidgetLocationPresenter controller = this.locationController;
            if (controller != null) {
                // Holding the presenter's monitor keeps this request from interleaving with other
                // code synchronized on the same presenter.
                synchronized (controller) {
                    LocationCenter locationCenter = controller.locationCenter;
                    if (locationCenter != null) {
                        locationCenter.requestLocationSettings();
                    }
                }
            }
        }
    }

    /**
     * Each clickable view gets its own WidgetConfigClickListener, told apart by the integers 0 to
     * 4; what each number does is decided in that listener.
     */
    @Override
    public final void initListeners() {
        ((SeekBarBinding) binding).subtitleText.setOnClickListener(new WidgetConfigClickListener(this, 0));
        ((SeekBarBinding) binding).maxLabel.setOnClickListener(new WidgetConfigClickListener(this, 1));
        ((SeekBarBinding) binding).titleText.setOnClickListener(new WidgetConfigClickListener(this, 2));
        ((SeekBarBinding) binding).valueText.setOnClickListener(new WidgetConfigClickListener(this, 3));
        ((SeekBarBinding) binding).leftIcon.setOnClickListener(new WidgetConfigClickListener(this, 4));
    }

    /**
     * When show is true, the preview background's alpha comes from opacity, e.g. opacity 50 gives
     * 50*255/100 = 127 after integer division; otherwise the background becomes fully transparent.
     * The preview must have a background drawable.
     */
    public final void applyPreviewAlpha(boolean show) {
        if (show) {
            ((SeekBarBinding) binding).maxIcon.getBackground().setAlpha(opacity * 255 / 100);
        } else {
            ((SeekBarBinding) binding).maxIcon.getBackground().setAlpha(0);
        }
    }

    /**
     * Shows the wallpaper icon when wallpaperOn is true, otherwise the color-lens icon.
     */
    public final void setToggleIcon(boolean wallpaperOn) {
        ((SeekBarBinding) binding).leftIcon.setImageResource(wallpaperOn ? R.drawable.ic_wallpaper : R.drawable.ic_round_color_lens_24);
    }

    /**
     * For the five H1 provider names, this hides currentLabel and container and clears the preview
     * background; any other name, including an unknown one, shows them. The same flag goes to the
     * slider's AlphaSeekBarListener, e.g. WidgetProviderH1Hourly4x3 gives show false and preview
     * alpha 0.
     */
    public final void configureSlider(String widgetName) {
        boolean show = !(WidgetProviderDailyH14x2.class.getName().equals(widgetName)
                || WidgetProviderH1Hourly4x2.class.getName().equals(widgetName)
                || WidgetProviderH1Hourly4x3.class.getName().equals(widgetName)
                || WidgetProviderH1Info4x2.class.getName().equals(widgetName)
                || WidgetProviderInfoH1_4x4.class.getName().equals(widgetName));
        ((SeekBarBinding) binding).currentLabel.setVisibility(show ? View.VISIBLE : View.GONE);
        ((SeekBarBinding) binding).container.setVisibility(show ? View.VISIBLE : View.GONE);
        applyPreviewAlpha(show);
        ((SeekBarBinding) binding).seekBar.setProgress(DEFAULT_ID);
        ((SeekBarBinding) binding).seekBar.setOnSeekBarChangeListener(new AlphaSeekBarListener(this, show));
    }

    /**
     * orientationHelper must hold a String, since it is cast for the label; the state is then kept
     * in the state field.
     */
    public final void applyState(AnchorInfo state) {
        ((SeekBarBinding) binding).maxLabel.setText((String) state.orientationHelper);
        ((SeekBarBinding) binding).subtitleText.setBackgroundResource(state.valid ? R.drawable.ripple_button_accent : R.drawable.ripple_button_gray);
        this.state = state;
    }
}
