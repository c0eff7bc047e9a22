/*
 * Keeps the main screen's current address in step with the address pager. When a page is selected,
 * it records the index in the activity, tells the pager adapter which position is selected, reads
 * that address's stored weather through the presenter's database and hands the current icon to the
 * activity. It reads and writes the activity's fields directly, so it does nothing until the
 * adapter, the address list and the presenter all exist.
 */
package viewpager;

import androidx.viewpager2.widget.ViewPager2;

import com.velreza.liveradar.weathermap.data.model.address.Address;
import com.velreza.liveradar.weathermap.data.model.weather.Weather;
import com.velreza.liveradar.weathermap.ui.main.MainActivity;

/**
 * Kind 2 follows the main screen's address pager: the selected address page becomes the current one,
 * loads its weather and gives the top icon its current conditions.
 */
public final class PageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final MainActivity activity;
    public final int kind;

    public PageChangeCallback(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onPageSelected(int position) {
        MainActivity main = activity;
        // The settings page is not an address page, so it leaves the current address as it is.
        if (main.pagerAdapter == null || "TAG_SETTINGS".equals(main.pagerAdapter.currentTag)
                || main.addressList == null || position >= main.addressList.size() || main.presenter == null) return;
        // The activity's index is set before the adapter is told, so both hold the same position
        // by the time the icon changes.
        main.currentAddressIndex = position;
        main.pagerAdapter.selectPosition(position);
        // Weather is looked up by the address's formatted_address, so it is found only under that
        // exact string; a null result is handled on the next line.
        Weather weather = main.presenter.database.getWeather(((Address) main.addressList.get(position)).formatted_address);
        // With no stored weather, or weather without current conditions, the icon is updated with
        // null.
        main.updateWeatherIcon(weather != null && weather.getCurrently() != null ? weather.getCurrently().getIcon() : null);
    }
}
