/*
 * `create` inflates the row and builds the holder. The constructor finds the views, hides the
 * cover unless the variant is `VARIANT_COVER`, and makes the holder its own tap and long-press
 * listener. `bind` redraws title, subtitle and cover only on a full bind, but refreshes the
 * playing indicator every time. Taps go to the handler according to the track's UI state.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Row of a track: its title, artist and (in variant 1) cover, and whether the player plays it. A
 * bind with a payload is an update of the player's state only, and redraws just that. A tap hands
 * the track to the handler.
 */
public final class PayloadViewHolder extends ItemBinderAdapter.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
    /** The variant with the cover. */
    public static final int VARIANT_COVER = 1;

    @NonNull
    private final TextView title;
    @NonNull
    private final TextView subtitle;
    @NonNull
    private final ImageView cover;
    @NonNull
    private final View playingIndicator;
    @NonNull
    private final PlaybackActions playback;
    @NonNull
    private final TrackActionHandler handler;
    @Nullable
    private Track track;

    /**
     * Holders are built only through `create`, which supplies the inflated row.
     */
    private PayloadViewHolder(@NonNull View itemView, @NonNull PlaybackActions playback, @NonNull TrackActionHandler handler, int variant) {
        super(itemView);
        this.title = (TextView) itemView.findViewById(R.id.item_title);
        this.subtitle = (TextView) itemView.findViewById(R.id.item_subtitle);
        this.cover = (ImageView) itemView.findViewById(R.id.cover);
        this.playingIndicator = itemView.findViewById(R.id.item_playing);
        this.playback = playback;
        this.handler = handler;
        // The cover's visibility is fixed here for the holder's life; `bind` checks it to decide
        // whether to load a cover.
        this.cover.setVisibility(variant == VARIANT_COVER ? View.VISIBLE : View.GONE);
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
    }

    @NonNull
    public static PayloadViewHolder create(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, @NonNull PlaybackActions playback, @NonNull TrackActionHandler handler, int variant) {
        return new PayloadViewHolder(inflater.inflate(R.layout.row_payload_track, parent, false), playback, handler, variant);
    }

    public final void bind(@NonNull Track track, @NonNull List<Object> payloads) {
        // A full redraw happens on a plain bind, or when the row now shows a different track
        // object. Tracks are compared by identity, so a payload bind on a recycled row still fills
        // in its text. For example, a payload of `[STATE_CHANGE]` for the same track skips this
        // block.
        if (payloads.isEmpty() || track != this.track) {
            this.track = track;
            this.boundItem = track;
            title.setText(track.getTitle());
            subtitle.setText(track.getArtistName());
            if (cover.getVisibility() == View.VISIBLE) {
                if (TextUtils.isEmpty(track.coverUrl)) {
                    // Clearing cancels any pending Glide load for the reused view, so an earlier
                    // cover cannot replace the placeholder.
                    Glide.clear(cover);
                    cover.setImageResource(R.drawable.track_cover_placeholder);
                } else {
                    Glide.with(cover.getContext()).load(track.coverUrl).placeholder(R.drawable.track_cover_placeholder).into(cover);
                }
            }
        }
        // When the state is `STATE_NONE` the indicator is hidden. When it is `STATE_PLAYING` the
        // indicator is shown and activated. Any other state shows it without activation.
        int state = playback.getTrackState(track);
        playingIndicator.setVisibility(state == PlaybackActions.STATE_NONE ? View.GONE : View.VISIBLE);
        playingIndicator.setActivated(state == PlaybackActions.STATE_PLAYING);
    }

    @Override
    public void onClick(View view) {
        // A tap before the first bind does nothing.
        if (track == null) {
            return;
        }
        // Only `AVAILABLE` tracks go to `onTrackClick`; any other state goes to
        // `onDisabledTrackClick` with the tapped view.
        if (handler.getUiState(track) == ItemStateView.UiState.AVAILABLE) {
            handler.onTrackClick(track);
        } else {
            handler.onDisabledTrackClick(view, track);
        }
    }

    @Override
    public boolean onLongClick(View view) {
        // Without a bound track the long press is not consumed; otherwise the handler decides.
        return track != null && handler.onTrackLongClick(view, track);
    }
}
