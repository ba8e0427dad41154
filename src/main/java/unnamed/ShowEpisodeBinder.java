/*
 * Binds episode Tracks into ShowEpisodeViewHolder rows in two modes. A full bind, with no
 * payloads, sets the UI state, the stored track, the text, the cover and the track state. A
 * partial bind applies only the changes named in the payload list.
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

public final class ShowEpisodeBinder implements ItemBinder {

    private final TrackActionHandler itemSource;

    @NonNull private final PlaybackActions playbackController;
    private final int style;

    public ShowEpisodeBinder(@NonNull TrackActionHandler itemSource, @NonNull PlaybackActions playbackController, int style) {
        this.itemSource = itemSource;
        this.playbackController = playbackController;
        this.style = style;
    }

    @Override
    public ItemBinderAdapter.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return ShowEpisodeViewHolder.create(inflater, parent, playbackController, itemSource, style);
    }

    @Override
    public void bindViewHolder(Object item, ViewHolder holder, List payloads) {
        Track episode = (Track) item;
        ShowEpisodeViewHolder viewHolder = (ShowEpisodeViewHolder) holder;
        // An empty payload list asks for a full bind.
        if (payloads.isEmpty()) {
            ItemStateView.UiState state = viewHolder.itemSource.getUiState(episode);

            viewHolder.view.setUIState(state);
            viewHolder.track = episode;
            viewHolder.view.bind(episode, viewHolder.style);

            RequestManager requestManager = Glide.with(viewHolder.itemView.getContext());

            // The cover request uses the holder's transform with placeholder and error drawables.
            // Glide replaces an earlier request on the same target view, so a recycled row ends up
            // with the latest episode's cover.
            DrawableRequestBuilder<Track> builder = requestManager.load(episode)
                    .placeholder(R.drawable.content_placeholder)
                    .error(R.drawable.temp_placeholder)
                    .transform(viewHolder.transform);

            // No cross-fade animation before Lollipop
            if (VERSION.SDK_INT < VERSION_CODES.LOLLIPOP) {
                builder = builder.dontAnimate();
            }

            builder.into(viewHolder.view.getCoverView());
            viewHolder.bindTrack(episode);
        }
        else {
            // Payloads are compared by identity with the Payload constants, and each one is
            // applied in list order. For example, STATE_CHANGE followed by PROGRESS rebinds the
            // track state and then refreshes the progress. Any other object calls
            // DebugLog.assertFailed.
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
