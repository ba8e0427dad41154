/*
 * Lists the songs of one Tracklist as numbered track rows. Binding moves the tracklist's current
 * index to the row position and then reads the current song, so every bind changes the position of
 * the shared tracklist.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.deezer.android.ui.recyclerview.widget.items.TrackWithNumberItemView;

import java.util.List;

public final class NumberedTrackAdapter extends BaseRecyclerAdapter {

    /** 播放列表 */
    private Tracklist tracklist;

    public NumberedTrackAdapter(@NonNull Tracklist tracklist) {
        this.tracklist = tracklist;
    }

    @Override
    public final int getItemCount() {
        // A null tracklist counts as no rows.
        return tracklist == null ? 0 : tracklist.getCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(2130968850, parent, false);
        // Every row uses the same layout; the holder gets null for its two other arguments.
        return new TrackWithNumberHolder((TrackWithNumberItemView) itemView, null, null);
    }

    @Override
    public final void bindViewHolder(ViewHolder holder, int position, List payloads) {
        bindTrack((TrackWithNumberHolder) holder, position, payloads);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        bindTrack((TrackWithNumberHolder) holder, position, payloads);
    }

    private void bindTrack(TrackWithNumberHolder holder, int position, List<Object> payloads) {
        // setCurrentIndex must come before current(), which returns the song at that index; after
        // binding, the tracklist stays at the last bound position.
        tracklist.setCurrentIndex(position);
        holder.bind((Song) tracklist.current(), payloads);
        super.bindViewHolder(holder, position, payloads);
    }
}
