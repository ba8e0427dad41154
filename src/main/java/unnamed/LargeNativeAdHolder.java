package unnamed;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.deezer.android.ui.recyclerview.widget.LargeNativeAdView;

import java.util.List;

/**
 * The place of a large advertising card. This build shows no ads, so the place takes no room.
 */
public final class LargeNativeAdHolder extends BaseItemAdapter.ItemHolder<ContentItem> {

    public LargeNativeAdHolder(@NonNull Fragment fragment, @NonNull LargeNativeAdView view, @NonNull ActionListener clickHandler, @NonNull IndexedTrackSource playing) {
        super(view);
    }

    @Override
    public void bind(@NonNull ContentItem item, @Nullable Drawable placeholder, @NonNull List<Object> payloads) {
        NativeAdHolder.collapse(itemView);
    }
}
