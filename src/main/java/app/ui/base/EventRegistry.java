/*
 * Back callback with three constructors, which set whether it starts enabled, its event type and
 * its payload.
 */
package app.ui.base;

import androidx.activity.OnBackPressedCallback;

import kotlin.jvm.functions.Function0;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Back-press callback of the base activities: eventType 0 serves a BaseAdsActivity, 1 a
 * BindingUiActivity, and either hands the press to the activity's handleBack.
 */
public final class EventRegistry extends OnBackPressedCallback {
    public final CopyOnWriteArrayList listeners;

    public Object payload;
    public int eventType;
    /**
     * Records the enabled state given at construction; later enable changes do not update it.
     */
    public boolean sticky;
    public Function0 callback;

    public EventRegistry(Object obj, int type) {
        // This form starts enabled, and both base activities use it.
        this(true);
        this.eventType = type;
        this.payload = obj;
    }

    public EventRegistry(int type, Object obj, boolean flag) {
        // This form starts disabled, and its boolean argument has no effect.
        this(false);
        this.eventType = type;
        this.payload = obj;
    }

    public EventRegistry(boolean sticky) {
        super(sticky);
        this.sticky = sticky;
        this.listeners = new CopyOnWriteArrayList();
    }

    @Override
    public void handleOnBackPressed() {
        // Any type other than 0 casts the payload to BindingUiActivity, so a mismatched payload
        // throws ClassCastException on the first back press.
        if (eventType == 0) {
            ((BaseAdsActivity) payload).handleBack();
        } else {
            ((BindingUiActivity) payload).handleBack();
        }
    }
}
