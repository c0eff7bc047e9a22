/*
 * Event subscriber whose onStart only casts a non-null callback to IconSetFragment and does
 * nothing else.
 */
package ui.iconset;

import app.ui.base.EventSubscriber;

public final class IconSetCallback extends EventSubscriber {

    @Override
    public final void onStart() {
        if (this.callback != null) {
            ((IconSetFragment) this.callback).getClass();
        }
    }
}
