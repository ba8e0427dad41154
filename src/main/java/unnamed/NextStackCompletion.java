/*
 * Finishes a skip-to-next-stack animation for a CardPagerController. It counts the skip, releases
 * the top card and records its artist. It then moves the first visible position past every card
 * that shares the top card's stack sequence. Finally it tells the pager listener about the
 * inserted items and removes the animated card view.
 */
package unnamed;

final class NextStackCompletion implements CompletionCallback {
    final CardPagerController outer;
    private final int size;
    private final CardView view;

    NextStackCompletion(CardPagerController cardPagerController, int i, CardView cardView) {
        outer = cardPagerController;
        this.size = i;
        this.view = cardView;
    }

    @Override
    public final void onAnimationDone() {
        int firstVisible = CardPagerController.adapterOf(outer).firstVisiblePosition;
        CardAdapter adapter = CardPagerController.adapterOf(outer);
        String tag = CardAdapter.TAG;
        Log2.debug();
        adapter.skipCount++;
        // Adapter bookkeeping runs only for a valid position, but the listener notice and the view
        // removal happen either way.
        if (firstVisible >= 0 && firstVisible < adapter.cards.size()) {
            adapter.releaseCard(firstVisible);
            Card card = adapter.cards.get(firstVisible);
            adapter.markArtistDisplayed(card.content.artistId);
            adapter.removeDisplayedArtistsFrom(firstVisible + 1);
            int stackIndex;
            if (adapter.cards.size() > 0) {
                // The first visible card's sequence identifies the current stack, and -1 is used
                // when the list is empty.
                stackIndex = adapter.cards.get(adapter.firstVisiblePosition).sequence;
            } else {
                stackIndex = -1;
            }
            int cardCount = adapter.cards.size();
            int index = adapter.firstVisiblePosition;
            new StringBuilder("goToNextStack, currentStackIndex : ").append(stackIndex).append(", size : ").append(cardCount)
                    .append(", index : ").append(index);
            Log2.debug();
            // Skip the remaining cards of the current stack
            for (; index < cardCount && adapter.cards.get(index).sequence == stackIndex; index++) {}
            adapter.setFirstVisiblePosition(index);
            if (adapter.firstVisiblePosition < adapter.cards.size()) {
                // The shift only accumulates when a next card exists; at the end of the list
                // nothing is compared.
                adapter.accumulateShift(card, adapter.cards.get(adapter.firstVisiblePosition));
            }
            adapter.refreshCards();
        }
        if (CardPagerController.listenerOf(outer) != null) {
            CardPagerController.listenerOf(outer).onItemsInserted(firstVisible, this.size);
        }
        CardPagerController.removeCardView(outer, this.view);
    }
}
