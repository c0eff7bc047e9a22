/*
 * Holds the scale's views exactly as the constructor receives them: an image inside a frame, seven
 * level labels, two note texts and a row. The numbered labels are separate fields, so code that
 * fills them must name each one rather than loop over an array.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The views of the air quality scale, all looked up by the code that builds it. */
public final class QualityScaleBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final FrameLayout scaleFrame;
    @NonNull
    public final ImageView scaleImage;
    /**
     * Seven level labels, numbered 1 to 7 in the order the constructor takes them.
     */
    @NonNull
    public final TextView levelLabel1;
    @NonNull
    public final TextView levelLabel2;
    @NonNull
    public final TextView levelLabel3;
    @NonNull
    public final TextView levelLabel4;
    @NonNull
    public final TextView levelLabel5;
    @NonNull
    public final TextView levelLabel6;
    @NonNull
    public final TextView levelLabel7;
    @NonNull
    public final TextView noteText1;
    @NonNull
    public final TextView noteText2;
    @NonNull
    public final LinearLayout scaleRow;

    public QualityScaleBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout scaleFrame,
            @NonNull ImageView scaleImage,
            @NonNull TextView levelLabel1,
            @NonNull TextView levelLabel2,
            @NonNull TextView levelLabel3,
            @NonNull TextView levelLabel4,
            @NonNull TextView levelLabel5,
            @NonNull TextView levelLabel6,
            @NonNull TextView levelLabel7,
            @NonNull TextView noteText1,
            @NonNull TextView noteText2,
            @NonNull LinearLayout scaleRow) {
        this.rootView = rootView;
        this.scaleFrame = scaleFrame;
        this.scaleImage = scaleImage;
        this.levelLabel1 = levelLabel1;
        this.levelLabel2 = levelLabel2;
        this.levelLabel3 = levelLabel3;
        this.levelLabel4 = levelLabel4;
        this.levelLabel5 = levelLabel5;
        this.levelLabel6 = levelLabel6;
        this.levelLabel7 = levelLabel7;
        this.noteText1 = noteText1;
        this.noteText2 = noteText2;
        this.scaleRow = scaleRow;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
