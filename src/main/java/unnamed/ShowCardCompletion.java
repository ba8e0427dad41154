/*
 * Finishes a card-dismiss animation for a CardPagerController. It counts the dismissal, releases
 * the top card, records its artist and advances the first visible position by one. It then tells
 * the listener about the removal, removes the card view and reports the removal to the controller.
 */
package unnamed;

final class ShowCardCompletion implements CompletionCallback {
    final CardPagerController outer;
    private final int size;
    private final CardView view;

    ShowCardCompletion(CardPagerController cardPagerController, int cardSize, CardView cardView) {
        outer = cardPagerController;
        this.size = cardSize;
        this.view = cardView;
    }

    @Override
    public final void onAnimationDone() {
        int firstVisible = CardPagerController.adapterOf(outer).firstVisiblePosition;
        CardAdapter adapter = CardPagerController.adapterOf(outer);
        String tag = CardAdapter.TAG;
        Log2.debug();
        adapter.dismissCount++;
        // Move the adapter past the dismissed card
        if (firstVisible >= 0 && firstVisible < adapter.cards.size()) {
            adapter.releaseCard(firstVisible);
            Card card = adapter.cards.get(firstVisible);
            adapter.markArtistDisplayed(card.content.artistId);
            // Exactly one card is skipped here, so first visible 2 becomes 3 even when card 3 has
            // the same sequence.
            int next = firstVisible + 1;
            adapter.removeDisplayedArtistsFrom(next);
            adapter.setFirstVisiblePosition(next);
            if (adapter.firstVisiblePosition < adapter.cards.size()) {
                adapter.accumulateShift(card, adapter.cards.get(adapter.firstVisiblePosition));
            }
            adapter.refreshCards();
        }
        // The listener notice and view cleanup run even when the first visible position was out of
        // range.
        if (CardPagerController.listenerOf(outer) != null) {
            CardPagerController.listenerOf(outer).onItemsRemoved(firstVisible, this.size);
        }
        CardPagerController.removeCardView(outer, this.view);
        CardPagerController.onCardRemoved(outer);
    }
}
