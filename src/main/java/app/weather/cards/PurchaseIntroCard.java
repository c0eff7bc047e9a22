/*
 * Builds the purchase intro card: a LinearLayout holding a ViewPager of PurchaseAdapter pages, a
 * circle page indicator and two tappable text views. The constructor stores the context and
 * inflates the layout through inflateBinding. attachToActivity then fills the pager, links the
 * indicator and starts a two-second interval that feeds ListenerAdapter on the main thread.
 * setupViews wires the two text views to ActionClickListener2, which reads context and currentPage
 * from this card.
 */
package app.weather.cards;

import androidx.viewbinding.ViewBinding;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.velreza.liveradar.weathermap.R;
import com.velreza.liveradar.weathermap.ui.customviews.indicator.CirclePageIndicatorPurchase;

import adapter.PurchaseAdapter;
import app.ui.base.BindingFrameView;
import binding.PurchaseIntroBinding;
import app.util.common.ViewFinder;
import format.ValueFormatter;
import app.notification.ListenerAdapter;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public final class PurchaseIntroCard extends BindingFrameView {
    public final Context context;
    /**
     * When non-null, this is disposed at the start of attachToActivity, so any subscription stored
     * here is cancelled before a new interval starts.
     */
    public Disposable disposable;

    /**
     * Index into WidgetConfigs.getWidgetInfos() that ActionClickListener2 uses to choose which
     * widget to pin; it starts at 0.
     */
    public int currentPage;
    public static final int INITIAL_PAGE = 0;

    public PurchaseIntroCard(Context context) {
        super(context);
        this.currentPage = 0;
        this.context = context;
        inflateLayout();
    }

    @Override
    public final ViewBinding inflateBinding(LayoutInflater inflater) {
        // Inflated without a parent and not attached; the root is handed back inside the binding.
        View rootView = inflater.inflate(R.layout.card_purchase, null, false);

        // Each required id is checked in turn, and viewId always holds the last one tried, so a
        // null lookup makes the exception name exactly that view. Views such as tvColorCustom are
        // only checked for presence and are not kept in the binding.
        int viewId = R.id.cardViewBtn2;
        TextView addWidgetBtn = ViewFinder.findChildView(rootView, viewId);
        if (addWidgetBtn != null) {
            viewId = R.id.preview;
            ImageView previewImg = ViewFinder.findChildView(rootView, viewId);
            if (previewImg != null) {
                viewId = R.id.tvTypeWid;
                TextView themeWidgetTxt = ViewFinder.findChildView(rootView, viewId);
                if (themeWidgetTxt != null) {
                    viewId = R.id.viewpageWidget;
                    CirclePageIndicatorPurchase carouselIndicator = ViewFinder.findChildView(rootView, viewId);
                    if (carouselIndicator != null) {
                        viewId = R.id.tvColorCustom;
                        if (ViewFinder.findChildView(rootView, viewId) != null) {
                            viewId = R.id.tvDescFun1;
                            if (ViewFinder.findChildView(rootView, viewId) != null) {
                                viewId = R.id.tvDescFun2;
                                if (ViewFinder.findChildView(rootView, viewId) != null) {
                                    viewId = R.id.tvTypeSize;
                                    if (ViewFinder.findChildView(rootView, viewId) != null) {
                                        viewId = R.id.viewPagerIntro;
                                        ViewPager viewPager = ViewFinder.findChildView(rootView, viewId);
                                        if (viewPager != null) {
                                            // The layout's root must be a LinearLayout, otherwise
                                            // this cast throws ClassCastException.
                                            LinearLayout linearLayout = (LinearLayout) rootView;
                                            return new PurchaseIntroBinding(linearLayout, addWidgetBtn, themeWidgetTxt, carouselIndicator, viewPager);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if tvDescFun2 is missing, viewId is R.id.tvDescFun2 and the message ends with
        // that view's full resource name.
        String resourceName = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void attachToActivity(Context context) {
        super.attachToActivity(context);
        if (disposable != null) {
            disposable.dispose();
        }

        ValueFormatter formatter = new ValueFormatter(17);
        PurchaseAdapter adapter = new PurchaseAdapter(this.context, formatter);
        // The indicator radius is 4 density-independent pixels converted to pixels: at density 2.0
        // the radius is 8.0 px.
        float density = this.context.getResources().getDisplayMetrics().density;

        ((PurchaseIntroBinding)binding).indicator.setRadius(density * 4.0F);
        ((PurchaseIntroBinding)binding).pager.setAdapter(adapter);
        PurchaseIntroBinding purchaseBinding = (PurchaseIntroBinding)binding;
        purchaseBinding.indicator.setViewPager(purchaseBinding.pager);

        ((PurchaseIntroBinding)binding).pager.setCurrentItem(PurchaseIntroCard.INITIAL_PAGE);
        ((PurchaseIntroBinding)binding).pager.addOnPageChangeListener(new EmptyPageListener());

        final long period = 2L;
        TimeUnit unit = TimeUnit.SECONDS;
        Scheduler scheduler = Schedulers.computation();
        // Math.max keeps the delay and interval at 0 or above; with period 2 both stay 2, so the
        // first tick arrives two seconds after attach.
        long initialDelay = Math.max(0L, period);
        long interval = Math.max(0L, period);

        // ticks every 2 seconds, observed on the main thread
        Observable.interval(initialDelay, interval, unit, scheduler)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListenerAdapter(this, 17));
    }

    /**
     * Type 0 on themeWidgetTxt opens the theme screen; type 1 on addWidgetBtn requests pinning the
     * widget at currentPage.
     */
    @Override
    public final void setupViews() {
        ((PurchaseIntroBinding)binding).themeWidgetTxt.setOnClickListener(new ActionClickListener2(this, 0));
        ((PurchaseIntroBinding)binding).addWidgetBtn.setOnClickListener(new ActionClickListener2(this, 1));
    }

    /**
     * Same layout that inflateBinding inflates.
     */
    @Override
    public int getLayoutId() {
        return R.layout.card_purchase;
    }
}
