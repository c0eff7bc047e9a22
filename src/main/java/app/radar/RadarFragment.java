/*
 * Runs the live radar map screen: a Google map with a temperature marker, a list of saved
 * addresses, and a radar player panel with a seek bar. setupViews builds a LocationRepository
 * presenter, refills its address list, and restores the selection. It then reads the launch
 * arguments and either shows cached radar data or queues a network request. getMapAsync later
 * calls onMapReady, which styles the map and adds the marker. The fragment and presenter share the
 * address list, radarTitle and the loading flag. List visibility follows MainActivity.menuOpen: it
 * is read in setupViews and onResume and written in onFragmentBack.
 */
package app.radar;

import app.adapter.AddressListAdapter;
import ads.AdsStateHolder;
import app.binding.MainScreenBinding;
import app.callback.RequestHandler;
import helper.AppHelper;
import app.premium.ClickDispatcher;
import layer.RadarModel;
import app.network.VolleyRequest;
import app.radar2.RadarPlayerView;
import radarlayer.RadarLayer;
import app.request.RequestClient;
import queue.RequestQueue;
import app.seekbar.SeekChangeListener;
import app.support.CommonUtils;
import encoding.StringEncoder;
import app.ui.base.BindingFragment;
import app.dialog2.RewardHomeListener;
import app.util.common.ViewFinder;
import app.weather.util.WeatherUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.core.adslib.sdk.OneRewardAdsUtils;
import com.core.adslib.sdk.common.track.AppTrackingUtils;
import com.core.adslib.sdk.openbeta.AdsTestUtils;
import prefs.PreferencesHelper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.card.MaterialCardView;
import com.velreza.liveradar.weathermap.R;
import com.velreza.liveradar.weathermap.data.model.address.Address;
import com.velreza.liveradar.weathermap.data.model.settings.AppUnits;
import com.velreza.liveradar.weathermap.data.model.weather.Weather;
import com.velreza.liveradar.weathermap.ui.customviews.seekbar.IndicatorSeekBar;
import com.velreza.liveradar.weathermap.ui.main.MainActivity;
import com.velreza.liveradar.weathermap.ui.maps.ibm.model.radar.RadarTitleModel;

import java.util.ArrayList;

