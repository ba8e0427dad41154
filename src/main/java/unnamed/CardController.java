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
    @Nullable
    private CardListener listener;
    @Nullable
    private FadeCallback card;

    public CardController(@NonNull View view) {
        this.view = view;
        this.cover = (FeedCardCoverMainLayout) view.findViewById(R.id.card_cover);
        this.coverImage = (ImageView) view.findViewById(R.id.card_cover_image);
        this.title = (TextView) view.findViewById(R.id.card_title);
        this.subtitle = (TextView) view.findViewById(R.id.card_subtitle);
        view.findViewById(R.id.card_share).setOnClickListener(new CardController$1(this));
        view.findViewById(R.id.card_edit).setOnClickListener(new CardController$2(this));
        view.findViewById(R.id.card_remove).setOnClickListener(new CardController$3(this));
        view.findViewById(R.id.card_pin).setOnClickListener(new CardController$5(this));
        view.findViewById(R.id.card_favorite).setOnClickListener(new CardController$6(this));
        view.findViewById(R.id.card_view).setOnClickListener(new CardController$7(this));
        cover.setCoverActionListener(new CardController$8(this));
        view.findViewById(R.id.card_download).setOnClickListener(new CardController$9(this));
        view.findViewById(R.id.card_play).setOnClickListener(new CardController$10(this));
        view.findViewById(R.id.card_more).setOnClickListener(new CardController$11(this));
        view.findViewById(R.id.card_add).setOnClickListener(new CardController$12(this));
    }

    /**
     * Shows the card, with its cover back in place, and tells the listener of what the user does
     * with it from now on.
     */
    public final void bind(@NonNull FadeCallback card, @Nullable CardListener listener) {
        this.card = card;
        this.listener = listener;
        cover.reset();
        title.setText(card.getTitle());
        CharSequence line = card.getSubtitle();
        subtitle.setText(line);
        subtitle.setVisibility(TextUtils.isEmpty(line) ? View.GONE : View.VISIBLE);
        Object picture = card.getCover();
        if (picture == null) {
            Glide.clear(coverImage);
            coverImage.setImageResource(R.drawable.card_default_cover);
        } else {
            Glide.with(coverImage.getContext()).load(picture).placeholder(R.drawable.card_placeholder_cover)
                    .error(R.drawable.card_default_cover).into(coverImage);
        }
    }

    /**
     * Stops telling a listener, as when the card leaves the screen.
     */
    public final void setListener(@Nullable CardListener listener) {
        this.listener = listener;
    }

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
        controller.cover.reset();
    }
}
