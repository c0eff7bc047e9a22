/*
 * Frame layout that stores the banner's texts and child views as public fields; the constructor
 * only calls super, so every field is null until another class assigns it.
 */
package holiday;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/** The seasonal banner at the top of the main screen; MainActivity inflates and fills it. */
public final class HolidayTopView extends FrameLayout {
    public String descriptionText;
    public String secondDescriptionText;
    public String actionText;
    public View contentView;
    public TextView descriptionView;
    public TextView secondDescriptionView;
    public TextView actionView;

    public HolidayTopView(Context context) {
        super(context);
    }
}
