/*
 * Base activity on the ads library's activity. Before attach it passes the incoming context
 * through LanguageProvider. In onCreate it inflates the subclass's view binding, makes it the
 * content, runs initViews then initListeners, and registers a back callback. A BindingFrameView
 * that attaches itself is stored in frameView, and onDestroy tears that view down before the
 * activity itself. Touch dispatch is wrapped so a tap outside a focused EditText can hide the
 * keyboard.
 */
package app.ui.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.core.adslib.sdk.BaseAppAdsActivity;

import java.util.Objects;

import language.LanguageProvider;

@SuppressLint("Registered")
public abstract class BaseAdsActivity<VB extends ViewBinding> extends BaseAppAdsActivity implements UiLifecycle {
    public VB binding;
    /**
     * Set by BindingFrameView.attachToActivity; it holds only the most recently attached view.
     */
    public BindingFrameView frameView;

    @Override // android.app.Activity
    public final void attachBaseContext(@NonNull Context newBase) {
        super.attachBaseContext(LanguageProvider.localizeContext(newBase));
    }

    @Override // app.ui.base.UiLifecycle
    public void onChildBack() {
    }

    @Override // android.app.Activity
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so the inflater is ready. The cast to VB is unchecked, so a
        // binding of another type fails only where a subclass uses it as VB.
        this.binding = (VB) inflateBinding(getLayoutInflater());
        // Value 1 is Window.FEATURE_NO_TITLE and 1024 is FLAG_FULLSCREEN. A window feature must be
        // requested before setContentView, or the platform throws.
        requestWindowFeature(1);
        getWindow().clearFlags(1024);
        setContentView(this.binding.getRoot());
        // Views are set up only after the binding is the content, and listeners only after the
        // views exist.
        initViews();
        initListeners();
        // Back presses reach handleBack through EventRegistry type 0, tied to this activity's
        // lifecycle.
        getOnBackPressedDispatcher().addCallback(this, new EventRegistry(this, 0));
    }

    public void onDestroy() {
        BindingFrameView bindingFrameView = this.frameView;
        if (bindingFrameView != null) {
            // The frame view's children are removed while the activity is still alive, before
            // super.onDestroy.
            bindingFrameView.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Empty hook. PermissionCallback in mode 0 calls it with the name of a granted permission.
     */
    public void onPermissionResult(String str) {
    }

    @NonNull
    public abstract ViewBinding inflateBinding(@NonNull LayoutInflater layoutInflater);

    /**
     * Empty and final, so subclasses cannot put tracking setup in this hook.
     */
    @Override
    public final void initAdManagerWithTracking() {
    }

    public abstract void handleBack();

    public abstract void initViews();

    public abstract void initListeners();

    /** Hides the soft keyboard when a touch ends outside the focused text field. */
    @Override // android.app.Activity
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Focus is read before dispatch, so only a touch that began while a text field had focus
        // is checked.
        View currentFocus = getCurrentFocus();
        boolean dispatchTouchEvent = super.dispatchTouchEvent(motionEvent);
        if (currentFocus instanceof EditText) {
            View currentFocus2 = getCurrentFocus();
            int[] iArr = new int[2];
            if (currentFocus2 != null) {
                currentFocus2.getLocationOnScreen(iArr);
                // Maps the raw screen point into the coordinates of the focused view's parent.
                // Example: left 20, on screen at x 100, raw x 50 gives 20 + 50 - 100 = -30, which
                // is below 20, so the touch is outside.
                float left = currentFocus2.getLeft() + motionEvent.getRawX() - iArr[0];
                float top = currentFocus2.getTop() + motionEvent.getRawY() - iArr[1];
                // Action 1 is ACTION_UP. The right edge counts as outside, while the bottom edge
                // counts as inside.
                if (motionEvent.getAction() == 1 && (left < currentFocus2.getLeft() || left >= currentFocus2.getRight() || top < currentFocus2.getTop() || top > currentFocus2.getBottom())) {
                    try {
                        ((InputMethodManager) getSystemService("input_method")).hideSoftInputFromWindow(((View) Objects.requireNonNull(getWindow().getCurrentFocus())).getWindowToken(), 0);
                    } catch (Exception e) {
                        // Any failure, including a null window focus caught by requireNonNull, is
                        // only logged, and the dispatch result is still returned.
                        Log.e("Exception", "dispatchTouchEvent: " + e.getMessage());
                    }
                }
            }
        }
        return dispatchTouchEvent;
    }
}
