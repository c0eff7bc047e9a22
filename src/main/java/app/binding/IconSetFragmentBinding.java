/*
 * Ten final references, all set once by the constructor. The three sets share an index, so set n's
 * list frame is flIconsetn, its radio button is rbn, and its row is tvn.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.viewbinding.ViewBinding;

/**
 * The icon-set page: three icon lists, their radio buttons and their clickable rows.
 */
public final class IconSetFragmentBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final FrameLayout flIconset1;
    public final FrameLayout flIconset2;
    public final FrameLayout flIconset3;
    public final RadioButton rb1;
    public final RadioButton rb2;
    public final RadioButton rb3;
    public final FrameLayout tv1;
    public final FrameLayout tv2;
    public final FrameLayout tv3;

    /**
     * Arguments come grouped by kind (frames, then radios, then rows), each group in set order 1
     * to 3.
     */
    public IconSetFragmentBinding(LinearLayout rootView, FrameLayout flIconset1, FrameLayout flIconset2, FrameLayout flIconset3,
            RadioButton rb1, RadioButton rb2, RadioButton rb3, FrameLayout tv1, FrameLayout tv2, FrameLayout tv3) {
        this.rootView = rootView;
        this.flIconset1 = flIconset1;
        this.flIconset2 = flIconset2;
        this.flIconset3 = flIconset3;
        this.rb1 = rb1;
        this.rb2 = rb2;
        this.rb3 = rb3;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tv3 = tv3;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
