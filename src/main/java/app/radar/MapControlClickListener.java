/*
 * Handles clicks on the radar screen's map controls, with one listener per control chosen by the
 * action code given at construction. Every branch reads and flips state held on the owning
 * RadarFragment: overlay and list visibility, three layer toggles, and the camera. When a layer
 * toggle is switched on, it asks the presenter's view to show its list and queues a network
 * request whose callbacks receive the presenter, its loader and the map. When switched off, it
 * removes the already drawn layer from the map. Each toggle ends by swapping its button icon to
 * match the new state.
 */
package app.radar;

import app.ui.base.BaseView;

import helper.DateFormatUtils;

import requests.MapDataCallback;
import requests.RequestCallback;
import queue.RequestQueue;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;

import app.binding.MainScreenBinding;
import app.network.VolleyRequest;
import app.radar2.RadarOptionsFragment;
import app.data.storms.TropicalStormLoader;
import app.support.CommonUtils;
import layers.MapLayer;

import com.core.adslib.sdk.common.track.AppTrackingUtils;
import prefs.PreferencesHelper;
import com.google.android.gms.internal.measurement.S_2;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.Polyline;
import com.velreza.liveradar.weathermap.data.model.address.Address;
import com.velreza.liveradar.weathermap.ui.main.MainActivity;
import com.velreza.liveradar.weathermap.ui.premium.PremiumActivity;

import helper.AppHelper;

import java.util.ArrayList;
import java.util.HashMap;

public final class MapControlClickListener implements View.OnClickListener {
    // Selects which map control this listener handles.
    public final int action;
    /**
     * Fragment whose fields every branch reads and flips; it is also the target of startActivity
     * in the premium branches.
     */
    public final RadarFragment owner;

