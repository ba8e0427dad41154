package com.deezer.android.ui.recyclerview.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.R;

/**
 * The flow's highlight on tablets: its cover shows one of the flow's pictures, the one at the
 * highlight's position in the page (so that neighbouring highlights differ), under a frame
 * drawable.
 */
public class TabletFlowView extends FrameLayout {
    private List<?> images = Collections.emptyList();
    private int position;

    public TabletFlowView(Context context) {
        super(context);
    }

    public TabletFlowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void bindDrawable(TabletFlowView view, @Nullable Drawable frame) {
        view.setForeground(frame);
    }

    public static void bindPosition(TabletFlowView view, int position) {
        view.position = position;
        view.showCover();
    }

    public static void bindImages(TabletFlowView view, @Nullable List<?> images) {
        view.images = images == null ? Collections.emptyList() : new ArrayList<Object>(images);
        view.showCover();
    }

    /**
     * The picture the cover shows; null when there is none.
     */
    @Nullable
    private Object getCoverImage() {
        return images.isEmpty() ? null : images.get(Math.abs(position) % images.size());
    }

    private void showCover() {
        ImageView cover = (ImageView) findViewById(R.id.flow_cover);
        if (cover == null) {
            return;
        }
        Object image = getCoverImage();
        if (image == null) {
            Glide.clear(cover);
            cover.setImageDrawable(null);
        } else {
            Glide.with(getContext()).load(image).into(cover);
        }
    }
}
