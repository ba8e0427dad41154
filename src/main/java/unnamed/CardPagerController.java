package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the card stack of a {@link CardAdapter} in a container: up to four cards, the first
 * visible one on top. Dismissing throws the top card out and moves to the next card; skipping
 * moves past the rest of the top card's stack. The empty view shows when no card is left.
 */
public final class CardPagerController {
    private static final String TAG = CardPagerController.class.getSimpleName();
    /** How long a card takes to leave the screen. */
    static final long LEAVE_DURATION_MS = 300L;

    private final ViewGroup container;
    private final View emptyView;
    private final CardAdapter adapter;
    @Nullable
    private final PagerListener listener;
    /** The card views in the container, top card first. */
    private final List<CardView> cardViews = new ArrayList<>();
    private boolean initialized;

    public CardPagerController(@NonNull ViewGroup container, @NonNull View emptyView, @NonNull CardAdapter adapter,
                               @Nullable PagerListener listener) {
        this.container = container;
        this.emptyView = emptyView;
        this.adapter = adapter;
        this.listener = listener;
        adapter.registerDataSetObserver(new ChildrenObserver(this));
        container.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this));
    }

    /**
     * The container that holds the cards.
     */
    @Nullable
    public final View getView() {
        return this.container;
    }

    /**
     * Throws the top card out to the side; when it has left, the adapter moves on to the next
     * card (see ShowCardCompletion).
     */
    public final void dismissTopCard() {
        CardView top = takeTopCard();
        if (top != null) {
            leave(top, new ShowCardCompletion(this, 1, top));
        }
    }

    /**
     * Throws the top card out and moves past every other card of its stack (see
     * NextStackCompletion).
     */
    public final void skipStack() {
        CardView top = takeTopCard();
        if (top != null) {
            int first = adapter.firstVisiblePosition;
            int skipped = 0;
            int sequence = adapter.cards.get(first).sequence;
            for (int i = first; i < adapter.cards.size() && adapter.cards.get(i).sequence == sequence; i++) {
                skipped++;
            }
            leave(top, new NextStackCompletion(this, skipped, top));
        }
    }

    /**
     * The top card stops counting as shown while it leaves, so the next data change binds the
     * cards below it; it stays in the container until its animation ends.
     */
    @Nullable
    private CardView takeTopCard() {
        if (!initialized || cardViews.isEmpty()
                || adapter.firstVisiblePosition < 0 || adapter.firstVisiblePosition >= adapter.cards.size()) {
            return null;
        }
        return cardViews.remove(0);
    }

    private void leave(CardView card, CompletionCallback completion) {
        float distance = container.getWidth() > 0 ? container.getWidth() : card.getWidth() + 1;
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(card, View.TRANSLATION_X, card.getTranslationX(), distance * 1.5f),
                ObjectAnimator.ofFloat(card, View.ROTATION, card.getRotation(), 20f));
        set.setDuration(LEAVE_DURATION_MS);
        set.addListener(new AnimationEndListener(this, completion));
        set.start();
    }

    static String tag() {
        return TAG;
    }

    static CardAdapter adapterOf(CardPagerController controller) {
        return controller.adapter;
    }

    static List<CardView> cardViewsOf(CardPagerController controller) {
        return controller.cardViews;
    }

    static ViewGroup containerOf(CardPagerController controller) {
        return controller.container;
    }

    static View emptyViewOf(CardPagerController controller) {
        return controller.emptyView;
    }

    @Nullable
    static PagerListener listenerOf(CardPagerController controller) {
        return controller.listener;
    }

    static boolean isInitialized(CardPagerController controller) {
        return controller.initialized;
    }

    /**
     * Runs once the container has its size: the adapter preloads covers at that size, the cards
     * are drawn and the first visible card starts.
     */
    static void initialize(CardPagerController controller) {
        if (controller.initialized || controller.container.getWidth() == 0) {
            return;
        }
        controller.initialized = true;
        CardAdapter adapter = controller.adapter;
        adapter.preloadWidth = controller.container.getWidth();
        adapter.preloadHeight = controller.container.getHeight();
        adapter.setFirstVisiblePosition(adapter.firstVisiblePosition);
        adapter.notifyDataSetChanged();
        if (controller.listener != null) {
            controller.listener.onLoaded();
        }
    }

    /**
     * Adds the card at position under the cards already shown; the very first card goes on top.
     */
    static void addCard(CardPagerController controller, int position, float rotation, boolean firstCard) {
        CardView card = (CardView) controller.adapter.getView(position, null, controller.container);
        card.setRotation(rotation);
        if (firstCard) {
            controller.container.addView(card);
        } else {
            controller.container.addView(card, 0);
        }
        controller.cardViews.add(card);
    }

    /**
     * Takes the card view out, and with it the views at the bottom of the stack that no card is
     * left for (a skipped stack can take several cards at once).
     */
    static void removeCardView(CardPagerController controller, CardView card) {
        controller.cardViews.remove(card);
        controller.container.removeView(card);
        int left = Math.max(0, controller.adapter.getCount() - controller.adapter.firstVisiblePosition);
        while (controller.cardViews.size() > left) {
            controller.container.removeView(controller.cardViews.remove(controller.cardViews.size() - 1));
        }
    }

    /**
     * After a card left: fills the stack up again, or shows the empty view when no card is left.
     */
    static void onCardRemoved(CardPagerController controller) {
        if (controller.adapter.firstVisiblePosition >= controller.adapter.getCount()) {
            showEmpty(controller);
        } else {
            controller.adapter.notifyDataSetChanged();
        }
    }

    static void showEmpty(CardPagerController controller) {
        for (CardView card : controller.cardViews) {
            controller.container.removeView(card);
        }
        controller.cardViews.clear();
        controller.emptyView.setVisibility(View.VISIBLE);
        if (controller.listener != null) {
            controller.listener.onEmptied();
        }
    }
}
