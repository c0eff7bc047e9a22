/*
 * Serves ViewPager2 from two pieces of state: currentTag sets both how many pages there are and
 * which fragment type each page is, and itemIds supplies each page's address id. Item ids hash the
 * tag together with the address id. Switching tabs or adding the mark therefore gives every
 * affected page a new id, and FragmentStateAdapter replaces its fragment instead of reusing it.
 * Tab labels come from tabText.
 */
package adapter;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.velreza.liveradar.weathermap.data.model.address.Address;
import com.velreza.liveradar.weathermap.ui.main.MainActivity;

import java.util.ArrayList;

import app.radar.RadarFragment;
import app.settings.SettingsFragment;
import app.weather.address.DailyFragment;
import app.weather.address.HourlyFragment;
import app.weather.ui.WeatherFragment;

/**
 * The main screen's pages: one per address for the currently, hourly, daily and radar tabs, and a
 * single settings page. itemIds holds each page's address id; a page loads its weather only once
 * its id carries the "first_" mark, which the first page gets at once and any other page when it
 * is selected.
 */
public final class MyLocationHolder extends FragmentStateAdapter {
    public final MainActivity activity;
    /**
     * Any value other than the named tags falls to the default branch and shows a WeatherFragment.
     */
    public String currentTag = "TAG_CURRENTLY";
    public final ArrayList addresses = new ArrayList();
    public final ArrayList itemIds = new ArrayList();

    public MyLocationHolder(MainActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // The settings tab shows one page, whatever itemIds holds.
        return "TAG_SETTINGS".equals(currentTag) ? 1 : itemIds.size();
    }

    @Override
    public long getItemId(int position) {
        // Example: tag TAG_HOURLY with id "a" hashes "TAG_HOURLYa"; once marked, it hashes
        // "TAG_HOURLYfirst_a", which is a different id.
        return "TAG_SETTINGS".equals(currentTag) ? currentTag.hashCode() : (currentTag + itemIds.get(position)).hashCode();
    }

    @Override
    public boolean containsItem(long itemId) {
        // Scans every current page, so an id left over from another tab or from before marking is
        // reported as gone, and the adapter drops its fragment.
        for (int i = 0; i < getItemCount(); i++) {
            if (getItemId(i) == itemId) return true;
        }
        return false;
    }

    @Override
    public Fragment createFragment(int position) {
        Bundle args = new Bundle();
        Fragment fragment;
        switch (currentTag) {
            case "TAG_SETTINGS":
                fragment = new SettingsFragment();
                break;
            case "TAG_HOURLY":
                fragment = new HourlyFragment();
                args.putString("KEY_TAG_DETAILS", "KEY_HOURLY_DETAILS");
                break;
            case "TAG_DAILY":
                fragment = new DailyFragment();
                args.putString("KEY_TAG_DETAILS", "KEY_DAILY_DETAILS");
                break;
            case "TAG_RADAR":
                fragment = new RadarFragment();
                // Radar pages get their list position; like the other address pages, they also
                // receive the id set below.
                args.putInt("KEY_ADDRESS_POSITION", position);
                break;
            default:
                fragment = new WeatherFragment();
                args.putString("KEY_ADDRESS_ID", (String) itemIds.get(position));
        }
        // Every address page gets its id, marked or not, under KEY_ID_ADDRESS; the settings page
        // has no address.
        if (!"TAG_SETTINGS".equals(currentTag)) args.putString("KEY_ID_ADDRESS", (String) itemIds.get(position));
        fragment.setArguments(args);
        return fragment;
    }

    /** The tab for an address: its name, with a mark for the current location. */
    public View createTabView(Address address, int position) {
        TextView view = new TextView(activity);
        view.setGravity(Gravity.CENTER);
        view.setText(tabText(address));
        return view;
    }

    /** An address's name, with a mark for the current location. */
    public String tabText(Address address) {
        return (address.isCurrentAddress ? "\u25CE " : "") + address.getFormatted_address();
    }

    /** Marks the page at position to load its weather, and rebuilds it if it was not marked yet. */
    public void selectPosition(int position) {
        // Positions out of range and the settings tab are ignored, since there is no address page
        // to mark.
        if (position < 0 || position >= itemIds.size() || "TAG_SETTINGS".equals(currentTag)) return;
        String id = (String) itemIds.get(position);
        // An id that is already marked is left alone, so selecting it again neither adds a second
        // prefix nor causes another rebuild.
        if (!id.startsWith("first_")) {
            itemIds.set(position, "first_" + id);
            notifyItemChanged(position);
        }
    }
}
