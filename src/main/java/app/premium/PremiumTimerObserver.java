/*
 * Drives the timer layout of a RenmeTixHolder from the sale LiveData, with one instance per kind.
 * Kind 0 receives the remaining milliseconds and writes an "HH:MM:SS" countdown. Kind 1 receives a
 * OneShotFlag for the finished event. Any other kind receives the active Boolean. Every branch
 * changes only timerText or timerLayout visibility, and each first checks the host's binding for
 * null.
 */
package app.premium;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.lifecycle.Observer;

import app.ui.base.BindingFrameView;
import app.binding.PremiumTimerBinding;
import app.sale.OneShotFlag;

public final class PremiumTimerObserver implements Observer {
    public final int kind;
    public final RenmeTixHolder target;

    public PremiumTimerObserver(RenmeTixHolder renmeTixHolder, int kind) {
        this.kind = kind;
        this.target = renmeTixHolder;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            case 0: {
                Long l = (Long) obj;
                BindingFrameView frameHost = target;
                // Null or non-positive time hides the layout without touching the text.
                if (l == null || l <= 0) {
                    ViewBinding db = frameHost.binding;
                    if (db != null) {
                        ((PremiumTimerBinding) db).timerLayout.setVisibility(View.GONE);
                        return;
                    }
                    return;
                } else {
                    long longValue = l.longValue();
                    // Example: 45,296,000 ms gives 12 h 34 min 56 s and the text "12:34:56". Whole
                    // days drop out through the % 24.
                    long j = (longValue / 3600000) % 24;
                    long j3 = (longValue / 60000) % 60;
                    long j4 = (longValue / 1000) % 60;
                    ViewBinding db2 = frameHost.binding;
                    if (db2 != null) {
                        ((PremiumTimerBinding) db2).timerText.setText(String.format("%02d", Long.valueOf(j)) + ":" + String.format("%02d", Long.valueOf(j3)) + ":" + String.format("%02d", Long.valueOf(j4)));
                    }
                    ViewBinding db3 = frameHost.binding;
                    if (db3 != null) {
                        ((PremiumTimerBinding) db3).timerLayout.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        return;
                    }
                }
            }
            case 1: {
                OneShotFlag oneShotFlag = (OneShotFlag) obj;
                BindingFrameView frameHost2 = target;
                // When tryAcquire returns false, the layout is left as it is.
                if (oneShotFlag != null && oneShotFlag.tryAcquire()) {
                    ViewBinding db4 = frameHost2.binding;
                    if (db4 != null) {
                        ((PremiumTimerBinding) db4).timerLayout.setVisibility(View.GONE);
                        return;
                    }
                    return;
                }
                return;
            }
            default: {
                Boolean bool = (Boolean) obj;
                RenmeTixHolder frameHost3 = target;
                // Only an explicit FALSE hides the layout straight away. A null value falls
                // through like TRUE, and the decision is made from the current remaining time.
                if (Boolean.FALSE.equals(bool)) {
                    ViewBinding db5 = frameHost3.binding;
                    if (db5 != null) {
                        ((PremiumTimerBinding) db5).timerLayout.setVisibility(View.GONE);
                        return;
                    }
                    return;
                }

                // Reads remainingMillis from the host's viewModel, not from the delivered value.
                // The layout is shown only when that value is present and above zero.
                Long l2 = (Long) frameHost3.viewModel.remainingMillis.getValue();
                if (l2 == null || l2 <= 0) {
                    ViewBinding db6 = frameHost3.binding;
                    if (db6 != null) {
                        ((PremiumTimerBinding) db6).timerLayout.setVisibility(View.GONE);
                        return;
                    }
                    return;
                }
                ViewBinding db7 = frameHost3.binding;
                if (db7 != null) {
                    ((PremiumTimerBinding) db7).timerLayout.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            }
        }
    }
}
