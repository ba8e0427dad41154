package unnamed;

import android.view.View;

final class CardController$7 implements View.OnClickListener {
    final CardController controller;

    CardController$7(CardController cardController) {
        this.controller = cardController;
    }

    @Override
    public final void onClick(View view) {
        if (CardController.getListener(this.controller) != null) {
            CardListener listener = CardController.getListener(this.controller);
            // The card is fetched but not passed on; this uses the single-argument onViewClick,
            // which receives only the clicked view.
            CardController.getCard(this.controller);
            listener.onViewClick(view);
        }
    }
}
