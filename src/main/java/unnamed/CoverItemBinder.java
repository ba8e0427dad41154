/*
 * Shows an AlbumModel as a cover tile: the holder's album view gets the model with the holder's
 * options, and Glide loads the cover into that view. The variant number is only forwarded to
 * CoverViewHolder.create.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.util.List;

public final class CoverItemBinder implements ItemBinder<AlbumModel> {
    private final AlbumFactory factory;
    private final int variant;

    public CoverItemBinder(@NonNull AlbumFactory factory, int variant) {
        this.factory = factory;
        this.variant = variant;
    }

    public final ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return CoverViewHolder.create(inflater, parent, this.factory, this.variant);
    }

    public final void bindViewHolder(AlbumModel album, ViewHolder holder, List<Object> payloads) {
        CoverViewHolder imageView = (CoverViewHolder) holder;
        imageView.album = album;
        imageView.albumView.bind(album, imageView.options);
        // The album itself is the Glide model; a placeholder shows during loading and a fixed
        // error drawable on failure.
        Glide.with(imageView.itemView.getContext())
                .load(album)
                .transform(new BitmapTransformation[]{imageView.transformation})
                .placeholder(R.drawable.placeholder_cover)
                .error(R.drawable.ic_error)
                .into(imageView.albumView.getCoverView());
    }
}
