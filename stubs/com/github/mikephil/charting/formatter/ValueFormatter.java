// Stand-in for MPAndroidChart's ValueFormatter (not served): turns a value into its label.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {
    /**
     * Abstract here, so subclasses must override it; the library's version returns
     * String.valueOf(value) by default.
     */
    public abstract String getFormattedValue(float value);
}
