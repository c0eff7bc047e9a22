/*
 * setStep clamps the step and redraws, and onMeasure fixes the height. onDraw fits three circles
 * across the width and joins neighbours with lines. Each circle, and the line leading into it, is
 * coloured by whether its index is at or below currentStep.
 */
package com.velreza.liveradar.weathermap.ui.customviews.step;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of step markers joined by a line: steps up to the current one are filled, the rest are
 * outlined.
 */
public class StepView extends View {
    /**
     * onDraw divides by STEP_COUNT - 1 to space the markers, so this must stay above 1.
     */
    private static final int STEP_COUNT = 3;
    private final Paint donePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint todoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int currentStep;

    public StepView(Context context) {
        this(context, null);
    }

    public StepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        donePaint.setColor(Color.rgb(33, 150, 243));
        donePaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        todoPaint.setColor(Color.LTGRAY);
        todoPaint.setStyle(Paint.Style.STROKE);
        todoPaint.setStrokeWidth(donePaint.getStrokeWidth());
    }

    /** Marks steps 0 to step as done; out-of-range steps are clamped. */
    public void setStep(int step, boolean animate) {
        currentStep = Math.max(0, Math.min(step, STEP_COUNT - 1));
        if (animate) {
            // animate only chooses to redraw on the next animation frame; the change itself is not
            // animated.
            postInvalidateOnAnimation();
        } else {
            invalidate();
        }
    }

    /** As wide as the parent allows, and as high as a 24dp row of markers inside the padding. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = Math.round(24 * getResources().getDisplayMetrics().density) + getPaddingTop() + getPaddingBottom();
        // getDefaultSize takes the offered width for both AT_MOST and EXACTLY specs; resolveSize
        // gives 24dp plus padding, unless the parent allows less or requires an exact height.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Radius is capped by half the height and by a quarter of each step's share of the width,
        // minus the stroke: height 72 and width 600 at density 3 (stroke 12) give min(36, 50) - 12
        // = 24.
        float radius = Math.min(getHeight() / 2f, getWidth() / (STEP_COUNT * 4f)) - donePaint.getStrokeWidth();
        // A view too small for any circle draws nothing.
        if (radius <= 0) {
            return;
        }
        float cy = getHeight() / 2f;
        // The first and last centres sit radius plus stroke from the edges and the rest spread
        // evenly: width 600, radius 24 and stroke 12 give a spacing of (600 - 72) / 2 = 264.
        float spacing = (getWidth() - 2 * (radius + donePaint.getStrokeWidth())) / (STEP_COUNT - 1);
        float startX = radius + donePaint.getStrokeWidth();
        for (int i = 0; i < STEP_COUNT; i++) {
            float cx = startX + i * spacing;
            if (i > 0) {
                // Each line runs from the previous circle's edge to this circle's edge and uses
                // the done colour once this step is reached.
                canvas.drawLine(cx - spacing + radius, cy, cx - radius, cy, i <= currentStep ? donePaint : todoPaint);
            }
            canvas.drawCircle(cx, cy, radius, i <= currentStep ? donePaint : todoPaint);
        }
    }
}
