/*
 * Keeps an expanded flag and applies it to the children present when setExpanded runs. Children
 * added later keep their own visibility, and isExpanded only reports the last flag set.
 */
package com.deezer.android.ui.widget.fabbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The container of a page's toolbar actions: expanded it shows them, collapsed it hides them.
 */
public class DynamicPageToolBarContainer extends FrameLayout {
    private boolean expanded = true;

    public DynamicPageToolBarContainer(Context context) {
        super(context);
    }

    public DynamicPageToolBarContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        for (int i = 0; i < getChildCount(); i++) {
            // GONE rather than INVISIBLE, so collapsed children take no space in the layout.
            getChildAt(i).setVisibility(expanded ? View.VISIBLE : View.GONE);
        }
    }

    public boolean isExpanded() {
        return expanded;
    }
}
