package com.deezer.android.ui.widget.sliding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The content (first child) with a panel under it (second child) that slides up over it: collapsed,
 * the panel is a bar of its own height below the content; expanded, it takes the whole layout;
 * hidden, only the content shows. A tap on the collapsed panel expands it. Listeners hear the
 * panel's offset (0 collapsed, 1 expanded) and its new state.
 */
public class SlidingUpPanelLayout extends LinearLayout {
    public enum PanelState {
        EXPANDED, COLLAPSED, HIDDEN
    }

    public interface PanelSlideListener {
        void onPanelSlide(float slideOffset);

        void onPanelStateChanged(PanelState state);
    }

    /** A listener that hears nothing unless it overrides a method. */
    public static class SimplePanelListener implements PanelSlideListener {
        @Override
        public void onPanelSlide(float slideOffset) {
        }

        @Override
        public void onPanelStateChanged(PanelState state) {
        }
    }

    private final List<PanelSlideListener> listeners = new CopyOnWriteArrayList<>();
    private PanelState state = PanelState.HIDDEN;

    public SlidingUpPanelLayout(Context context) {
        this(context, null);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        getPanel().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (state == PanelState.COLLAPSED) {
                    setPanelState(PanelState.EXPANDED);
                }
            }
        });
        apply();
    }

    private View getPanel() {
        return getChildAt(1);
    }

    public void addPanelSlideListener(PanelSlideListener listener) {
        listeners.add(listener);
    }

    public void removePanelSlideListener(PanelSlideListener listener) {
        listeners.remove(listener);
    }

    public PanelState getPanelState() {
        return state;
    }

    /**
     * Moves the panel to the state; listeners hear the offset it reaches and then the state.
     */
    public void setPanelState(PanelState newState) {
        if (newState == state) {
            return;
        }
        state = newState;
        apply();
        if (newState != PanelState.HIDDEN) {
            for (PanelSlideListener listener : listeners) {
                listener.onPanelSlide(newState == PanelState.EXPANDED ? 1f : 0f);
            }
        }
        for (PanelSlideListener listener : listeners) {
            listener.onPanelStateChanged(newState);
        }
    }

    private void apply() {
        View content = getChildAt(0);
        View panel = getPanel();
        content.setVisibility(state == PanelState.EXPANDED ? GONE : VISIBLE);
        panel.setVisibility(state == PanelState.HIDDEN ? GONE : VISIBLE);
        LayoutParams params = (LayoutParams) panel.getLayoutParams();
        params.height = state == PanelState.EXPANDED ? 0 : LayoutParams.WRAP_CONTENT;
        params.weight = state == PanelState.EXPANDED ? 1f : 0f;
        panel.setLayoutParams(params);
        panel.setClickable(state == PanelState.COLLAPSED);
    }
}
