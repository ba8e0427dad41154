package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * A row that holds one inflated layout and is at least as tall as the height it follows. The
 * filler rows of a list (divider, empty and error messages) follow the height the list still has
 * free, so their message fills the page; a height of 0 lets the row wrap its layout.
 */
@SuppressLint("ViewConstructor")
public final class LayoutContext extends FrameLayout {
    @NonNull
    private final ValueProvider<Integer> height;
    private Disposable heightSubscription;

    private LayoutContext(@NonNull Context context, @NonNull ValueProvider<Integer> height) {
        super(context);
        this.height = height;
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Inflates the layout into a new row; the row is not attached to any parent.
     */
    @NonNull
    public static LayoutContext create(@NonNull LayoutInflater inflater, @NonNull ValueProvider<Integer> height, @LayoutRes int layoutRes) {
        LayoutContext row = new LayoutContext(inflater.getContext(), height);
        inflater.inflate(layoutRes, row, true);
        return row;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Followed only while shown, so a recycled row does not keep the value's stream busy.
        heightSubscription = height.subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer value) {
                applyHeight(value);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable error) {
                // A failed stream leaves the row at the last height it had.
                Log2.warning();
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        if (heightSubscription != null) {
            heightSubscription.dispose();
            heightSubscription = null;
        }
        super.onDetachedFromWindow();
    }

    final void applyHeight(Integer value) {
        int minimum = value == null || value < 0 ? 0 : value;
        if (getMinimumHeight() != minimum) {
            setMinimumHeight(minimum);
            requestLayout();
        }
    }
}
