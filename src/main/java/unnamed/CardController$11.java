package unnamed;

import android.view.View;

final class CardController$11 implements View.OnClickListener {
    final CardController controller;

    CardController$11(CardController cardController) {
        this.controller = cardController;
    }

    @Override
    public final void onClick(View view) {
        // The listener is captured before the reset, so the more event still reaches it even if
        // resetState clears controller state.
        if (CardController.getListener(this.controller) != null) {
            CardListener listener = CardController.getListener(this.controller);
            CardController.resetState(this.controller);
            listener.onMoreClick(CardController.getCard(this.controller));
        }
    }
}
