/*
 * Frame layout that inflates a subclass's view binding into itself and links itself to its host
 * BaseAdsActivity. Nothing is inflated in the constructor. inflateLayout must be called to
 * inflate, add the root, attach to the activity and then run setupViews. Once attached, the
 * activity's onDestroy calls this view's onDestroy, which removes all child views.
 */
package app.ui.base;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public abstract class BindingFrameView extends FrameLayout implements DestroyableUi {
    public BaseAdsActivity baseActivity;
    public ViewBinding binding;
    public final Context context;

    public abstract int getLayoutId();

    @NonNull
    public abstract ViewBinding inflateBinding(@NonNull LayoutInflater layoutInflater);

    public abstract void setupViews();

    public BindingFrameView(Context context) {
        super(context);
        this.context = context;
    }

    public void attachToActivity(Context context) {
        if (context instanceof BaseAdsActivity) {
            BaseAdsActivity baseAdsActivity = (BaseAdsActivity) context;
            this.baseActivity = baseAdsActivity;
            // Fills the activity's single frameView slot, so a view attached later replaces this
            // one for teardown.
            baseAdsActivity.frameView = this;
        }
    }

    public BaseAdsActivity getBaseActivity() {
        return this.baseActivity;
    }

    public final void inflateLayout() {
        Context context = this.context;
        // binding stays null until this runs.
        this.binding = inflateBinding(LayoutInflater.from(context));
        addView(this.binding.getRoot());
        // Attaching comes before setupViews so getBaseActivity can be used there. It stays null
        // when the context is not a BaseAdsActivity.
        attachToActivity(context);
        setupViews();
    }

    @Override // android.view.View
    public final void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override // app.ui.base.UiLifecycle
    public void onChildBack() {
    }

    @Override // app.ui.base.DestroyableUi
    public void onDestroy() {
        try {
            // Errors during removal are only logged, so the activity's own destruction still
            // proceeds.
            removeAllViews();
        } catch (Exception e) {
            Log.e("Exception", "onDestroy: " + e.getMessage());
        }
    }
}
