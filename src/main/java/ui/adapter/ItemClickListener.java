/*
 * Turns one click callback into one of several list-item actions, chosen by the kind code fixed at
 * construction. target holds the holder, adapter or delegate that the branch reads from, and
 * position is the index of the clicked row. Each branch casts target to the type its kind expects,
 * so a mismatched pair fails with a ClassCastException only when the row is clicked. Branches log
 * an analytics event, update stored settings or selection state and refresh an adapter, or hand
 * off to another screen. The fields are final, and the binding code creates a new listener on each
 * bind so the captured position matches the bound row.
 */
package ui.adapter;

import helper.DateFormatUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import android.util.Log;
import android.view.View;

import com.core.adslib.sdk.common.track.AppTrackingUtils;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import com.velreza.liveradar.weathermap.data.model.address.Address;
import com.velreza.liveradar.weathermap.data.model.mapbox.GeoPlace;
import com.velreza.liveradar.weathermap.data.local.database.AppSettingsStore;
import com.velreza.liveradar.weathermap.ui.main.MainActivity;
import com.velreza.liveradar.weathermap.ui.mylocation.MyLocationActivity;
import com.velreza.liveradar.weathermap.widgets.config.WidgetConfigActivity;

import java.util.ArrayList;
import java.util.HashMap;

import app.radar.LocationRepository;
import app.radar.RadarFragment;

import databinding.ActivityTabs2Binding;
import app.search.SearchResultAdapter;
import app.widget2.WidgetListFragment;
import app.weather.address.DailyFragment;
import widget.config.WidgetInfo;
import themes.ThemeSettingsFragment;
import themes.ThemeSettingsPresenter;
import address.AddressListAdapter;
import item.SelectableItem;
import text.ListAccess;
import helper.AppHelper;
import locationlist.LocationHolder;
import weather.forecast.ui.DetailsViewHolder;
import weather.forecast.ui.ForecastAdapter;

public final class ItemClickListener implements View.OnClickListener {
    // 0: theme item, 1: widget preview, 2: daily item, 3: search result,
    // 4: single selection, 5: radar address, other: my location item
    public final int kind;
    /**
     * Holder, adapter or delegate that the branch for kind casts and reads; its runtime type must
     * match kind.
     */
    public final Object target;
    /**
     * Index of the row when this listener was built; it is final, so it does not follow later
     * shifts in the list.
     */
    public final int position;

