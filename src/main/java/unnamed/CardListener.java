/*
 * Callback contract for card interactions: each click is reported with the FadeCallback card it
 * concerns, except the one-argument view click and the swipe start and end events, and a long
 * click returns a boolean.
 */
package unnamed;

import android.view.View;

public interface CardListener {
    void onViewClick(View view);

    void onViewClick(View view, FadeCallback card);

    void onPlayClick(FadeCallback card);

    void onMoreClick(FadeCallback card);

    void onShareClick(FadeCallback card);

    void onAddClick(FadeCallback card);

    void onSwipeStart();

    void onRemoveClick(FadeCallback card);

    void onSwipeEnd();

    void onEditClick(FadeCallback card);

    boolean onLongClick(FadeCallback card);

    void onDownloadClick(FadeCallback card);

    void onFavoriteClick(FadeCallback card);

    void onPinClick(FadeCallback card);

    void onHideClick(FadeCallback card);
}
