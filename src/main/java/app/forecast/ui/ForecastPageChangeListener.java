/*
 * Reacts to ViewPager page changes on two different screens, chosen by the position value given at
 * construction. A value of 0 means owner is a ForecastPagerFragment, and any other value means it
 * is a DetailsActivity. When a page is selected, the fragment variant switches the title between
 * an unlock prompt on the last page and a pick prompt on the others. The activity variant shows
 * the weather icon of the selected day or hour. The scroll and scroll-state callbacks dispatch to
 * empty handlers.
 */
package app.forecast.ui;

import androidx.viewpager.widget.ViewPager;
import com.velreza.liveradar.weathermap.R;
import com.velreza.liveradar.weathermap.data.model.weather.DataDay;
import com.velreza.liveradar.weathermap.data.model.weather.DataHour;
import com.velreza.liveradar.weathermap.ui.details.DetailsActivity;

import java.util.ArrayList;

public final class ForecastPageChangeListener implements ViewPager.OnPageChangeListener {
    /**
     * onPageSelected casts owner according to position, so a mismatched pair throws
     * ClassCastException.
     */
    public final Object owner;
    /**
     * Selects the variant and is not a page index; the page index is the position parameter that
     * each callback receives.
     */
    public final int position;

    public ForecastPageChangeListener(Object owner, int position) {
        this.position = position;
        this.owner = owner;
    }
    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        // Both branches are empty handlers, and values other than 0 and 1 do nothing.
        switch (this.position) {
            case 0:
            onPageScrolledUnused(positionOffset, position, positionOffsetPixels);
            break;
            case 1:
                onPageScrolledOffset(positionOffset, position, positionOffsetPixels);
                break;
        }
    }

    private void onPageScrolledUnused(float positionOffset, int position, int positionOffsetPixels) {

    }

    private void onPageScrolledOffset(float positionOffset, int position, int positionOffsetPixels) {

    }

    @Override
    public final void onPageSelected(int position) {
        switch (this.position) {
            case 0:
                ForecastPagerFragment forecastPagerFragment = (ForecastPagerFragment) owner;
                // For example, with the four previews in adapter data, selecting page 3 shows the
                // unlock prompt and pages 0 to 2 show the pick prompt. An empty list gives -1,
                // which no page matches.
                if (position == ((ArrayList) forecastPagerFragment.adapter.data).size() - 1) {
                    forecastPagerFragment.binding.title.setText(forecastPagerFragment.context.getString(R.string.forecast_unlock_all_widget));
                } else {
                    forecastPagerFragment.binding.title.setText(forecastPagerFragment.context.getString(R.string.forecast_pick_widget));
                }
                break;
            default:
                DetailsActivity detailsActivity = (DetailsActivity) owner;
                // The tag is compared ignoring case; any other tag, null included, takes the
                // hourly branch.
                if ("KEY_DAILY_DETAILS".equalsIgnoreCase(detailsActivity.tagDetails)) {
                    // When the list for the chosen branch is null, the icon is left unchanged.
                    if (detailsActivity.dailyList != null)
                        detailsActivity.setWeatherIcon(((DataDay) detailsActivity.dailyList.get(position)).getIcon());
                }else {
                    if (detailsActivity.hourlyList != null)
                        detailsActivity.setWeatherIcon(((DataHour) detailsActivity.hourlyList.get(position)).getIcon());
                }
                break;
        }

    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // Scroll-state changes route to empty handlers, and values other than 0 and 1 are ignored.
        switch (this.position) {
            case 0:
                onPageDragging(state);
                break;
            case 1:
                onPageIdle(state);
                break;
        }

    }

    private void onPageIdle(int state) {

    }

    private void onPageDragging(int state) {

    }
}
