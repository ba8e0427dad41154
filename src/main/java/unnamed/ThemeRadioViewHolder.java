package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatDelegate;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/**
 * A theme radio's row; a tap hands the radio (as a THEME_RADIO item) to the factory.
 */
public final class ThemeRadioViewHolder extends ItemBinderAdapter.ViewHolder {
    final ThemeRadioView view;
    final IndexedTrackSource resources;
    final int ownerId;
    /** Crops the cover to the row's square, one per row. */
    final BitmapTransformation transform;
    Radio radio;
    TrackItem track;

    private ThemeRadioViewHolder(View itemView, @NonNull final TrackItemFactory factory, IndexedTrackSource resources, int ownerId) {
        super(itemView);
        this.view = (ThemeRadioView) itemView;
        this.resources = resources;
        this.ownerId = ownerId;
        this.transform = new CenterCrop(itemView.getContext());
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                if (track != null && view.isEnabled()) {
                    factory.onItemClicked(track);
                }
            }
        });
    }

    static ThemeRadioViewHolder create(LayoutInflater inflater, ViewGroup parent, @NonNull TrackItemFactory factory,
                                       IndexedTrackSource resources, int ownerId) {
        return new ThemeRadioViewHolder(inflater.inflate(R.layout.item_theme_radio, parent, false), factory, resources, ownerId);
    }

    /** Whether the app shows its dark theme (the night mode is on). */
    static boolean isDarkTheme() {
        return AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES;
    }
}
