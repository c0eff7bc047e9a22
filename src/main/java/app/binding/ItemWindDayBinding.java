/*
 * Groups the views of one wind-list day, so the code filling the row sets the arrow, date, weekday
 * and direction texts through fields. The @NonNull marks on the fields and parameters are lint
 * hints, not runtime checks, so a null passed in is stored as is.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The views of one day of the wind screen's list, all looked up by the code that builds it. */
public final class ItemWindDayBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ImageView arrowView;
    @NonNull
    public final TextView dateView;
    @NonNull
    public final TextView weekdayView;
    @NonNull
    public final TextView directionView;

    public ItemWindDayBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout container,
            @NonNull ImageView arrowView,
            @NonNull TextView dateView,
            @NonNull TextView weekdayView,
            @NonNull TextView directionView) {
        this.rootView = rootView;
        this.container = container;
        this.arrowView = arrowView;
        this.dateView = dateView;
        this.weekdayView = weekdayView;
        this.directionView = directionView;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
