/*
 * Banner row of a content page: the parent binds the shared row parts, then the banner's picture
 * is loaded across the row.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * A banner of a content page: its picture, across the page; a tap opens what it announces.
 */
public final class BannerHolder extends ContentRowHolder {
    @NonNull
    private final ImageView picture;

    public BannerHolder(@NonNull View itemView, @NonNull ActionListener clickHandler) {
        super(itemView, clickHandler);
        this.picture = (ImageView) itemView.findViewById(R.id.cover);
    }

    @Override
    public void bind(@NonNull ContentItem item, @Nullable Drawable placeholder, @NonNull List<Object> payloads) {
        super.bind(item, placeholder, payloads);
        // The title doubles as the picture's description for screen readers.
        picture.setContentDescription(item.getTitle());
        // Only grouped items carry a picture address; any other item passes null.
        loadPicture(Glide.with(itemView.getContext()), picture, item instanceof GroupedItem ? ((GroupedItem) item).pictureUrl : null, null, placeholder);
    }
}
