/*
 * Holds direct references to the details screen's views, all handed in at once by the code that
 * inflates the layout, so screen code reads fields instead of searching the view tree. The
 * constructor only stores each argument. getRoot returns the outer RelativeLayout, the view to
 * show or attach. The @NonNull marks are checked by tools, not at runtime, so a null passed in
 * would be stored as is.
 */
package layouts;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

/** The views of the hourly and daily details screen, all looked up by the code that builds it. */
public final class ActivityDetailsBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final MaterialCardView upgradeCard;
    @NonNull
    public final LinearLayout adBannerContainer;
    @NonNull
    public final FrameLayout firstFrame;
    @NonNull
    public final FrameLayout loadingOverlay;
    @NonNull
    public final FrameLayout secondFrame;
    @NonNull
    public final ImageView weatherIcon;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ViewPager viewPager;

    /**
     * The caller must pass the views in exactly this order. Several arguments share a type (three
     * FrameLayouts, two ImageViews), so a swap would still compile but would bind the wrong view.
     */
    public ActivityDetailsBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView backButton,
            @NonNull MaterialCardView upgradeCard,
            @NonNull LinearLayout adBannerContainer,
            @NonNull FrameLayout firstFrame,
            @NonNull FrameLayout loadingOverlay,
            @NonNull FrameLayout secondFrame,
            @NonNull ImageView weatherIcon,
            @NonNull ProgressBar progressBar,
            @NonNull TabLayout tabLayout,
            @NonNull TextView titleText,
            @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.upgradeCard = upgradeCard;
        this.adBannerContainer = adBannerContainer;
        this.firstFrame = firstFrame;
        this.loadingOverlay = loadingOverlay;
        this.secondFrame = secondFrame;
        this.weatherIcon = weatherIcon;
        this.progressBar = progressBar;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
        this.viewPager = viewPager;
    }

    /**
     * Required by ViewBinding; returns the root stored above, never a new view.
     */
    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
