/*
 * Binds Radio items into ThemeRadioViewHolder rows. Each bind sets the row's enabled state, its
 * cover image, its text and a playing indicator.
 */
package unnamed;

import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.util.List;

public final class ThemeRadioBinder implements ItemBinder {

    @NonNull private final TrackItemFactory themeSource;
    @NonNull private final IndexedTrackSource resources;
    private final int ownerId;

    public ThemeRadioBinder(@NonNull TrackItemFactory themeSource, @NonNull IndexedTrackSource resources, int ownerId) {
        this.themeSource = themeSource;
        this.resources = resources;
        this.ownerId = ownerId;
    }

    @Override
    public ItemBinderAdapter.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return ThemeRadioViewHolder.create(inflater, parent, themeSource, resources, ownerId);
    }

    @Override
    public void bindViewHolder(Object item, ViewHolder holder, List payloads) {
        final int playingState;

        Radio radio = (Radio) item;
        ThemeRadioViewHolder viewHolder = (ThemeRadioViewHolder) holder;
        // The row is enabled when the app is online (a radio streams) or the dark theme is active.
        boolean enabled = !ComponentFactory.from(viewHolder.itemView.getContext()).isOffline() || ThemeRadioViewHolder.isDarkTheme();

        viewHolder.view.setEnabled(enabled);
        viewHolder.radio = radio;

        RequestManager requestManager = Glide.with(viewHolder.view.getContext());


        // The cover request uses the holder's transform, with placeholder and error drawables.
        DrawableRequestBuilder<Radio> builder = requestManager.load(viewHolder.radio)
                .placeholder(R.drawable.content_placeholder)
                .error(R.drawable.temp_placeholder)
                .transform(viewHolder.transform);

        // No cross-fade animation before Lollipop
        if (VERSION.SDK_INT < VERSION_CODES.LOLLIPOP) {
            builder = builder.dontAnimate();
        }

        builder.into(viewHolder.view.getCoverView());
        viewHolder.view.bind(viewHolder.radio, viewHolder.ownerId);
        // For playback the row is identified by a TrackItem of type THEME_RADIO keyed by the
        // radio's id. Comparing it with the source's current item decides the indicator.
        viewHolder.track = new TrackItem(SocialMixType.THEME_RADIO, radio.id);

        // A matching row gets 2 when the source's state is 2, and 1 for any other state; a state
        // of 3, for example, gives 1.
        if (viewHolder.track.equals(viewHolder.resources.getCurrent())) {

            if (viewHolder.resources.getState() == 2) {
                playingState = 2;
            }
            else {
                playingState = 1;
            }

            viewHolder.view.setPlayingState(playingState);
        }
        else {
            // 0 is set explicitly so a recycled holder does not keep the indicator from a previous
            // row.
            viewHolder.view.setPlayingState(0);
        }
    }
}
