/*
 * Builds a row from item_row_emptycontent through create and fills its icon and text through bind;
 * the constructor looks up both views once, so bind only sets them.
 */
package unnamed;

import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row of a list that has nothing to show: an icon and a message (item_row_emptycontent).
 */
public final class ErrorMessageViewHolder extends ItemBinderAdapter.ViewHolder {
    @NonNull
    private final ImageView icon;
    @NonNull
    private final TextView message;

    public ErrorMessageViewHolder(@NonNull View itemView) {
        super(itemView);
        this.icon = (ImageView) itemView.findViewById(R.id.emptycontent_icon);
        this.message = (TextView) itemView.findViewById(R.id.emptycontent_message);
    }

    @NonNull
    public static ErrorMessageViewHolder create(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // With attachToRoot false, the parent only supplies layout parameters, and the inflated
        // row comes back unattached for the list to add.
        return new ErrorMessageViewHolder(inflater.inflate(R.layout.item_row_emptycontent, parent, false));
    }

    public final void bind(@DrawableRes int iconRes, @NonNull CharSequence text) {
        this.icon.setImageResource(iconRes);
        this.message.setText(text);
    }
}
