/*
 * Binds one feed card to its view and passes each button tap, cover tap, long press and swipe on
 * it to a CardListener. The constructor looks up the cover and text views once and wires each
 * button, and the cover's gesture callbacks, to a small nested forwarder that keeps a reference to
 * this controller. bind stores the card and listener in fields that the forwarders read only when
 * an event arrives, so rebinding a recycled view or calling setListener changes who hears later
 * events without rewiring anything. With no listener set, events are dropped and a long press on
 * the cover reports false.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.deezer.android.ui.widget.feed.FeedCardCoverMainLayout;

/**
 * Shows one feed card in its view (card_feed): the cover, which the user may tap, hold or swipe
 * away, the title lines, and the card's buttons. Each button and gesture tells the listener,
 * with the card bound at that time; with no listener they do nothing.
 */
public final class CardController {
    /**
     * The inflated card view; the constructor expects it to contain every id looked up below, and
     * a missing button id would throw when its click listener is set.
     */
    @NonNull
    public final View view;
    @NonNull
    private final FeedCardCoverMainLayout cover;
    @NonNull
    private final ImageView coverImage;
    @NonNull
    private final TextView title;
    @NonNull
    private final TextView subtitle;
    /**
     * Read at event time by every forwarder; null makes each of them do nothing.
     */
    @Nullable
    private CardListener listener;
    /**
     * The card last passed to bind, or null before the first bind, in which case the listener
     * would be handed null.
     */
    @Nullable
    private FadeCallback card;

    /**
     * Views are looked up once here rather than on each bind, so a recycled view pays the lookup
     * cost only when the controller is created.
     */
    public CardController(@NonNull View view) {
        this.view = view;
        this.cover = (FeedCardCoverMainLayout) view.findViewById(R.id.card_cover);
        this.coverImage = (ImageView) view.findViewById(R.id.card_cover_image);
        this.title = (TextView) view.findViewById(R.id.card_title);
        this.subtitle = (TextView) view.findViewById(R.id.card_subtitle);
        view.findViewById(R.id.card_share).setOnClickListener(new ShareClickListener(this));
        view.findViewById(R.id.card_edit).setOnClickListener(new EditClickListener(this));
        view.findViewById(R.id.card_remove).setOnClickListener(new RemoveClickListener(this));
        view.findViewById(R.id.card_pin).setOnClickListener(new PinClickListener(this));
        view.findViewById(R.id.card_favorite).setOnClickListener(new FavoriteClickListener(this));
        view.findViewById(R.id.card_view).setOnClickListener(new ViewClickListener(this));
        // The cover reports its own gestures (tap, hold, swipe away) through this forwarder rather
        // than through a click listener.
        cover.setCoverActionListener(new CoverActionForwarder(this));
        view.findViewById(R.id.card_download).setOnClickListener(new DownloadClickListener(this));
        view.findViewById(R.id.card_play).setOnClickListener(new PlayClickListener(this));
        view.findViewById(R.id.card_more).setOnClickListener(new MoreClickListener(this));
        view.findViewById(R.id.card_add).setOnClickListener(new AddClickListener(this));
    }

    /**
     * Shows the card, with its cover back in place, and tells the listener of what the user does
     * with it from now on.
     */
    public final void bind(@NonNull FadeCallback card, @Nullable CardListener listener) {
        // Card and listener are set before anything is drawn, so an event fired during the redraw
        // already refers to the new card.
        this.card = card;
        this.listener = listener;
        // A recycled view may still show the previous card's cover swiped or moved; resetting puts
        // it back in place.
        cover.reset();
        title.setText(card.getTitle());
        CharSequence line = card.getSubtitle();
        subtitle.setText(line);
        // An empty or null subtitle hides the line entirely (GONE, not INVISIBLE), so it takes no
        // space in the layout.
        subtitle.setVisibility(TextUtils.isEmpty(line) ? View.GONE : View.VISIBLE);
        Object picture = card.getCover();
        // Glide.clear cancels any load still running into this recycled view, so an earlier card's
        // picture cannot arrive later and replace the default cover.
        if (picture == null) {
            Glide.clear(coverImage);
            coverImage.setImageResource(R.drawable.card_default_cover);
        } else {
            // The placeholder shows while the picture loads, and the default cover shows if the
            // load fails, matching the no-picture case above.
            Glide.with(coverImage.getContext()).load(picture).placeholder(R.drawable.card_placeholder_cover)
                    .error(R.drawable.card_default_cover).into(coverImage);
        }
    }

    /**
     * Stops telling a listener, as when the card leaves the screen.
     */
    public final void setListener(@Nullable CardListener listener) {
        // Only the listener changes; the bound card stays, so passing a new non-null listener
        // resumes events for the same card.
        this.listener = listener;
    }

    /**
     * Gives the nested forwarders access to the private listener field; the value can change
     * between calls if bind or setListener runs in between.
     */
    @Nullable
    static CardListener getListener(@NonNull CardController controller) {
        return controller.listener;
    }

    @Nullable
    static FadeCallback getCard(@NonNull CardController controller) {
        return controller.card;
    }

    /**
     * Puts the cover back in place, as before playing the card or opening its menu.
     */
    static void resetState(@NonNull CardController controller) {
        // Returns the cover to its resting position through its own reset, the same step bind
        // takes.
        controller.cover.reset();
    }

