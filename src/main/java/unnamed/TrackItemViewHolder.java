package unnamed;

import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/**
 * A radio's row: its cover, its title and whether the player has it (paused or playing); a tap
 * hands the radio (as a THEME_RADIO item) to the factory.
 */
public final class TrackItemViewHolder extends ItemBinderAdapter.ViewHolder {
    final ThemeRadioView view;
    private final IndexedTrackSource resources;
    private TrackItem track;

    private TrackItemViewHolder(View itemView, @NonNull final TrackItemFactory factory, IndexedTrackSource resources) {
        super(itemView);
        this.view = (ThemeRadioView) itemView;
        this.resources = resources;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                if (track != null) {
                    factory.onItemClicked(track);
                }
            }
        });
    }

    static TrackItemViewHolder create(LayoutInflater inflater, ViewGroup parent, @NonNull TrackItemFactory factory,
                                      IndexedTrackSource resources) {
        return new TrackItemViewHolder(inflater.inflate(R.layout.item_theme_radio, parent, false), factory, resources);
    }

    /**
     * Shows the radio and marks it when the track source plays it: 2 playing, 1 paused, 0 not.
     */
    void bind(@NonNull Radio radio) {
        DrawableRequestBuilder<Radio> builder = Glide.with(view.getContext()).load(radio)
                .placeholder(R.drawable.content_placeholder)
                .error(R.drawable.temp_placeholder)
                .transform(new CenterCrop(view.getContext()));
        // No cross-fade animation before Lollipop
        if (VERSION.SDK_INT < VERSION_CODES.LOLLIPOP) {
            builder = builder.dontAnimate();
        }
        builder.into(view.getCoverView());
        view.bind(radio, 0);
        track = new TrackItem(SocialMixType.THEME_RADIO, radio.id);
        if (track.equals(resources.getCurrent())) {
            view.setPlayingState(resources.getState() == 2 ? 2 : 1);
        } else {
            view.setPlayingState(0);
        }
    }
}
