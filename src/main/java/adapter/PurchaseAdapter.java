/*
 * A PagerAdapter whose page key is the ImageView itself: instantiateItem builds and attaches it,
 * isViewFromObject matches by identity, and destroyItem detaches it.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

import format.ValueFormatter;
import widget.config.WidgetInfo;
import widget.config.WidgetConfigs;

/** The widget offer carousel: one page per widget, showing its preview image. */
public final class PurchaseAdapter extends PagerAdapter {
    public final Context context;
    public final ValueFormatter formatter;
    /**
     * Read once when the adapter is built, so the page count stays fixed for the adapter's
     * lifetime.
     */
    public final List widgets = WidgetConfigs.getWidgetInfos();

    public PurchaseAdapter(Context context, ValueFormatter formatter) {
        this.context = context;
        this.formatter = formatter;
    }

    @Override
    public int getCount() {
        return widgets.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView view = new ImageView(context);
        view.setImageResource(((WidgetInfo) widgets.get(position)).resId);
        // The view has to be added to the container before it is returned, as PagerAdapter
        // expects.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
