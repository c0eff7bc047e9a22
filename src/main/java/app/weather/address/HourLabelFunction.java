/*
 * Turns one DataHour into the label it is grouped under by formatting its time with the stored int
 * and the owner fragment's context.
 */
package app.weather.address;

import com.velreza.liveradar.weathermap.data.model.weather.DataHour;

import app.util.common.CommonUtils;

import java.util.function.Function;

public final class HourLabelFunction
        implements Function {
    public final HourlyFragment owner;
    public final int formatStyle;

    public HourLabelFunction(HourlyFragment owner, int formatStyle) {
        this.owner = owner;
        this.formatStyle = formatStyle;
    }

    @Override
    public final Object apply(Object object) {
        int n = this.formatStyle;
        DataHour dataHour = (DataHour) object;
        HourlyFragment hourlyFragment = this.owner;
        hourlyFragment.getClass();
        String string = null;
        try {
            // The time is multiplied by 1000 as a long so large values do not overflow int. Any
            // exception yields a null label.
            string = CommonUtils.formatDateLocalized(n, 1000L * (long) dataHour.getTime(), hourlyFragment.context);
            return string;
        } catch (Exception e) {
            return null;
        }
    }
}
