/*
 * Binds episode Tracks into FullShowEpisodeViewHolder rows. Payload handling is the same as in the
 * short episode row, but no cover is loaded here. The style and position given at construction
 * reach each holder and feed the full bind.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

public final class ShowEpisodeFullBinder implements ItemBinder {

    private final TrackActionHandler itemSource;

    @NonNull private final PlaybackActions playbackController;
    private final int style;
    private final int position;

    public ShowEpisodeFullBinder(@NonNull TrackActionHandler itemSource, @NonNull PlaybackActions playbackController, int style, int position) {
        this.itemSource = itemSource;
        this.playbackController = playbackController;
        this.style = style;
        this.position = position;
    }

    @Override
    public ItemBinderAdapter.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return FullShowEpisodeViewHolder.create(inflater, parent, playbackController, itemSource, style, position);
    }

    @Override
    public void bindViewHolder(Object item, ViewHolder holder, List payloads) {
        Track episode = (Track) item;
        FullShowEpisodeViewHolder viewHolder = (FullShowEpisodeViewHolder) holder;
        if (payloads.isEmpty()) {
            ItemStateView.UiState state = viewHolder.itemSource.getUiState(episode);

            viewHolder.view.setUIState(state);
            // The holder's track is set before the view bind, because that bind reads the track's
            // playable flag and passes the track, with the holder's position, to
            // ItemPredicates.build.
            viewHolder.track = episode;

            viewHolder.view.bind(episode, viewHolder.style, viewHolder.track.isPlayable(), ItemPredicates.build(viewHolder.track, viewHolder.position));
            viewHolder.bindTrack(episode);
        }
        else {
            // Each payload is matched by identity against the Payload constants, in list order. An
            // unknown payload calls DebugLog.assertFailed. UI_STATE also reruns bindState and
            // updateProgress, so it includes a PROGRESS update.
            int size = payloads.size();

            for (int index = 0; index < size; index++) {
                Object payload = payloads.get(index);

                if (payload == Payload.STATE_CHANGE) {
                    viewHolder.bindTrack(episode);
                }
                else if (payload == Payload.FAVORITE) {
                    viewHolder.view.updateFavorite(episode);
                }
                else if (payload == Payload.UI_STATE) {
                    viewHolder.view.setUIState(viewHolder.itemSource.getUiState(episode));
                    viewHolder.view.bindState(episode);
                    viewHolder.view.updateProgress(episode);
                }
                else if (payload == Payload.PROGRESS) {
                    viewHolder.view.updateProgress(episode);
                }
                else {
                    DebugLog.assertFailed();
                }
            }
        }
    }
}
