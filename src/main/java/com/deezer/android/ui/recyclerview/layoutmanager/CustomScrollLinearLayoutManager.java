package com.deezer.android.ui.recyclerview.layoutmanager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;

/**
 * A linear layout manager whose smooth scrolls use the scroller that {@link #createSmoothScroller}
 * makes, so that a list can choose where a scrolled-to row comes to rest (the lyrics list centres
 * it).
 */
public class CustomScrollLinearLayoutManager extends LinearLayoutManager {

    private final Context context;

    public CustomScrollLinearLayoutManager(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * The scroller of the next smooth scroll; by default the platform's, which stops as soon as the
     * row is in sight.
     */
    protected RecyclerView.SmoothScroller createSmoothScroller() {
        return new LinearSmoothScroller(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller scroller = createSmoothScroller();
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
