/*
 * A single constructor takes every view and stores each one in a final field, so the binding never
 * changes after creation and getRoot always returns the same outer frame. The per-day views come
 * in three numbered groups, and a day's frame, icon and name share one number: code for day n
 * reads dayFramen, dayIconn and dayNamen together.
 */
package app.binding;

import android.view.View;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The seven-day login screen: a frame, icon and weekday name per day, the date and two buttons. */
public final class ActivityPromotionBinding implements ViewBinding {
    public final FrameLayout rootView;
    /**
     * Days 1 to 7, in order; there is no array, so going through the week means naming all seven
     * fields.
     */
    public final FrameLayout dayFrame1;
    public final FrameLayout dayFrame2;
    public final FrameLayout dayFrame3;
    public final FrameLayout dayFrame4;
    public final FrameLayout dayFrame5;
    public final FrameLayout dayFrame6;
    public final FrameLayout dayFrame7;
    /**
     * Two text views kept under their own names, alongside text10 and the toolbar; the binding
     * sets nothing on them.
     */
    public final TextView text1;
    public final TextView text2;
    public final ImageView dayIcon1;
    public final ImageView dayIcon2;
    public final ImageView dayIcon3;
    public final ImageView dayIcon4;
    public final ImageView dayIcon5;
    public final ImageView dayIcon6;
    public final ImageView dayIcon7;
    public final Toolbar toolbar;
    public final TextView text10;
    public final TextView dayName1;
    public final TextView dayName2;
    public final TextView dayName3;
    public final TextView dayName4;
    public final TextView dayName5;
    public final TextView dayName6;
    public final TextView dayName7;

    /**
     * Arguments follow the field order exactly, frames before texts before icons, so a call has to
     * pass all twenty-six views in that sequence.
     */
    public ActivityPromotionBinding(FrameLayout rootView, FrameLayout dayFrame1, FrameLayout dayFrame2, FrameLayout dayFrame3, FrameLayout dayFrame4, FrameLayout dayFrame5, FrameLayout dayFrame6, FrameLayout dayFrame7, TextView text1, TextView text2, ImageView dayIcon1, ImageView dayIcon2, ImageView dayIcon3, ImageView dayIcon4, ImageView dayIcon5, ImageView dayIcon6, ImageView dayIcon7, Toolbar toolbar, TextView text10, TextView dayName1, TextView dayName2, TextView dayName3, TextView dayName4, TextView dayName5, TextView dayName6, TextView dayName7) {
        this.rootView = rootView;
        this.dayFrame1 = dayFrame1;
        this.dayFrame2 = dayFrame2;
        this.dayFrame3 = dayFrame3;
        this.dayFrame4 = dayFrame4;
        this.dayFrame5 = dayFrame5;
        this.dayFrame6 = dayFrame6;
        this.dayFrame7 = dayFrame7;
        this.text1 = text1;
        this.text2 = text2;
        this.dayIcon1 = dayIcon1;
        this.dayIcon2 = dayIcon2;
        this.dayIcon3 = dayIcon3;
        this.dayIcon4 = dayIcon4;
        this.dayIcon5 = dayIcon5;
        this.dayIcon6 = dayIcon6;
        this.dayIcon7 = dayIcon7;
        this.toolbar = toolbar;
        this.text10 = text10;
        this.dayName1 = dayName1;
        this.dayName2 = dayName2;
        this.dayName3 = dayName3;
        this.dayName4 = dayName4;
        this.dayName5 = dayName5;
        this.dayName6 = dayName6;
        this.dayName7 = dayName7;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
