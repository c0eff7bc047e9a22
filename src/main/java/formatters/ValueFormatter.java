/*
 * Chart value formatter that prints axis values as whole numbers.
 */
package formatters;

/** Kind 18: labels the wind chart's x axis with the day's position. */
public final class ValueFormatter extends com.github.mikephil.charting.formatter.ValueFormatter {
    public final int kind;

    public ValueFormatter(int kind) {
        this.kind = kind;
    }

    @Override
    public String getFormattedValue(float value) {
        // Rounds to the nearest integer, so an axis value of 2.6 shows as "3" and 2.4 as "2".
        return String.valueOf(Math.round(value));
    }
}
