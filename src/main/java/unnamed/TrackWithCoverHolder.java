/*
 * Shows a track's title, artist and cover in a TrackWithCoverItemView and passes a tap on the
 * whole row to the handler. The holder becomes the view's click listener when it is built, and
 * keeps the last bound track so that a tap can name it.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.deezer.android.ui.recyclerview.widget.items.TrackWithCoverItemView;

/**
 * Row of a track with its cover, title and artist; a tap hands the track to the handler.
 */
public final class TrackWithCoverHolder extends SectionRowHolder<Track> implements View.OnClickListener {
    @NonNull
    private final TrackWithCoverItemView view;
    @NonNull
    private final TrackActionHandler handler;
    /**
     * Null until the first bind, so a tap before then does nothing.
     */
    @Nullable
    private Track track;

    public TrackWithCoverHolder(@NonNull TrackWithCoverItemView view, @NonNull TrackActionHandler handler) {
        super(view);
        this.view = view;
        this.handler = handler;
        view.setOnClickListener(this);
    }

    @Override
    protected void onBind(@NonNull Track item) {
        this.track = item;
        view.bindTrack(item.getTitle(), item.getArtistName());
        if (TextUtils.isEmpty(item.coverUrl)) {
            // Cancels any cover load started for an earlier track, so a reused row does not put
            // the old cover over the placeholder.
            Glide.clear(view.cover);
            view.cover.setImageResource(R.drawable.track_cover_placeholder);
        } else {
            Glide.with(view.getContext()).load(item.coverUrl).placeholder(R.drawable.track_cover_placeholder).into(view.cover);
        }
    }

    @Override
    public void onClick(View v) {
        if (track != null) {
            handler.onTrackClick(track);
        }
    }
}
