package unnamed;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/**
 * An album's cover row; a tap or a long press hands the album shown to the factory.
 */
public final class CoverViewHolder extends ItemBinderAdapter.ViewHolder {
    final AlbumCoverView albumView;
    /** The variant flags the row shows its album with. */
    final int options;
    /** Crops the cover to the row's square, one per row. */
    final BitmapTransformation transformation;
    AlbumModel album;

    private CoverViewHolder(View itemView, @NonNull final AlbumFactory factory, int options) {
        super(itemView);
        this.albumView = (AlbumCoverView) itemView;
        this.options = options;
        this.transformation = new CenterCrop(itemView.getContext());
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                if (album != null) {
                    factory.onItemClick(clicked, album);
                }
            }
        });
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View clicked) {
                return album != null && factory.onItemLongClick(clicked, album);
            }
        });
    }

    static CoverViewHolder create(LayoutInflater inflater, ViewGroup parent, @NonNull AlbumFactory factory, int variant) {
        return new CoverViewHolder(inflater.inflate(R.layout.item_album_cover, parent, false), factory, variant);
    }
}
