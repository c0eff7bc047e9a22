/*
 * Draws a gray half-circle track with an amber fill over it whose sweep grows with progress. The
 * setters clamp their value and call invalidate, and onDraw rebuilds the oval from the current
 * size on every frame.
 */
package com.velreza.liveradar.weathermap.ui.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A half-circle arc filled from the left up to progress out of max, as the sun's day path. */
public class CircularSeekBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;
    private int max = 100;

    public CircularSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
    }

    public void setMax(int max) {
        // max is kept at least 1 so the sweep division in onDraw never divides by zero.
        this.max = Math.max(1, max);
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth();
        // The oval is twice the view's height, so only its top half falls inside the view;
        // insetting by the stroke width on each edge keeps the line from being clipped.
        oval.set(inset, inset, getWidth() - inset, 2 * getHeight() - inset);
        paint.setColor(Color.GRAY);
        canvas.drawArc(oval, 180, 180, false, paint);
        paint.setColor(Color.rgb(255, 193, 7));
        // The sweep is progress's share of 180 degrees, starting from the left: progress 25 of max
        // 100 gives 45 degrees.
        canvas.drawArc(oval, 180, 180f * progress / max, false, paint);
    }
}
