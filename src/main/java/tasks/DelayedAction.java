/*
 * run switches on kind: kind 10 treats target as an Activity, and every other kind treats it as an
 * AirQualityCard. target must match the kind, or the cast fails.
 */
package tasks;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;

import com.velreza.liveradar.weathermap.ui.main.MainActivity;

import app.weather.cards.AirQualityCard;
import bindings.AirQualityBinding;

/**
 * Kind 10 runs after a purchase on the premium screen: MainActivity restarts as the root of a
 * fresh task, without ads. Kind 11 runs once the air quality bar is laid out: the pointer moves
 * along the bar to the card's AQI, where 300 and above is the far end.
 */
public final class DelayedAction implements Runnable {
    public final Object target;
    public final int kind;

    public DelayedAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 10) {
            Activity activity = (Activity) target;
            Intent intent = new Intent(activity, MainActivity.class);
            // NEW_TASK with CLEAR_TASK removes every activity of the old task, so back cannot
            // return to the premium screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
            activity.finish();
        } else {
            AirQualityCard card = (AirQualityCard) target;
            AirQualityBinding binding = (AirQualityBinding) card.binding;
            LinearLayout bar = binding.indicatorLayout;
            // The AQI is clamped to 0..300 and then scaled to a share. For example, 150 gives 0.5;
            // on a 600-pixel bar with a 40-pixel icon, that moves the icon 0.5 × 560 = 280 pixels.
            float share = Math.max(0, Math.min(card.aqiValue, 300)) / 300f;
            // Travel is the bar width less the icon width, so at share 1 the icon's right edge
            // meets the bar's end. Before layout both widths are 0, so the icon stays put.
            binding.iconImage.setTranslationX(share * Math.max(0, bar.getWidth() - binding.iconImage.getWidth()));
        }
    }
}
