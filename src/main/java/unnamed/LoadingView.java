package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Row of a list whose items are loading: a progress wheel in a row at least as tall as the height
 * it follows (the space the list still has free, so the wheel sits in the middle of the page).
 */
@SuppressLint("ViewConstructor")
public final class LoadingView extends FrameLayout {
    @NonNull
    private final fms<Integer> heights;
    private Disposable heightSubscription;

    public LoadingView(@NonNull Context context, @NonNull fms<Integer> heights) {
        super(context);
        this.heights = heights;
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int padding = getResources().getDimensionPixelSize(R.dimen.default_side_margin);
        setPadding(padding, padding, padding, padding);
        addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Followed only while shown, so a recycled row does not keep the stream busy.
        heightSubscription = heights.subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer height) {
                int minimum = height == null || height < 0 ? 0 : height;
                if (getMinimumHeight() != minimum) {
                    setMinimumHeight(minimum);
                    requestLayout();
                }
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
}
