/*
 * Builds on the base card's binding with a second picture: the constructor finds the second cover
 * view in the card's layout and keeps its own transformation for it. Each bind lets the base card
 * bind first, then shows or hides that view.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.util.List;

/**
 * Card of a radio: its cover, with its second picture (the artist's) over it; a tap opens the
 * radio and plays it when it is loaded.
 */
public final class RadioHolder extends CardHolder {
    @NonNull
    private final ImageView secondaryCover;
    @NonNull
    private final BitmapTransformation secondaryTransform;

    public RadioHolder(@NonNull Fragment fragment, @NonNull View itemView, @NonNull ActionListener clickHandler, @NonNull IndexedTrackSource playing,
                       @NonNull BitmapTransformation primaryTransform, @NonNull BitmapTransformation secondaryTransform) {
        super(fragment, itemView, clickHandler, playing, primaryTransform);
        this.secondaryCover = (ImageView) itemView.findViewById(R.id.cover_secondary);
        this.secondaryTransform = secondaryTransform;
    }

    @Override
    public void bind(@NonNull ContentItem item, @Nullable Drawable placeholder, @NonNull List<Object> payloads) {
        super.bind(item, placeholder, payloads);
        // Only a grouped item carries a second picture; any other item, or a grouped one without a
        // URL, leaves url null.
        String url = item instanceof GroupedItem ? ((GroupedItem) item).secondaryPictureUrl : null;
        // The view is hidden again when there is no URL, because the same card can be bound again
        // to another item.
        secondaryCover.setVisibility(url == null ? View.GONE : View.VISIBLE);
        if (url != null) {
            loadPicture(secondaryCover, url, secondaryTransform, placeholder);
        }
    }
}
