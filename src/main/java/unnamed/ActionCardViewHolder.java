package unnamed;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row of a card that offers an action: an icon, a title, a subtitle and the action's text.
 */
public final class ActionCardViewHolder extends ItemBinderAdapter.ViewHolder {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView description;

    public ActionCardViewHolder(@NonNull LayoutContext row) {
        super(row);
        this.icon = (ImageView) row.findViewById(R.id.card_icon);
        this.title = (TextView) row.findViewById(R.id.card_title);
        this.subtitle = (TextView) row.findViewById(R.id.card_subtitle);
        this.description = (TextView) row.findViewById(R.id.card_description);
    }

    /**
     * Hands the card's action its target when the action's text is tapped.
     */
    public static final class ActionClickListener implements View.OnClickListener {
        @NonNull
        private final CardAction action;
        @NonNull
        private final String target;

        /**
         * @param card the card whose action text the listener is set on
         */
        public ActionClickListener(@NonNull ActionCardViewHolder card, @NonNull CardAction action, @NonNull String target) {
            this.action = action;
            this.target = target;
        }

        @Override
        public void onClick(View view) {
            action.onAction(target);
        }
    }
}
