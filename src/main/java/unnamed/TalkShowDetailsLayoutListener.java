package unnamed;

import android.support.annotation.NonNull;
import android.view.ViewTreeObserver;

/**
 * Once the details row's text is laid out, scrolls it to the holder's position and stops
 * listening, so that the listener a bind adds does not stay on the view.
 */
final class TalkShowDetailsLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    @NonNull
    private final TalkShowDetailsViewHolder holder;

    TalkShowDetailsLayoutListener(@NonNull TalkShowDetailsViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onGlobalLayout() {
        holder.titleView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        holder.titleView.scrollTo(0, holder.scrollPosition);
    }
}
