/*
 * setViewPager hooks this view to a pager, which then calls it on each page change so it can
 * redraw. onDraw asks the adapter for the page count every time and centres the row of dots across
 * the width.
 */
package com.velreza.liveradar.weathermap.ui.customviews.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** A row of dots under a ViewPager, one per page, the current page's dot filled. */
public class CirclePageIndicatorPurchase extends View implements ViewPager.OnPageChangeListener {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager pager;
    /**
     * In pixels, and not scaled by screen density.
     */
    private float radius = 8;
    private int current;

    public CirclePageIndicatorPurchase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(this);
        current = pager.getCurrentItem();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no pager or no adapter the count is zero and nothing is drawn, so setViewPager must
        // be called before any dots appear.
        int count = pager == null || pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        // Dots sit three radii apart from centre to centre, and the row is centred: width 300,
        // radius 8 and 4 pages give a step of 24, and the first dot at (300 - 72) / 2 = 114.
        float step = radius * 3, x = (getWidth() - step * (count - 1)) / 2f;
        for (int i = 0; i < count; i++, x += step) {
            paint.setColor(i == current ? Color.WHITE : Color.GRAY);
            canvas.drawCircle(x, getHeight() / 2f, radius, paint);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Only page selection moves the highlighted dot; scroll offsets are ignored, so the
        // highlight jumps rather than slides.
        current = position;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
