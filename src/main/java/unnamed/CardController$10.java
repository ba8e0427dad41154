package unnamed;

import android.view.View;

final class CardController$10 implements View.OnClickListener {
    final CardController controller;

    CardController$10(CardController cardController) {
        this.controller = cardController;
    }

    @Override
    public final void onClick(View view) {
        // The listener is captured before the reset, so resetState cannot clear it before the play
        // event is sent.
        if (CardController.getListener(this.controller) != null) {
            CardListener listener = CardController.getListener(this.controller);
            CardController.resetState(this.controller);
            listener.onPlayClick(CardController.getCard(this.controller));
        }
    }
}
