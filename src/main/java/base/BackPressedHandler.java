/*
 * Registered with true, so the callback is enabled from the start, and its handler does nothing.
 * While it is registered, Back is swallowed on its screen, whatever the target or kind.
 */
package base;

import androidx.activity.OnBackPressedCallback;

/**
 * Back handling of a screen, chosen by kind. Kind 4 is the permission step, where Back stays on
 * the step, as its host activity keeps Back inside the language flow.
 */
public final class BackPressedHandler extends OnBackPressedCallback {
    public final Object target;
    public final int kind;

    public BackPressedHandler(Object target, int kind) {
        super(true);
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void handleOnBackPressed() {
    }
}
