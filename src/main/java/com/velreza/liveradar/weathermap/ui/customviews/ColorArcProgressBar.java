/*
 * Each setter stores or clamps its value and calls invalidate. onDraw then paints a faint white
 * track and a coloured arc over it, both starting at 135 degrees.
 */
package com.velreza.liveradar.weathermap.ui.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A 270-degree arc filled up to the current value out of the maximum, in the colour given. */
public class ColorArcProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int color = 0xFF4CAF50;
    private float current;
    private float max = 100f;

    public ColorArcProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(10 * getResources().getDisplayMetrics().density);
    }

    public void setColors(int color) {
        this.color = color;
        invalidate();
    }

    public void setMaxValues(float max) {
        // Kept at least 1 so the sweep division in onDraw cannot divide by zero.
        this.max = Math.max(1f, max);
        invalidate();
    }

    public void setCurrentValues(float current) {
        // Clamped to 0..max, so the fill never runs past the end of the track.
        this.current = Math.max(0f, Math.min(current, max));
        invalidate();
    }

    public float getCurrentValues() {
        return current;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = paint.getStrokeWidth();
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        paint.setColor(0x33FFFFFF);
        // Angles run clockwise from 3 o'clock, so starting at 135 and sweeping 270 leaves a
        // 90-degree gap at the bottom.
        canvas.drawArc(oval, 135, 270, false, paint);
        paint.setColor(color);
        // The fill sweep is 270 times the fraction: current 50 of max 100 gives 135 degrees, which
        // ends at the top.
        canvas.drawArc(oval, 135, 270 * current / max, false, paint);
    }
}
