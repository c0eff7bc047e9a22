/*
 * Turns a chart value into a wind-speed label in the user's unit, treating rawSpeed as miles per
 * hour, as the MPH branch uses it unchanged.
 */
package app.wind;

import com.github.mikephil.charting.formatter.ValueFormatter;

import com.velreza.liveradar.weathermap.data.model.settings.AppUnits;
import com.velreza.liveradar.weathermap.data.model.settings.UnitModel;

public final class WindSpeedFormatter extends ValueFormatter {
    public float percentScale;
    public float rawSpeed;
    public AppUnits units;
    @Override
    
    public final String getFormattedValue(float height) {
        // Maps a height percentage back to a speed: with percentScale 20, height 50 gives
        // (50*20)/100 = 10, so rawSpeed 30 becomes 20; height 100 gives rawSpeed itself.
        float _norm_height = ((100.0f - height) * percentScale) / 100.0f;
        final double _value = rawSpeed - _norm_height;
        // The last matching unit wins; no match gives an empty label
        String result = "";
        if (UnitModel.WindSpeed.WIND_SPEED_KM.getType().equalsIgnoreCase(units.windspeed)) {
            result = "" + Math.round(_value * 1.60934);
        }
        if (UnitModel.WindSpeed.WIND_SPEED_MPH.getType().equalsIgnoreCase(units.windspeed)) {
            result = "" + Math.round(_value);
        }

        if (UnitModel.WindSpeed.WIND_SPEED_KPH.getType().equalsIgnoreCase(units.windspeed)) {
            result = "" + Math.round(_value * 1.61);
        }
        if (UnitModel.WindSpeed.WIND_SPEED_MS.getType().equalsIgnoreCase(units.windspeed)) {
            // Miles per hour to metres per second: 20 gives 20/3600*1609.344 ≈ 8.94, rounded to 9.
            result = "" + Math.round((_value / 3600) * 1609.344);
        }
        if (UnitModel.WindSpeed.WIND_SPEED_FT.getType().equalsIgnoreCase(units.windspeed)) {
            result = "" + Math.round((_value) * 1.46666667);
        }
        return result;
    }
}
