package unnamed;

import android.view.View;

import com.deezer.android.ui.widget.feed.FeedCardCoverMainLayout;

/**
 * Forwards cover gestures to the controller's listener, and each callback does nothing when no
 * listener is set.
 */
final class CardController$8 implements FeedCardCoverMainLayout.CoverActionListener {
    final CardController controller;

    CardController$8(CardController cardController) {
        this.controller = cardController;
    }

    public final void onHide() {
        if (CardController.getListener(this.controller) != null) {
            CardController.getListener(this.controller).onHideClick(CardController.getCard(this.controller));
        }
    }

    public final void onCoverClick(View view) {
        if (CardController.getListener(this.controller) != null) {
            CardController.getListener(this.controller).onViewClick(view, CardController.getCard(this.controller));
        }
    }

    /**
     * With no listener the long click is reported as not consumed, so the platform may go on with
     * its default handling.
     */
    public final boolean onCoverLongClick() {
        if (CardController.getListener(this.controller) != null) {
            return CardController.getListener(this.controller).onLongClick(CardController.getCard(this.controller));
        }
        return false;
    }

    public final void onSwipeStart() {
        if (CardController.getListener(this.controller) != null) {
            CardListener listener = CardController.getListener(this.controller);
            // The swipe callbacks carry no card; the fetched value is discarded.
            CardController.getCard(this.controller);
            listener.onSwipeStart();
        }
    }

    public final void onSwipeEnd() {
        if (CardController.getListener(this.controller) != null) {
            CardListener listener = CardController.getListener(this.controller);
            CardController.getCard(this.controller);
            listener.onSwipeEnd();
        }
    }
}
