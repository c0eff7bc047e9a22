/*
 * ViewPager adapter whose page count comes from either the hourly or the daily list, chosen by
 * tagDetails. Each page is a new WeatherDetailFragment whose arguments are only the tag, its
 * position and the address text. Tab titles are built by separate methods: a short weekday for
 * days, a local HH:mm for hours.
 */
package pageradapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.util.common.CommonUtils;
import app.weather.util.WeatherUtils;

import com.velreza.liveradar.weathermap.data.model.weather.DataDay;
import com.velreza.liveradar.weathermap.data.model.weather.DataHour;
import com.velreza.liveradar.weathermap.data.model.weather.Weather;
import com.velreza.liveradar.weathermap.ui.details.DetailsActivity;

import java.util.ArrayList;

import ui.weatherdetail.WeatherDetailFragment;

/** One detail page for each day or each hour of the address's forecast. */
public final class DetailsPagerAdapter extends FragmentStatePagerAdapter {
    public final DetailsActivity activity;
    public final ArrayList<DataDay> dailyList = new ArrayList<>();
    public final ArrayList<DataHour> hourlyList = new ArrayList<>();
    /**
     * Starts empty, which counts as daily; only "KEY_HOURLY_DETAILS", in any letter case, selects
     * the hourly list.
     */
    public String tagDetails = "";
    public String addressFormatted = "";

    public DetailsPagerAdapter(FragmentManager fragmentManager, DetailsActivity activity) {
        // Only the page on screen is resumed; the others stay merely started, and pages further
        // away may be destroyed with their state saved.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return "KEY_HOURLY_DETAILS".equalsIgnoreCase(tagDetails) ? hourlyList.size() : dailyList.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // A fresh fragment on every call; the lists themselves are not passed, only the tag, the
        // index and the address.
        Bundle args = new Bundle();
        args.putString("KEY_TAG_DETAILS", tagDetails);
        args.putInt("KEY_POSITION_DETAILS", position);
        args.putString("KEY_ADDRESS_NAME", addressFormatted);
        WeatherDetailFragment fragment = new WeatherDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /** The short weekday of the day, in the address's time zone. */
    public String getDayTabTitle(Weather weather, DataDay day) {
        return CommonUtils.getShortWeekdayName(day.getTime(), weather.getTimezone(), activity);
    }

    /** The hour's local time at the address. */
    public String getHourTabTitle(Weather weather, DataHour hour) {
        // Scales seconds to milliseconds; multiplying by 1000L keeps the product a long, so 3,600
        // s becomes 3,600,000 ms. The offset then moves the time to the address's clock, and it is
        // printed in 24-hour form.
        return CommonUtils.formatDate(WeatherUtils.getUtcOffsetMillis(weather), hour.getTime() * 1000L, "HH:mm");
    }
}
