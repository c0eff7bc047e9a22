package app.premium2;

import app.ui.base.DestroyableUi;

import android.util.Log;
import android.widget.FrameLayout;

import com.velreza.liveradar.weathermap.ui.premium.PremiumActivity;

import app.binding.MapView;

/**
 * Base for the premium screen views. Subclasses supply the layout and set binding, which stays
 * null until they do.
 */
public abstract class PremiumBaseView extends FrameLayout implements
        DestroyableUi {
    public MapView binding;
    public final PremiumActivity activity;

    /**
     * @param activity the premium screen hosting this view
     */
    public PremiumBaseView(PremiumActivity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * Layout resource
     */
    public abstract int getLayoutId();

    /** The premium views have no back step of their own. */
    @Override
    public void onChildBack() {
    }

    @Override
    public final void onDestroy() {
        // Failures while detaching child views are logged and not rethrown, so such an exception
        // never escapes onDestroy.
        try {
            removeAllViews();
        } catch (Exception e) {
            Log.e("Exception", "onDestroy: " + e.getMessage());
        }
    }
}