    /**
     * Each click forwarder below follows the same shape: check for a listener at click time, then
     * pass it the bound card.
     */
    static final class ShareClickListener implements View.OnClickListener {
        final CardController controller;

        ShareClickListener(CardController cardController) {
            this.controller = cardController;
        }

        @Override
        public final void onClick(View view) {
            if (CardController.getListener(this.controller) != null) {
                CardController.getListener(this.controller).onShareClick(CardController.getCard(this.controller));
            }
        }
    }

    static final class EditClickListener implements View.OnClickListener {
        final CardController controller;

        EditClickListener(CardController cardController) {
            this.controller = cardController;
        }

        @Override
        public final void onClick(View view) {
            if (CardController.getListener(this.controller) != null) {
                CardController.getListener(this.controller).onEditClick(CardController.getCard(this.controller));
            }
        }
    }

    static final class RemoveClickListener implements View.OnClickListener {
        final CardController controller;

        RemoveClickListener(CardController cardController) {
            this.controller = cardController;
        }

        @Override
        public final void onClick(View view) {
            if (CardController.getListener(this.controller) != null) {
                CardController.getListener(this.controller).onRemoveClick(CardController.getCard(this.controller));
            }
        }
    }

    static final class PinClickListener implements View.OnClickListener {
        final CardController controller;

        PinClickListener(CardController cardController) {
            this.controller = cardController;
        }

        @Override
        public final void onClick(View view) {
            if (CardController.getListener(this.controller) != null) {
                CardController.getListener(this.controller).onPinClick(CardController.getCard(this.controller));
            }
        }
    }

    static final class FavoriteClickListener implements View.OnClickListener {
        final CardController controller;

        FavoriteClickListener(CardController cardController) {
            this.controller = cardController;
        }

        @Override
        public final void onClick(View view) {
            if (CardController.getListener(this.controller) != null) {
                CardController.getListener(this.controller).onFavoriteClick(CardController.getCard(this.controller));
            }
        }
    }

    static final class ViewClickListener implements View.OnClickListener {
        final CardController controller;

        ViewClickListener(CardController cardController) {
            this.controller = cardController;
        }

        @Override
        public final void onClick(View view) {
            if (CardController.getListener(this.controller) != null) {
                // Unlike the other buttons, this one hands the listener the tapped view, not the
                // card.
                CardListener listener = CardController.getListener(this.controller);
                CardController.getCard(this.controller);
                listener.onViewClick(view);
            }
        }
    }

    static final class CoverActionForwarder implements FeedCardCoverMainLayout.CoverActionListener {
        final CardController controller;

        CoverActionForwarder(CardController cardController) {
            this.controller = cardController;
        }

        /**
         * Called when the user has swiped the cover away; the listener receives the card being
         * hidden.
         */
        public final void onHide() {
            if (CardController.getListener(this.controller) != null) {
                CardController.getListener(this.controller).onHideClick(CardController.getCard(this.controller));
            }
        }

        public final void onCoverClick(View view) {
            if (CardController.getListener(this.controller) != null) {
                // A cover tap passes both the tapped view and the card, unlike the card_view
                // button, which passes only the view.
                CardController.getListener(this.controller).onViewClick(view, CardController.getCard(this.controller));
            }
        }

        /**
         * The return value tells the cover whether the press was consumed; false with no listener
         * lets the press go unhandled.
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
                CardController.getCard(this.controller);
                // Swipe start and end reach the listener without the card, so it can only track
                // that some card is being dragged.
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

    static final class DownloadClickListener implements View.OnClickListener {
        final CardController controller;

        DownloadClickListener(CardController cardController) {
            this.controller = cardController;
        }

        @Override
        public final void onClick(View view) {
            if (CardController.getListener(this.controller) != null) {
                CardController.getListener(this.controller).onDownloadClick(CardController.getCard(this.controller));
            }
        }
    }

    static final class PlayClickListener implements View.OnClickListener {
        final CardController controller;

        PlayClickListener(CardController cardController) {
            this.controller = cardController;
        }

        @Override
        public final void onClick(View view) {
            if (CardController.getListener(this.controller) != null) {
                CardListener listener = CardController.getListener(this.controller);
                // The cover is reset before the listener runs, so whatever playback or screen
                // change it triggers starts from a card that is back in place.
                CardController.resetState(this.controller);
                listener.onPlayClick(CardController.getCard(this.controller));
            }
        }
    }

    static final class MoreClickListener implements View.OnClickListener {
        final CardController controller;

        MoreClickListener(CardController cardController) {
            this.controller = cardController;
        }

        @Override
        public final void onClick(View view) {
            if (CardController.getListener(this.controller) != null) {
                CardListener listener = CardController.getListener(this.controller);
                // Same order as play: the cover returns to place first, then the listener opens
                // the card's menu.
                CardController.resetState(this.controller);
                listener.onMoreClick(CardController.getCard(this.controller));
            }
        }
    }

    static final class AddClickListener implements View.OnClickListener {
        final CardController controller;

        AddClickListener(CardController cardController) {
            this.controller = cardController;
        }

        @Override
        public final void onClick(View view) {
            if (CardController.getListener(this.controller) != null) {
                CardController.getListener(this.controller).onAddClick(CardController.getCard(this.controller));
            }
        }
    }
}
