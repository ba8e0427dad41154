/*
 * Cycles through a list of images loaded with Glide, moving on every SLIDE_MS while the view is
 * attached to a window. setImages copies the list and shows the first item. The nextSlide runnable
 * then advances current and reposts itself through schedule. Attaching starts the timer and
 * detaching cancels it.
 */
package com.deezer.android.ui.widget.imageview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A slide show: it shows its pictures (addresses or anything else Glide loads) one after the
 * other, a few seconds each, while it is on screen.
 */
public class DiaporamaImageView extends AppCompatImageView {
    private static final long SLIDE_MS = 4000L;

    private List<?> images = Collections.emptyList();
    private int current;

    /**
     * Wraps around: with 3 images and current at 2, (2 + 1) % 3 shows index 0. A single image is
     * never reposted.
     */
    private final Runnable nextSlide = new Runnable() {
        @Override
        public void run() {
            if (images.size() > 1) {
                show((current + 1) % images.size());
                schedule();
            }
        }
    };

    public DiaporamaImageView(Context context) {
        super(context);
    }

    public DiaporamaImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts the show again with the given pictures; none leaves the view empty.
     */
    public static void setImages(DiaporamaImageView view, @Nullable List<?> images) {
        // Copied, so later changes to the caller's list cannot shift indices under the running
        // show.
        view.images = images == null ? Collections.emptyList() : new ArrayList<Object>(images);
        if (view.images.isEmpty()) {
            view.removeCallbacks(view.nextSlide);
            Glide.clear(view);
            view.setImageDrawable(null);
            return;
        }
        view.show(0);
        view.schedule();
    }

    private void show(int index) {
        current = index;
        Glide.with(getContext()).load(images.get(index)).into(this);
    }

    private void schedule() {
        // Cleared first, so repeated calls, such as setImages followed by attaching, never leave
        // two timers queued.
        removeCallbacks(nextSlide);
        if (images.size() > 1 && isAttachedToWindow()) {
            postDelayed(nextSlide, SLIDE_MS);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(nextSlide);
        super.onDetachedFromWindow();
    }
}
