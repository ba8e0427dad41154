package unnamed;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Row of a content card: a tap, a long press and the menu button go to the factory with the card
 * bound last.
 */
public final class CardViewHolder extends ItemBinderAdapter.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
    @NonNull
    public final ContentCardView card;
    /** The cover's rounded corners. */
    @NonNull
    public final BitmapTransformation transformation;
    @NonNull
    private final CardFactory factory;
    public CardModel model;

    private CardViewHolder(@NonNull ContentCardView card, @NonNull CardFactory factory) {
        super(card);
        this.card = card;
        this.factory = factory;
        this.transformation = ImageTransforms.create(card.getContext(), false);
    }

    @NonNull
    public static CardViewHolder create(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, @NonNull CardFactory factory) {
        return new CardViewHolder((ContentCardView) inflater.inflate(R.layout.card_content_item, parent, false), factory);
    }

    @Override
    public void onClick(View view) {
        if (model == null) {
            return;
        }
        if (view == card.getMenuView()) {
            factory.onCardMenuClick(view, model);
        } else {
            factory.onCardClick(model);
        }
    }

    @Override
    public boolean onLongClick(View view) {
        return model != null && factory.onCardLongClick(view, model);
    }

    /** What a card tells the list that shows it. */
    public interface Callback {
    }

    /** Shows or hides the card's menu button. */
    public void setBadgeVisible(boolean visible) {
        card.getMenuView().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Draws the card again. */
    public void refresh(android.content.Context context) {
        card.invalidate();
    }
}
