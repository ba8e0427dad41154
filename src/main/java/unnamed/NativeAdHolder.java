/*
 * Binds every ad item to a row that is hidden and has zero height; the constructor hands only the
 * view to its superclass and keeps none of its other arguments.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.deezer.android.ui.recyclerview.widget.NativeAdView;

import java.util.List;

/**
 * The place of an advertising card. This build shows no ads, so the place takes no room.
 */
public final class NativeAdHolder extends BaseItemAdapter.ItemHolder<ContentItem> {

    public NativeAdHolder(@NonNull Fragment fragment, @NonNull NativeAdView view, @NonNull ActionListener clickHandler, @NonNull IndexedTrackSource playing) {
        super(view);
    }

    @Override
    public void bind(@NonNull ContentItem item, @Nullable Drawable placeholder, @NonNull List<Object> payloads) {
        collapse(itemView);
    }

    static void collapse(@NonNull View place) {
        place.setVisibility(View.GONE);
        // Fresh RecyclerView params of zero height replace whatever the row had, so together with
        // GONE the row takes no room.
        place.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, 0));
    }
}