    public MapControlClickListener(RadarFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    /**
     * Branches on action: 0 toggles the options panel, 1, 3 and 5 open the premium screen, 2
     * expands or collapses the view, 4 loads an ad, 6 to 8 toggle map layers, and any other value
     * recenters the camera. Each case returns at its end, so only one branch runs per click.
     */
    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                RadarFragment owner = this.owner;
                // With no network, the panel state is left untouched and only an error dialog
                // appears, so overlayOpen keeps matching what is on screen.
                if (!DateFormatUtils.isNetworkAvailable(owner.getContext())) {
                    CommonUtils.showErrorDialog(owner.activity);
                } else {
                    MainScreenBinding screenBinding = (MainScreenBinding) owner.binding;
                    ImageButton button = screenBinding.searchButton;
                    // The old value picks the branch. The field is flipped first, so both the open
                    // and close paths leave it holding the new state.
                    boolean wasOpen = owner.overlayOpen;
                    owner.overlayOpen = !wasOpen;
                    FrameLayout bottomFrame = screenBinding.bottomFrame;

                    if (!wasOpen) {
                        AppTrackingUtils.sendLogEventRadar(owner.context, "radar_action_show_menu_layer");
                        RadarOptionsFragment view = new RadarOptionsFragment(owner.context, owner, owner.tag);
                        button.setBackgroundResource(2131165532);

                        // Slides the frame in from 500 px to the right to its resting place over
                        // 300 ms; setFillAfter keeps it at the end position after the animation
                        // finishes.
                        Animation slide = new TranslateAnimation(500, 0, 0, 0);
                        slide.setDuration(300);
                        slide.setFillAfter(true);
                        bottomFrame.startAnimation(slide);
                        bottomFrame.setVisibility(View.VISIBLE);
                        bottomFrame.addView(view);
                    } else {
                        AppTrackingUtils.sendLogEventRadar(owner.context, "radar_action_hide_menu_layer");
                        // Closing is handed to the fragment, which receives the same button and
                        // frame used when opening.
                        owner.closeOverlay(button, bottomFrame);
                    }
                }
                return;
            }
            case 1: {
                Fragment owner = this.owner;
                AppTrackingUtils.sendLogEventRadar(owner.getContext(), "radar_action_icon_goto_premium");
                // Cases 1, 3 and 5 build the same premium intent; only case 1 logs a tracking
                // event first.
                owner.startActivity(PremiumActivity.createIntent(owner.getContext(), "iap_in_app_screen", true));
                return;
            }
            case 2: {
                RadarFragment owner = this.owner;
                AppTrackingUtils.sendLogEventRadar(owner.getContext(), "radar_action_expand_view");
                // The chained assignment flips listVisible and keeps the new value in expanded, so
                // the activity menu and the radar visibility below both follow the flipped state.
                boolean expanded = owner.listVisible = !owner.listVisible;
                Context context = owner.context;
                // Only a MainActivity host is told about the change; any other context skips that
                // step.
                if (context instanceof MainActivity) {
                    ((MainActivity) context).setMenuOpen(expanded);
                }
                owner.setRadarVisible(owner.listVisible);
                return;
            }
            case 3: {
                RadarFragment owner = this.owner;
                owner.startActivity(PremiumActivity.createIntent(owner.context, "iap_in_app_screen", true));
                return;
            }
            case 4: {
                RadarFragment owner = this.owner;
                owner.context.getString(2131886406);
                // A progress dialog is shown before the ad load starts, and the callback passed to
                // loadAndShowNow is built with the fragment.
                AppHelper.showProgressDialog(owner.context, "Loading ad...");
                owner.adsUtils.loadAndShowNow(new com.facebook.appevents.f_2(owner, 13));
                return;
            }
            case 5: {
                RadarFragment owner = this.owner;
                owner.startActivity(PremiumActivity.createIntent(owner.context, "iap_in_app_screen", true));
                return;
            }
            case 6: {
                RadarFragment owner = this.owner;
                AppTrackingUtils.sendLogEventRadar(owner.context, "radar_action_layer_storms");
                boolean wasShown = owner.iconToggled;
                owner.iconToggled = !wasShown;

                // Switching on: the presenter's view, when attached, shows its list, then a
                // request for current tropical storm positions is queued.
                if (!wasShown) {
                    LocationRepository presenter = owner.presenter;
                    GoogleMap map = owner.map;
                    BaseView radarView = presenter.view;
                    if (radarView != null) {
                        ((RadarFragment) (RadarView) radarView).showList();
                    }
                    // The storm callback is set on the loader before the request is queued.
                    MapDataCallback stormCallback = new MapDataCallback(presenter, 24, map);
                    TropicalStormLoader loader = presenter.loader;
                    loader.callback = stormCallback;
                    CommonUtils.logDebug("getStormCurrentApi");
                    RequestCallback requestCallback = new RequestCallback(29, loader, stormCallback, false);
                    VolleyRequest request = new VolleyRequest("https://api.weather.com/v2/tropical/currentposition?source=default&basin=all&language=en-US&format=json&units=e&nautical=true&apiKey=YOUR_WEATHER_API_KEY",
                            27, requestCallback);
                    // Adding the request to the shared queue returns at once, so the icon below is
                    // updated without waiting for any response.
                    RequestQueue.getInstance().add(request);
                } else {
                    TropicalStormLoader loader = owner.presenter.loader;
                    if (loader.storms != null) {
                        // Removes every stored polygon and then every polyline from the map, then
                        // empties both lists. A null list becomes an empty one.
                        for (Polygon polygon : (ArrayList<Polygon>) loader.storms) {
                            polygon.remove();
                        }
                        loader.storms.clear();
                    } else {
                        loader.storms = new ArrayList<>();
                    }
                    if (loader.markers != null) {
                        for (Polyline polyline : (ArrayList<Polyline>) loader.markers) {
                            polyline.remove();
                        }
                        loader.markers.clear();
                    } else {
                        loader.markers = new ArrayList<>();
                    }
                    // The layer stored under the "tropical" key is removed from the map, but its
                    // entry stays in stormIds; a missing map or entry is skipped.
                    HashMap stormIds = loader.stormIds;
                    if (stormIds != null && stormIds.get("tropical") != null) {
                        ((MapLayer) stormIds.get("tropical")).removeFromMap();
                    }
                }
                ((MainScreenBinding) owner.binding).iconImage.setImageResource(owner.iconToggled ? 2131166003 : 2131166004);
                return;
            }
            case 7: {
                RadarFragment owner = this.owner;
                AppTrackingUtils.sendLogEventRadar(owner.context, "radar_action_layer_earthquakes");
                // Flips showLightning and saves the new value to preferences right away, before
                // any request result, so the saved choice follows the click even if loading fails.
                owner.showLightning = !owner.showLightning;
                PreferencesHelper.getInstance().putBoolean("KEY_SHOW_LIGHTNING", owner.showLightning);
                if (owner.showLightning) {
                    LocationRepository presenter = owner.presenter;
                    GoogleMap map = owner.map;
                    BaseView radarView = presenter.view;
                    if (radarView != null) {
                        ((RadarFragment) (RadarView) radarView).showList();
                    }
                    // Here the presenter and map go to a RequestCallback, which is wrapped
                    // together with the loader in the response handler given to the request.
                    RequestCallback quakeCallback = new RequestCallback(24, presenter, map, false);
                    TropicalStormLoader loader = presenter.loader;
                    S_2 responseHandler = new S_2(28, loader, quakeCallback, false);
                    VolleyRequest request = new VolleyRequest("https://api.weather.com/v2/vector-api/products/601/info?meta=true&max-times=12&apiKey=YOUR_WEATHER_API_KEY",
                            34, responseHandler);
                    RequestQueue.getInstance().add(request);
                } else {
                    // Switching off only removes the layer cached under "quake"; nothing happens
                    // when the cache or that entry is missing.
                    HashMap cache = owner.presenter.cache;
                    if (cache != null && cache.get("quake") != null) {
                        ((MapLayer) cache.get("quake")).removeFromMap();
                    }
                }
                ((MainScreenBinding) owner.binding).logoImage.setImageResource(owner.showLightning ? 2131166002 : 2131166001);
                return;
            }
            case 8: {
                RadarFragment owner = this.owner;
                AppTrackingUtils.sendLogEventRadar(owner.context, "radar_action_layer_wild_fire");
                // Same pattern as the layer above, with badgeToggled saved under
                // KEY_SHOW_WILD_FIRE and the layer cached under "fire".
                owner.badgeToggled = !owner.badgeToggled;
                PreferencesHelper.getInstance().putBoolean("KEY_SHOW_WILD_FIRE", owner.badgeToggled);
                if (owner.badgeToggled) {
                    LocationRepository presenter = owner.presenter;
                    GoogleMap map = owner.map;
                    BaseView radarView = presenter.view;
                    if (radarView != null) {
                        ((RadarFragment) (RadarView) radarView).showList();
                    }
                    S_2 fireCallback = new S_2(23, presenter, map, false);
                    TropicalStormLoader loader = presenter.loader;
                    // This response handler is the requests.RequestQueue class, not the
                    // queue.RequestQueue singleton the request is added to.
                    requests.RequestQueue responseHandler = new requests.RequestQueue(loader, fireCallback, false);
                    VolleyRequest request = new VolleyRequest("https://api.weather.com/v2/vector-api/products/603/info?meta=true&max-times=12&apiKey=YOUR_WEATHER_API_KEY",
                            30, responseHandler);
                    RequestQueue.getInstance().add(request);
                } else {
                    HashMap cache = owner.presenter.cache;
                    if (cache != null && cache.get("fire") != null) {
                        ((MapLayer) cache.get("fire")).removeFromMap();
                    }
                }
                ((MainScreenBinding) owner.binding).badgeImage.setImageResource(owner.badgeToggled ? 2131165940 : 2131165939);
                return;
            }
            // Reached for any action value not matched above. With no known address, the click
            // only logs the event and the camera stays put.
            default: {
                RadarFragment owner = this.owner;
                AppTrackingUtils.sendLogEventRadar(owner.context, "radar_action_move_current_location");
                if (owner.address != null) {
                    Address location = owner.address;
                    owner.map.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(location.latitude, location.longitude)));
                }
                return;
            }
        }
    }
}
