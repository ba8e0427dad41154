/*
 * Builds list rows that each show one picture. The factory inflates the image row layout, and each
 * bind hands the address and the row's image view to the shared loader, which does all the
 * fetching.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Row of one picture (item_row_image), given by its address.
 */
public final class StringViewHolder extends ItemBinderAdapter.ViewHolder {
    @NonNull
    private final ImageView image;
    @NonNull
    private final StringFactory loader;

    private StringViewHolder(@NonNull View itemView, @NonNull StringFactory loader) {
        super(itemView);
        this.image = (ImageView) itemView.findViewById(R.id.item_image);
        this.loader = loader;
    }

    @NonNull
    public static StringViewHolder create(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, @NonNull StringFactory loader) {
        // false leaves attaching the new row to the list rather than adding it to the parent here.
        return new StringViewHolder(inflater.inflate(R.layout.item_row_image, parent, false), loader);
    }

    public final void bind(@NonNull String url) {
        // The address is recorded as the bound item before the loader is asked for the picture.
        this.boundItem = url;
        loader.loadImage(url, image);
    }
}
