/*
 * Pull-to-refresh hook: onRefresh always casts owner to WeatherFragment and has its addressManager
 * reload current weather for the static WeatherFragment.firstAddressId, not for any address held
 * here.
 */
package app.common;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.weather.ui.WeatherFragment;

/** Kind 6: a pull on the currently tab reloads the shown address's weather. */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final Object owner;
    public final int kind;

    public RefreshListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onRefresh() {
        ((WeatherFragment) owner).addressManager.loadCurrentWeather(WeatherFragment.firstAddressId);
    }
}
