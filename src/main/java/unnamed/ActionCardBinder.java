/*
 * Binds one card row whose icon, texts and tap action all come from the single ActionCardModel
 * held by the binder, so the item passed to bindViewHolder is ignored and every row it binds shows
 * the same card.
 */
package unnamed;

import android.support.annotation.NonNull;

import java.util.List;

public final class ActionCardBinder extends SingleLayoutBinder<Object> {
    @NonNull
    private final ActionCardModel model;

    public ActionCardBinder(@NonNull ActionCardModel model) {
        this.model = model;
    }

    protected final int getLayoutRes() {
        return R.layout.item_row_card;
    }

    protected final ViewHolder createHolder(LayoutContext layoutContext) {
        return new ActionCardViewHolder(layoutContext);
    }

    public final void bindViewHolder(Object item, ViewHolder holder, List<Object> payloads) {
        ActionCardViewHolder card = (ActionCardViewHolder) holder;
        int iconRes = this.model.getIconRes();
        CharSequence title = Strings.get(this.model.getTitle());
        CharSequence subtitle = Strings.get(this.model.getSubtitle());
        CharSequence description = Strings.get(this.model.getDescription());
        String action = this.model.getActionLabel();
        CardAction cardAction = this.model.getAction();
        card.icon.setImageResource(iconRes);
        card.title.setText(title);
        card.subtitle.setText(subtitle);
        card.description.setText(description);

        // Only the description is clickable; its listener gets the holder, the model's action and
        // the action label, which is not set as text on any view here.
        card.description.setOnClickListener(new ActionCardViewHolder.ActionClickListener(card, cardAction, action));
    }
}