    public ItemClickListener(int position, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                ThemeAdapter adTheme = (ThemeAdapter) ((ItemViewHolder) target).adapter;
                ThemeSettingsFragment fragmentTheme = adTheme.fragment;
                // The stored notification type is one-based: clicking the first theme row
                // (position 0) stores 1, and the same value is passed to indexedName to build the
                // event name.
                int notiPosition = position + 1;
                AppTrackingUtils.sendLogEventSettings(fragmentTheme.getContext(), ListAccess.indexedName((notiPosition), "setting_themes_click_item_noti_"), new HashMap<>());
                ThemeSettingsPresenter presenter = fragmentTheme.presenter;
                AppSettingsStore shared = presenter.store;
                // Read before the new type is written, so the branch below depends on whether the
                // ongoing notification was already on.
                boolean active = shared.isOngoingEnabled();
                // This store's putInt takes the value first and the key second.
                shared.preferences.putInt(notiPosition, "KEY_TYPE_ONGOING_NOTIFICATION");
                // The theme list is redrawn only while the presenter still has a view attached;
                // the preference write above happens either way.
                if (presenter.view != null) {
                    adTheme = ((ThemeSettingsFragment) presenter.view).adapter;
                    adTheme.selectedPosition = position;
                    adTheme.notifyDataSetChanged();
                }
                Context context = (Context) presenter.context;
                // When the ongoing notification is on, its work is rescheduled and one message is
                // shown; otherwise nothing is rescheduled and a different message is shown.
                if (active) {
                    AppHelper.scheduleOngoingWork(context);
                    DateFormatUtils.showToast(context, context.getResources().getString(2131886312));
                } else {
                    DateFormatUtils.showToast(context, context.getResources().getString(2131886639));
                }
                break;
            }
            case 1: {
                PreviewItemDelegate adPreview = (PreviewItemDelegate) target;
                String eventName = "setting_themes_click_item_widget_" + position;
                HashMap<String, String> params = new HashMap<>();
                AppTrackingUtils.sendLogEventSettings(adPreview.context, eventName, params);
                WidgetInfo currentItem = (WidgetInfo) adPreview.items.get(position);
                WidgetListFragment fragmentPreview = adPreview.presenter;
                // The in-app config activity opens only on API 26 or later, excluding 27, and only
                // when the manufacturer does not equal the checked string; every other case falls
                // through to showWidgetFragment.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT != Build.VERSION_CODES.O_MR1) {
                    if (!"vivo".equalsIgnoreCase(Build.MANUFACTURER)) {
                        Context context = fragmentPreview.context;
                        Intent intent = new Intent(context, WidgetConfigActivity.class);
                        intent.putExtra("KEY_TYPE_WIDGET_CONFIG", "WIDGET_CONFIG_IN_APP");
                        // The extra holds the WidgetInfo object for the clicked row under this
                        // key.
                        intent.putExtra("KEY_APP_WIDGET_ID", currentItem);
                        context.startActivity(intent);
                        // Leaves the switch here so the fallback below does not also run.
                        break;
                    }
                }
                fragmentPreview.showWidgetFragment();
                break;
            }
            case 2: {
                DetailsViewHolder holderDetails = (DetailsViewHolder) target;
                ForecastAdapter adapterDetails = holderDetails.adapter;
                DailyFragment fragmentDetails = adapterDetails.listener;
                // The adapter's formatted address goes to the detail screen together with the
                // clicked day index and the fragment's tag.
                String address2 = adapterDetails.weather.getAddressFormatted();
                AppTrackingUtils.sendLogEventOther(fragmentDetails.context, "daily_action_item_goto_daily_detail");
                // The fragment's context must be the main activity; any other host throws
                // ClassCastException here.
                MainActivity mainActivity = (MainActivity) fragmentDetails.context;
                mainActivity.openDetails(position, address2, fragmentDetails.tagDetails);
                break;
            }
            case 3: {
                SearchResultAdapter adResult = (SearchResultAdapter) target;
                GeoPlace place = (GeoPlace) adResult.items.get(position);
                // The chosen place is handed to the adapter's owner; this branch does no duplicate
                // check.
                adResult.owner.addLocation(place);
                break;
            }
            case 4: {
                AddressListAdapter adList = (AddressListAdapter) target;
                // Single selection: after the loop only the clicked row is selected. For example,
                // clicking index 2 in a list of 4 leaves rows 0, 1 and 3 cleared. If position is
                // outside the list, every row ends up cleared.
                for (int i = 0; i < adList.items.size(); ++i) {
                    if (position == i) {
                        var item = (SelectableItem) adList.items.get(position);
                        item.selected = true;
                        adList.items.set(position, item);
                    } else {
                        var item = (SelectableItem) adList.items.get(i);
                        item.selected = false;
                        adList.items.set(i, item);
                    }
                }
                // Full refresh, because any row's selected state may have changed.
                adList.notifyDataSetChanged();
                break;
            }
            case 5: {
                app.adapter.AddressListAdapter adAddress = (app.adapter.AddressListAdapter) target;
                // An invalid position, a missing radar fragment or a null item ends the click with
                // no effect.
                if (!adAddress.isPositionValid(position)) return;
                RadarFragment fragmentRadar = (RadarFragment) adAddress.radarFragment;
                if (fragmentRadar == null) return;

                Address address = (Address) adAddress.items.get(position);
                if (address == null) return;
                ArrayList<Address> currentAddressesInFragment = fragmentRadar.adapter.items;
                // When the radar list is null or empty, a copy of the repository's addresses is
                // used, so the id lookup below can still find a match.
                if (currentAddressesInFragment == null || currentAddressesInFragment.isEmpty()) {
                    LocationRepository repository = fragmentRadar.presenter;
                    currentAddressesInFragment = new ArrayList<>(repository.addresses);
                }
                int adapterPosition = -1; // Vị trí của địa chỉ trong danh sách
                // Matching is by id, not by index; the first match wins, and rows whose id is null
                // are skipped.
                for (int i = 0; i < currentAddressesInFragment.size(); i++) {
                    if (currentAddressesInFragment.get(i).getId() != null && currentAddressesInFragment.get(i).getId().equals(address.getId())) {
                        adapterPosition = i;
                        break;
                    }
                }

                // When no id matches, the pager, the map and the selection are all left unchanged.
                if (adapterPosition != -1) {
                    if (fragmentRadar.listener != null) {
                        MainActivity activity = (MainActivity) fragmentRadar.listener;
                        // The page changes only when the index is below the pager's item count,
                        // and it changes without animation; an index out of range is only logged.
                        if (adapterPosition >= 0 && adapterPosition < activity.pagerAdapter.getItemCount()) { // Kiểm tra adapterPosition hợp lệ
                            if (((ActivityTabs2Binding) activity.binding).viewPager.getCurrentItem() != adapterPosition) {
                                // Chuyển ViewPager đến trang tương ứng với adapterPosition
                                ((ActivityTabs2Binding) activity.binding).viewPager.setCurrentItem(adapterPosition, false);
                            }
                        } else {
                            Log.w("MainActivity", "Invalid positionInPager received: " + adapterPosition);
                        }
                    }

                    // Bước 2: Di chuyển bản đồ đến vị trí của địa chỉ
                    if (fragmentRadar.map != null) {
                        // newLatLng moves the camera centre to the address immediately and keeps
                        // the current zoom.
                        LatLng latLng = new LatLng(address.getLatitude(), address.getLongitude());
                        GoogleMap map = fragmentRadar.map;
                        CameraUpdate update = CameraUpdateFactory.newLatLng(latLng);
                        map.moveCamera(update);
                    }

                    // Bước 3: Chọn địa chỉ
                    fragmentRadar.selectAddress(address.getId());
                }
                // Returning here has the same effect as break, since nothing follows the switch.
                return;
            }
            default: {
                // Any other kind: sends the clicked position back as RESULT_OK under
                // KEY_POSITION_ADDRESS, then finishes the my-location activity.
                LocationHolder holderLocation = (LocationHolder) target;
                MyLocationActivity activity = holderLocation.activity;
                AppTrackingUtils.sendLogEventOther(activity.myLocationActivity, "my_location_click_item_to_main");
                Intent resultData = new Intent();
                resultData.putExtra("KEY_POSITION_ADDRESS", position);
                activity.setResult(Activity.RESULT_OK, resultData);
                activity.finish();
                break;
            }
        }
    }
}
