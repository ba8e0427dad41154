/*
 * Shows a CardModel as a card with a cover image loaded by Glide; the holder keeps the model and
 * also serves as the card's click, long-click and menu listener.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.util.List;

public final class CardItemBinder implements ItemBinder<CardModel> {
    private final CardFactory factory;

    public CardItemBinder(CardFactory factory) {
        this.factory = factory;
    }

    public final ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return CardViewHolder.create(inflater, parent, this.factory);
    }

    public final void bindViewHolder(CardModel model, ViewHolder holder, List<Object> payloads) {
        CardViewHolder imageView = (CardViewHolder) holder;
        // Stored before the listeners are set, so taps handled by the holder act on the current
        // model rather than one left from an earlier item.
        imageView.model = model;

        imageView.card.setOnClickListener(imageView);
        imageView.card.setOnLongClickListener(imageView);
        imageView.card.getMenuView().setOnClickListener(imageView);

        imageView.card.setContent(imageView.model);

        // Loads the cover with the holder's transformation, showing a placeholder meanwhile and
        // the model's own error drawable if loading fails.
        Glide.with(imageView.itemView.getContext())
                .load((Object) model.getCover())
                .transform(new BitmapTransformation[]{imageView.transformation})
                .placeholder(R.drawable.placeholder_cover)
                .error(imageView.model.getErrorRes())
                .into(imageView.card.getCoverView());
    }
}
