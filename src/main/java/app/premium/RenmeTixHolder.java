/*
 * A BindingFrameView that inflates the sale-timer layout in its constructor. Once attached, it
 * feeds three FlashSaleManager LiveData values into PremiumTimerObserver, whose kind tells which
 * value it handles. A tap on the timer goes to ClickDispatcher with kind 1.
 */
package app.premium;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;

import app.binding.PremiumTimerBinding;
import app.sale.FlashSaleManager;
import app.ui.base.BindingFrameView;

import com.velreza.liveradar.weathermap.R;

/**
 * Sale timer strip: shows the time left of the flash sale while it runs, and opens the sale
 * screen on a tap. PremiumTimerObserver keeps it in step with FlashSaleManager.
 */
public final class RenmeTixHolder extends BindingFrameView {
    public final LifecycleOwner owner;
    public final FlashSaleManager viewModel;

    public RenmeTixHolder(Context context, LifecycleOwner owner) {
        super(context);
        this.owner = owner;
        this.viewModel = FlashSaleManager.getInstance(context);
        // Runs after owner and viewModel are set, so code reached from inflation can use them.
        inflateLayout();
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_sale_timer;
    }

    @Override
    public ViewBinding inflateBinding(LayoutInflater layoutInflater) {
        return PremiumTimerBinding.inflate(layoutInflater);
    }

    @Override
    public void attachToActivity(Context context) {
        super.attachToActivity(context);
        // Bound to owner's lifecycle, so updates stop when it is destroyed; each call registers
        // three new observers.
        viewModel.remainingMillis.observe(owner, new PremiumTimerObserver(this, 0));
        viewModel.saleFinished.observe(owner, new PremiumTimerObserver(this, 1));
        viewModel.saleActive.observe(owner, new PremiumTimerObserver(this, 2));
    }

    @Override
    public void setupViews() {
        ((PremiumTimerBinding) binding).timerLayout.setOnClickListener(new ClickDispatcher(this, 1));
    }
}
