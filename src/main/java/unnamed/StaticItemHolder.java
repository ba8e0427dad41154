/*
 * Shows a content item's title as plain text in a list row. The title view is looked up once, when
 * the holder is made, and each bind records the item and sets the text.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import java.util.List;

/**
 * A text of a content page that leads nowhere (a section's description).
 */
public final class StaticItemHolder extends BaseItemAdapter.ItemHolder<ContentItem> {
    @NonNull
    private final TextView text;

    public StaticItemHolder(@NonNull View itemView) {
        super(itemView);
        this.text = (TextView) itemView.findViewById(R.id.item_title);
    }

    @Override
    public void bind(@NonNull ContentItem item, @Nullable Drawable placeholder, @NonNull List<Object> payloads) {
        // The placeholder and payloads are not used, so a partial rebind still sets the whole
        // title again.
        this.boundItem = item;
        text.setText(item.getTitle());
    }
}
