/*
 * Draws page dots for the pager that setViewPager attaches: it registers as that pager's page
 * listener, reads the page count from the pager's adapter on every draw, and redraws when a page
 * is selected.
 */
package com.deezer.android.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * One dot per page of a pager, the current page's dot filled and the others faint.
 */
public class DotsPageIndicator extends View implements ViewPager.OnPageChangeListener {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float gap;
    private ViewPager pager;

    public DotsPageIndicator(Context context) {
        this(context, null);
    }

    public DotsPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        radius = 4 * density;
        gap = 8 * density;
        paint.setColor(0xffffffff);
    }

    public void setViewPager(ViewPager pager) {
        // Unregistering from the previous pager first stops that pager from redrawing this
        // indicator; a null pager leaves it unattached, and it then draws nothing.
        if (this.pager != null) {
            this.pager.removeOnPageChangeListener(this);
        }
        this.pager = pager;
        if (pager != null) {
            pager.addOnPageChangeListener(this);
        }
        invalidate();
    }

    int getPageCount() {
        PagerAdapter adapter = pager == null ? null : pager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getPageCount();
        // This return also covers a missing pager, since getPageCount gives 0 then, so the
        // getCurrentItem call below always has a pager.
        if (count == 0) {
            return;
        }
        // Row width is count dots of diameter 2*radius plus count-1 gaps; with 3 pages at density
        // 1 that is 3*8 + 2*8 = 40 px, and x starts half the leftover width plus one radius in, so
        // the row is centred.
        float width = count * 2 * radius + (count - 1) * gap;
        float x = (getWidth() - width) / 2 + radius;
        float y = getHeight() / 2f;
        int current = pager.getCurrentItem();
        for (int i = 0; i < count; i++) {
            // The current page's dot is fully opaque, and every other dot is drawn at alpha 80 out
            // of 255.
            paint.setAlpha(i == current ? 255 : 80);
            canvas.drawCircle(x, y, radius, paint);
            x += 2 * radius + gap;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