public class RadarFragment extends BindingFragment<MainScreenBinding>
        implements View.OnTouchListener,
        RewardHomeListener,
        RadarOptionsListener,
        RadarView,
        OnMapReadyCallback,
        GoogleMap.OnMarkerClickListener{


    /**
     * Presenter created in setupViews. It holds the address list, the cached radar title and the
     * loading flag, and this fragment is attached to it as its view.
     */
    public LocationRepository presenter;
    public SupportMapFragment mapFragment;
    /**
     * The host activity as a MapCallback. It is set in onAttach and cleared in onDetach, so it is
     * null outside attachment.
     */
    public MapCallback listener;
    public RadarModel pageListener;
    /**
     * Player panel built by showRadar. It stays null until radar data is shown, which is why
     * onMapReady, onStop and onDestroyView check it first.
     */
    public RadarPlayerView radarView;
    public Context context;
    public AddressListAdapter adapter;
    public final String tag = "";
    /**
     * Index of the chosen address in the adapter. setupViews falls back to it when no id is known,
     * and selectAddress and the restore logic keep it in step with addressId.
     */
    public int addressPosition = 0;
    /**
     * Id of the chosen address, where 0 means none is chosen. That sends the selection restore in
     * setupViews on to its other fallbacks.
     */
    public long addressId = 0;
    /**
     * Set by selectAddress so that a "first_" id from the arguments cannot override an address the
     * user already picked.
     */
    public boolean addressSelected = false;
    public boolean iconToggled = false;
    public boolean showLightning = false;
    public boolean badgeToggled = false;
    /**
     * Whether the address list and control bar are shown. It mirrors MainActivity.menuOpen
     * whenever the host is that activity.
     */
    public boolean listVisible = true;
    public boolean overlayOpen = false;
    public boolean enabled = true;
    public boolean pending = false;
    public boolean paused = false;
    public boolean highlightOverlay = false;
    public String selectedTimeString = "";

    /**
     * Set in onMapReady and null until then, so addRadarMarker does nothing before the map exists.
     */
    public GoogleMap map;
    /**
     * The single radar marker. addRadarMarker removes it before adding its replacement.
     */
    public Marker marker;
    public Address address;
    public Weather weather;
    public AppUnits units;
    public RadarTitleModel radarTitle;

    public OneRewardAdsUtils adsUtils;
    @Override
    public final void onChildBack() {
        if (binding.progressBar == null) {
            return;
        }
        binding.progressBar.setVisibility(View.GONE);
    }

    @Override
    public final boolean onMarkerClick(@NonNull Marker marker) {
        return false;
    }

    @Override
    public final void onMapReady(@NonNull GoogleMap googleMap) {
        // Any failure while configuring the map is logged rather than rethrown, so the screen
        // stays up without the marker.
        try {
            // The map is kept so that addRadarMarker, showRadar and onDestroyView can use it.
            map = googleMap;
            UiSettings uiSettings = map.getUiSettings();
            uiSettings.setMapToolbarEnabled(false);
            map.setOnMarkerClickListener(this);
            map.setMapStyle(MapStyleOptions.loadRawResourceStyle(context, R.raw.map_style));
            map.setIndoorEnabled(false);
            addRadarMarker();
            // The product set may have come before the map: its frame is shown now.
            if (radarView != null) presenter.showFrame(radarView.frameIndex);
        } catch (Exception e) {
            CommonUtils.logError(e.toString());
        }
    }



    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must implement MapCallback. Any other context fails attachment at once with a
        // RuntimeException.
        if (context instanceof MapCallback) {
            listener = (MapCallback) context;
        } else {
            throw new RuntimeException(context + " must implement OnRadarLocationSelectedListener");
        }
    }

    @Override
    public final void setupViews() {
        // Cached here, and closeOverlay, showRadar and onMapReady read this field instead of
        // calling getContext.
        context = getContext();
        if (context instanceof MainActivity) {
            ((MainActivity) context).radarFragment = this;
            // The rewarded-ad helper is tied to the activity's lifecycle and started on each
            // setupViews call. Only a MainActivity host gets one.
            adsUtils = new OneRewardAdsUtils(((MainActivity) context), ((MainActivity) context).getLifecycle());
            adsUtils.init();
        }

        try {
            if (context != null) {
                // A failure to initialize maps is only logged, so view setup carries on.
                MapsInitializer.initialize(context);
            }
        } catch (Exception e) {
            Log.e("Exception", "onCreateView: " + e.getMessage());
        }


        // A fresh presenter is made on each view setup. This fragment is attached as its view
        // before the list is rebuilt.
        presenter = new LocationRepository(context);
        presenter.attachView(this);
        adapter = new AddressListAdapter(context, this);
        binding.recyclerView.setAdapter(adapter);

        // Reload the saved addresses and restore the selected one
        ArrayList addresses = presenter.addresses;
        // The presenter's list is emptied and refilled from the repository so it matches what is
        // stored now.
        addresses.clear();
        addresses.addAll(presenter.repository.getAddresses());
        if (presenter.view != null) {
            RadarFragment fragment = (RadarFragment) presenter.view;
            if (fragment.adapter != null) {
                // The id of the highlighted item is read before setItems receives the new list, so
                // it comes from the list shown until now. An out-of-range position leaves it null.
                int selected = fragment.adapter.selectedPosition;
                Long selectedId = null;
                if (selected >= 0 && selected < fragment.adapter.itemCount()) {
                    Address selectedAddress = (Address) fragment.adapter.items.get(fragment.adapter.selectedPosition);
                    if (selectedAddress != null) {
                        selectedId = selectedAddress.getId();
                    }
                }
                fragment.adapter.setItems(addresses);
                // The selection is chosen in priority order: a known addressId, then the old
                // selected id, then addressPosition if it is in range, then the first item. -1
                // means nothing fits, including an empty list. Example: for ids [5, 9, 12],
                // addressId 0 and an old selection id of 9, the position is 1.
                int position = -1;
                if (fragment.addressId != 0L) {
                    for (int i = 0; i < addresses.size(); i++) {
                        if (((Address) addresses.get(i)).getId() != null && ((Address) addresses.get(i)).getId().equals(fragment.addressId)) {
                            position = i;
                            break;
                        }
                    }
                } else if (selectedId != null) {
                    for (int i = 0; i < addresses.size(); i++) {
                        if (((Address) addresses.get(i)).getId() != null && ((Address) addresses.get(i)).getId().equals(selectedId)) {
                            position = i;
                            break;
                        }
                    }
                } else if (fragment.addressPosition >= 0 && fragment.addressPosition < addresses.size()) {
                    position = fragment.addressPosition;
                } else if (!addresses.isEmpty()) {
                    position = 0;
                }
                if (position != -1) {
                    fragment.adapter.setSelected(position);
                    // When no id was known, the chosen item's id and index are stored. In the
                    // example, addressId becomes 9 and addressPosition becomes 1.
                    if (fragment.addressId == 0L && position < addresses.size()) {
                        Address item = (Address) addresses.get(position);
                        if (item != null && item.getId() != null) {
                            fragment.addressId = item.getId();
                            fragment.addressPosition = position;
                        }
                    }
                } else {
                    // The highlight is cleared when no position could be chosen.
                    fragment.adapter.selectedPosition = -1;
                }
            }
        }

        // The lightning preference defaults to true and picks the logo image at the end of this
        // method.
        showLightning = PreferencesHelper.getInstance().sharedPreferences.getBoolean("KEY_SHOW_LIGHTNING", true);
        if (getArguments() != null) {
            // Bundle.getInt gives 0 when the key is absent, so the first item is selected if the
            // list has one.
            addressPosition = getArguments().getInt("KEY_ADDRESS_POSITION");
            String id = getArguments().getString("KEY_ID_ADDRESS", "");
            if (adapter != null && addressPosition >= 0 && addressPosition < adapter.itemCount()) {
                adapter.setSelected(addressPosition);
            }
            // An id such as "first_42" loads address 42; what remains after removing the prefix
            // must parse as a long. This is skipped once the user has picked an address.
            if (id.contains("first_") && !addressSelected) {
                addressId = Long.parseLong(id.replaceAll("first_", ""));
                presenter.loadAddress(addressId);
            }

            // Radar data is only loaded when arguments are present. A cached radar title is shown
            // at once, using the layer stored in preferences, which defaults to "RADAR_FORECAST".
            if (presenter.radarTitle != null) {
                if (presenter.view != null) {
                    String newRadarLayer = PreferencesHelper.getInstance().sharedPreferences.getString("RADAR_NOAA", "RADAR_FORECAST");
                    ((RadarFragment) presenter.view).showRadar(presenter.radarTitle, newRadarLayer);
                }
            } else {
                // Without a cached title, a request starts only if none is running. loading is set
                // before queueing, so a repeated setupViews does not queue a second one.
                if (!presenter.loading) {
                    String newRadarLayer = PreferencesHelper.getInstance().sharedPreferences.getString("RADAR_NOAA", "RADAR_FORECAST");
                    if (presenter.view != null) {
                        ((RadarFragment) presenter.view).showList();
                    }
                    presenter.loading = true;
                    RequestClient client = new RequestClient(presenter, newRadarLayer, false);
                    RequestHandler handler = new RequestHandler(client);
                    // The same number, 26, is given to the request and passed to clear before the
                    // request is added.
                    VolleyRequest request = new VolleyRequest("https://api.weather.com/v3/TileServer/series/productSet?productSet=twcAll&apiKey=YOUR_API_KEY",
                            26, handler);
                    RequestQueue.getInstance().clear(26);
                    RequestQueue.getInstance().add(request);
                }
            }
        }

        // Paying or recently unlocked users do not get the settings button.
        if (AdsTestUtils.isInAppPurchase(context) || AppHelper.isFeatureUnlockedRecently(context)) {
            binding.settingsButton.setVisibility(View.GONE);
        }

        // In the unlocked state (either check above, or AdsStateHolder.unlocked) the content
        // frame, arrow and search button are shown and the list container is hidden. The locked
        // state does the reverse.
        if (AppHelper.isFeatureUnlockedRecently(context)|| AdsTestUtils.isInAppPurchase(context) || AdsStateHolder.unlocked) {
            binding.listContainer.setVisibility(View.GONE);
            binding.arrowImage.setVisibility(View.VISIBLE);
            binding.searchButton.setVisibility(View.VISIBLE);
            binding.contentFrame.setVisibility(View.VISIBLE);
        } else {
            binding.listContainer.setVisibility(View.VISIBLE);
            binding.arrowImage.setVisibility(View.GONE);
            binding.searchButton.setVisibility(View.GONE);
            binding.contentFrame.setVisibility(View.GONE);
        }
        // The activity's menu state replaces the field's default of true.
        if (context instanceof MainActivity) {
            listVisible = ((MainActivity) context).menuOpen;
        }

        setRadarVisible(listVisible);
        mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.mapView);
        // onMapReady runs later, once the map is available.
        mapFragment.getMapAsync(this);

        // Each image follows its own flag: iconToggled, badgeToggled and showLightning.
        binding.iconImage.setImageResource(iconToggled ? R.drawable.img_more : R.drawable.img_help);
        binding.badgeImage.setImageResource(badgeToggled ? R.drawable.img_radar_card_2 : R.drawable.img_pin);
        binding.logoImage.setImageResource(showLightning ? R.drawable.img_logo : R.drawable.img_logo_hd);
    }

    @Override
    public final void setupListeners() {
        // Each control gets this fragment plus its own index from 0 to 9. No two indexes repeat,
        // so each listener is told which control it belongs to.
        binding.searchButton.setOnClickListener(new MapControlClickListener(this, 0));
        binding.settingsButton.setOnClickListener(new MapControlClickListener(this, 1));
        binding.menuButton.setOnClickListener(new MapControlClickListener(this, 2));
        binding.listContainer.setOnClickListener(new MapControlClickListener(this, 3));
        binding.secondCard.setOnClickListener(new MapControlClickListener(this, 4));
        binding.firstCard.setOnClickListener(new MapControlClickListener(this, 5));
        binding.iconImage.setOnClickListener(new MapControlClickListener(this, 6));
        binding.logoImage.setOnClickListener(new MapControlClickListener(this, 7));
        binding.badgeImage.setOnClickListener(new MapControlClickListener(this, 8));
        binding.backButton.setOnClickListener(new MapControlClickListener(this, 9));
    }


    @Override
    public final MainScreenBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        // Child views are looked up by id in a fixed order. id is set before each lookup, so on
        // the first missing view the break leaves id holding that view's id for the error message.
        View view = inflater.inflate(2131493007, container, false);
        int id;
        missingId:
        {
            id = 2131296368;
            FrameLayout contentFrame = (FrameLayout) ViewFinder.findChildViewById(view, id);
            if (contentFrame == null) {
                break missingId;
            }
            id = 2131296444;
            ImageButton backButton = (ImageButton) ViewFinder.findChildViewById(view, id);
            if (backButton == null) {
                break missingId;
            }
            id = 2131296460;
            ImageView logoImage = (ImageView) ViewFinder.findChildViewById(view, id);
            if (logoImage == null) {
                break missingId;
            }
            id = 2131296463;
            ImageButton menuButton = (ImageButton) ViewFinder.findChildViewById(view, id);
            if (menuButton == null) {
                break missingId;
            }
            id = 2131296474;
            ImageButton searchButton = (ImageButton) ViewFinder.findChildViewById(view, id);
            if (searchButton == null) {
                break missingId;
            }
            id = 2131296490;
            ImageButton settingsButton = (ImageButton) ViewFinder.findChildViewById(view, id);
            if (settingsButton == null) {
                break missingId;
            }
            id = 2131296501;
            ImageView iconImage = (ImageView) ViewFinder.findChildViewById(view, id);
            if (iconImage == null) {
                break missingId;
            }
            id = 2131296513;
            MaterialCardView firstCard = (MaterialCardView) ViewFinder.findChildViewById(view, id);
            if (firstCard == null) {
                break missingId;
            }
            id = 2131296515;
            MaterialCardView secondCard = (MaterialCardView) ViewFinder.findChildViewById(view, id);
            if (secondCard == null) {
                break missingId;
            }
            id = 2131296518;
            ImageView badgeImage = (ImageView) ViewFinder.findChildViewById(view, id);
            if (badgeImage == null) {
                break missingId;
            }
            id = 2131296680;
            FrameLayout overlayFrame = (FrameLayout) ViewFinder.findChildViewById(view, id);
            if (overlayFrame == null) {
                break missingId;
            }
            id = 2131296660;
            LinearLayout listContainer = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (listContainer == null) {
                break missingId;
            }
            id = 2131296706;
            FrameLayout firstFrame = (FrameLayout) ViewFinder.findChildViewById(view, id);
            if (firstFrame == null) {
                break missingId;
            }
            id = 2131296711;
            FrameLayout secondFrame = (FrameLayout) ViewFinder.findChildViewById(view, id);
            if (secondFrame == null) {
                break missingId;
            }
            id = 2131296718;
            FrameLayout thirdFrame = (FrameLayout) ViewFinder.findChildViewById(view, id);
            if (thirdFrame == null) {
                break missingId;
            }
            id = 2131296839;
            ImageView arrowImage = (ImageView) ViewFinder.findChildViewById(view, id);
            if (arrowImage == null) {
                break missingId;
            }
            id = 2131297173;
            ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(view, id);
            if (progressBar == null) {
                break missingId;
            }
            id = 2131297184;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(view, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = 2131297746;
            TextView titleText = (TextView) ViewFinder.findChildViewById(view, id);
            if (titleText == null) {
                break missingId;
            }
            id = 2131297783;
            LinearLayout listPanel = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (listPanel == null) {
                break missingId;
            }
            // Reached only when all twenty lookups succeed.
            return new MainScreenBinding((ConstraintLayout) view, contentFrame, backButton, logoImage, menuButton,
                    searchButton, settingsButton, iconImage, firstCard, secondCard, badgeImage, overlayFrame,
                    listContainer, firstFrame, secondFrame, thirdFrame, arrowImage, progressBar, recyclerView,
                    titleText, listPanel);
        }
        // Reached only through a break, with id still holding the view that was not found.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    public final void closeOverlay(ImageButton button, FrameLayout frame) {
        // Marks the overlay closed, turns the button gray, and plays the slide-out animation. The
        // frame is then hidden and its children removed.
        overlayOpen = false;
        button.setBackgroundResource(R.drawable.bg_circle_gray);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_out_right);
        frame.startAnimation(animation);
        frame.setVisibility(View.INVISIBLE);
        frame.removeAllViews();
    }


    public final void setRadarVisible(boolean visible) {
        // One flag drives the list, the control bar and the menu chevron together: a left chevron
        // when shown, a right one when hidden.
        binding.recyclerView.setVisibility(visible ? View.VISIBLE : View.GONE);
        binding.controlBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        binding.menuButton.setImageResource(visible ? R.drawable.baseline_chevron_left_24 : R.drawable.baseline_chevron_right_24);
    }


    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    public final void selectAddress(long id) {
        try {
            // Recording a user choice stops the "first_" argument in later setupViews calls from
            // overriding it.
            addressSelected = true;
            addressId = id;
            if (adapter != null) {
                // The matching adapter item is highlighted if one exists. The address is loaded by
                // id even when no item matches.
                for (int i = 0; i < adapter.items.size(); i++) {
                    Address address = (Address) adapter.items.get(i);
                    if (address.getId() != null && address.getId().equals(id)) {
                        int position = i;
                        if (position != -1) {
                            adapter.setSelected(position);
                            addressPosition = position;
                        }
                        break;
                    }
                }
            }
            presenter.loadAddress(id);
        } catch (Exception e) {
            // Errors during selection are only logged.
            CommonUtils.logDebug(e);
        }
    }

    public final void showRadar(RadarTitleModel model, String radarLayer) {
        // map is null if this runs before onMapReady; in that case onMapReady asks the presenter
        // for the current frame.
        presenter.loadRadar(model, StringEncoder.encode(radarLayer), map);
        radarTitle = model;
        // Each call builds a new player that replaces the previous one. It starts at frame 0,
        // paused and not loaded.
        radarView = new RadarPlayerView(context);
        radarView.frameIndex = 0;
        radarView.playing = false;
        radarView.loaded = false;
        radarView.hostContext = context;
        ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(2131493219, radarView, true);
        radarView.player = RadarFragment.this;
        radarView.setRadarModel(radarTitle);
        radarView.setRadarLayer(RadarLayer.RADAR_FORECAST);
        // Bind the player controls and size the seek bar to the available time steps
        radarView.seekBar = (IndicatorSeekBar) radarView.findViewById(2131297269);
        radarView.statusText = (TextView) radarView.findViewById(2131297617);
        radarView.playPauseIcon = (ImageView) radarView.findViewById(2131296866);
        radarView.loadingContainer = (ViewGroup) radarView.findViewById(2131297788);
        // Tick count and maximum both equal the number of frame times, and progress starts at 0.
        // For 12 frames the bar has 12 ticks and runs from 0 to 12.
        radarView.seekBar.setTickCount(radarView.frameTimes.length);
        radarView.seekBar.setProgress(0.0F);
        radarView.seekBar.setMax(radarView.frameTimes.length);
        radarView.seekBar.setOnSeekChangeListener(new SeekChangeListener(radarView));
        radarView.playPauseIcon.setOnClickListener(new ClickDispatcher(radarView, 26));
        binding.contentFrame.setVisibility(View.VISIBLE);
        // Emptying the frame first keeps only one player view in it.
        binding.contentFrame.removeAllViews();
        binding.contentFrame.addView(radarView);
    }

    public final void showList() {
        if (binding.progressBar == null) {
            return;
        }
        // Shown while radar data loads; onChildBack hides it again.
        binding.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // context is set in setupViews, so before that nothing here runs.
        if (context != null) {
            AppTrackingUtils.sendLogScreenView(context, "radar_frag_view");

            if (context instanceof MainActivity) {
                // Resyncs with the activity's menu state, which may have changed while this
                // fragment was paused.
                boolean isBoolean = ((MainActivity) context).menuOpen;
                if (listVisible != isBoolean) {
                    listVisible = isBoolean;
                }
            }
            setRadarVisible(listVisible);
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // On teardown the presenter is unregistered and the ticker disposed. Then all markers and
        // overlays are cleared from the map and the child map fragment's view is destroyed.
        if (presenter != null) {
            presenter.unregister();
        }
        if (radarView != null && radarView.ticker != null) {
            radarView.ticker.dispose();
        }
        if (map != null) {
            map.clear();
        }
        if (mapFragment != null) {
            mapFragment.onDestroyView();
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Drops the host reference so it is not kept after detach.
        listener = null;
    }

    @Override
    public final void onStop() {
        // The ticker is disposed before super.onStop. onDestroyView disposes it again, and both
        // places check for null first.
        if (radarView != null && radarView.ticker != null) {
            radarView.ticker.dispose();
        }
        super.onStop();
    }


    /*----------------------------MapRadar--------------------------------------*/

    public final void addRadarMarker() {
        // Does nothing until map, address, presenter, weather and units are all set. onMapReady
        // calls it once the map arrives.
        if (map != null && address != null && presenter != null && weather != null && units != null) {
            if (marker != null) {
                marker.remove();
            }
            // The weather coordinates are strings and are parsed here. The marker is placed at
            // them, while the camera later moves to the address's coordinates.
            double latitude = Double.parseDouble(weather.latitude);
            double longitude = Double.parseDouble(weather.longitude);
            Log.d("RadarFragment", "addMarkerRadar: " + weather);
            MarkerOptions options = new MarkerOptions();
            options.position(new LatLng(latitude, longitude));
            options.title(weather.addressFormatted);
            String temperature = WeatherUtils.formatTemperature(weather.currently.temperature, units) + "\u00b0";
            int iconRes = WeatherUtils.getWeatherIconRes(weather.currently.icon);
            // Render the temperature badge into a bitmap for the marker icon
            View view = ((LayoutInflater) presenter.context.getSystemService("layout_inflater")).inflate(2131493237, null);
            ImageView iconView = (ImageView) view.findViewById(2131296873);
            TextView temperatureView = (TextView) view.findViewById(2131297639);
            iconView.setImageResource(iconRes);
            temperatureView.setText(temperature);
            // measure(0, 0) passes UNSPECIFIED specs, so the view takes its natural size. layout
            // then gives it those bounds, and the bitmap uses the same size.
            view.measure(0, 0);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            view.buildDrawingCache();
            Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(-1, PorterDuff.Mode.SRC_IN);
            // The background is drawn onto the canvas before the view itself.
            Drawable background = view.getBackground();
            if (background != null) {
                background.draw(canvas);
            }
            view.draw(canvas);
            options.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
            options.visible(true);
            marker = map.addMarker(options);
            // The camera pans to the saved address without changing the zoom.
            map.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(address.latitude, address.longitude)));
        }
    }

    @Override
    public final void onFragmentBack() {
        // Toggles the list, writes the new state to MainActivity so that onResume and setupViews
        // read it back, and then updates the views.
        listVisible = !listVisible;
        if (context instanceof MainActivity) {
            ((MainActivity) context).setMenuOpen(listVisible);
        }
        setRadarVisible(listVisible);
        super.onFragmentBack();
    }

}
