package unnamed;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Row of a talk episode: a tap hands the episode it was last bound with to the handler.
 */
public class ShowEpisodeViewHolder extends ItemBinderAdapter.ViewHolder implements View.OnClickListener {
    @NonNull
    public final ItemStateView view;
    /** Acts on the tapped episode and tells how its row shows it. */
    @NonNull
    public final TrackActionHandler itemSource;
    @NonNull
    private final PlaybackActions playback;
    /** The style flags of {@link ItemStateView}. */
    public final int style;
    /** The cover's rounded corners. */
    @NonNull
    public final BitmapTransformation transform;
    public Track track;

    ShowEpisodeViewHolder(@NonNull ItemStateView view, @NonNull PlaybackActions playback, @NonNull TrackActionHandler itemSource, int style) {
        super(view);
        this.view = view;
        this.playback = playback;
        this.itemSource = itemSource;
        this.style = style;
        this.transform = ImageTransforms.create(view.getContext(), false);
        view.setOnClickListener(this);
    }

    @NonNull
    public static ShowEpisodeViewHolder create(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
                                               @NonNull PlaybackActions playback, @NonNull TrackActionHandler itemSource, int style) {
        return new ShowEpisodeViewHolder((ItemStateView) inflater.inflate(R.layout.row_show_episode, parent, false), playback, itemSource, style);
    }

    /**
     * Shows what the player does with the episode.
     */
    public final void bindTrack(@NonNull Track track) {
        this.track = track;
        this.boundItem = track;
        view.setPlayingState(playback.getTrackState(track));
    }

    @Override
    public void onClick(View clicked) {
        if (track != null) {
            itemSource.onTrackClick(track);
        }
    }
}
