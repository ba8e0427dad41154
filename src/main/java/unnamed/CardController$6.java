package unnamed;

import android.view.View;

final class CardController$6 implements View.OnClickListener {
    final CardController controller;

    CardController$6(CardController cardController) {
        this.controller = cardController;
    }

    @Override
    public final void onClick(View view) {
        // Nothing happens when no listener is set; the card passed is whatever the controller
        // holds at click time.
        if (CardController.getListener(this.controller) != null) {
            CardController.getListener(this.controller).onFavoriteClick(CardController.getCard(this.controller));
        }
    }
}
