// Stand-in for MPAndroidChart's Description (not served).
package com.github.mikephil.charting.components;

public final class Description extends ComponentBase {
}
