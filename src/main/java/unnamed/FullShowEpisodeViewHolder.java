package unnamed;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * Row of a talk episode in its full form, which also knows how many episodes its list has.
 */
public final class FullShowEpisodeViewHolder extends ShowEpisodeViewHolder {
    /** How many episodes the list had when its binder was made. */
    public final int position;

    private FullShowEpisodeViewHolder(@NonNull ItemStateView view, @NonNull PlaybackActions playback,
                                      @NonNull TrackActionHandler itemSource, int style, int position) {
        super(view, playback, itemSource, style);
        this.position = position;
    }

    @NonNull
    public static FullShowEpisodeViewHolder create(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
                                                   @NonNull PlaybackActions playback, @NonNull TrackActionHandler itemSource,
                                                   int style, int position) {
        return new FullShowEpisodeViewHolder((ItemStateView) inflater.inflate(R.layout.row_show_episode, parent, false),
                playback, itemSource, style, position);
    }
}
