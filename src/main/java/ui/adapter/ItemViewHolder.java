/*
 * Serves as one view holder for two lists, set by the constructor that ran: weather-icon cells
 * (kind 0) and theme cards (kind 1). The owning adapter calls onBind and then onRecycle for each
 * position. onBind fills the views from the adapter's items, and onRecycle attaches a new click
 * handler for that position. Both methods cast the adapter and the binding by kind.
 */
package ui.adapter;

import app.ui.base.BindingItemHolder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.velreza.liveradar.weathermap.BaseApplication;

import app.binding.IconFrameBinding;
import app.binding.ThemeItemBinding;
import app.premium.ClickDispatcher;
import themes.ThemeItem;
import helper.AppHelper;

public final class ItemViewHolder extends BindingItemHolder {
    // 0: weather icon item, 1: theme item
    public final int kind;
    /**
     * The owning adapter, read back for its items and, for theme cards, its selectedPosition.
     */
    public final RecyclerView.Adapter adapter;

    public ItemViewHolder(WeatherIconAdapter adapter, IconFrameBinding binding) {
        super(binding.getRoot());
        kind = 0;
        this.adapter = adapter;
        this.binding = binding;
    }

    @Override
    public final void onBind(int position) {
        switch (kind) {
            case 0:
                ((IconFrameBinding) binding).weatherIcon.setWeatherIcon(((WeatherIconAdapter) adapter).items.get(position));
                return;
            default:
                {
                    Context applicationContext = BaseApplication.instance.getApplicationContext();
                    ThemeItemBinding themeBinding = (ThemeItemBinding) binding;
                    ImageView image = themeBinding.image;
                    ThemeAdapter themeAdapter = (ThemeAdapter) adapter;
                    ThemeItem item = themeAdapter.items.get(position);
                    AppHelper.loadImageResource(applicationContext, image, item.imageRes);
                    // Only the row whose index equals selectedPosition shows the indicator.
                    // Setting GONE on every other row matters because a reused card may still show
                    // it from an earlier bind.
                    if (themeAdapter.selectedPosition == position) {
                        themeBinding.indicator.setVisibility(View.VISIBLE);
                    } else {
                        themeBinding.indicator.setVisibility(View.GONE);
                    }
                    return;
                }
        }
    }

    @Override
    public final void onRecycle(int position) {
        switch (kind) {
            case 0:
                ((IconFrameBinding) binding).weatherIcon.setOnClickListener(new ClickDispatcher(this, 7));
                return;
            default:
                ((ThemeItemBinding) binding).card.setOnClickListener(new ItemClickListener(position, 0, this));
                return;
        }
    }

    public ItemViewHolder(ThemeAdapter adapter, ThemeItemBinding binding) {
        super(binding.getRoot());
        kind = 1;
        this.adapter = adapter;
        this.binding = binding;
    }
}
