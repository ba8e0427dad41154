/*
 * Binds an ArtistNamesItem to a two-line row: the views are looked up once in the constructor,
 * then each onBind overwrites both texts, so a reused row keeps nothing of its last item.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

/**
 * Row with a title and, under it, the names of a list's artists.
 */
public final class SimpleRowHolder extends SectionRowHolder<ArtistNamesItem> {
    @NonNull
    private final TextView title;
    @NonNull
    private final TextView names;

    public SimpleRowHolder(@NonNull View itemView) {
        super(itemView);
        this.title = (TextView) itemView.findViewById(R.id.item_title);
        this.names = (TextView) itemView.findViewById(R.id.item_subtitle);
    }

    @Override
    protected void onBind(@NonNull ArtistNamesItem item) {
        title.setText(item.title);
        names.setText(item.names);
    }
}
