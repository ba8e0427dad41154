package unnamed;

import android.view.View;

final class CardController$1 implements View.OnClickListener {
    final CardController controller;

    CardController$1(CardController cardController) {
        this.controller = cardController;
    }

    @Override
    public final void onClick(View view) {
        // The listener is re-read on every click, so a listener cleared after binding simply drops
        // the click instead of failing.
        if (CardController.getListener(this.controller) != null) {
            CardController.getListener(this.controller).onShareClick(CardController.getCard(this.controller));
        }
    }
}
