package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The rows of a list of tracks: a filter row while the list shows all its tracks, then a row per
 * track (which shows whether the player plays it), or the row of the list's state. A tap plays
 * the track, a press and hold is the list's.
 */
public final class PlaylistAdapter extends StatefulAdapter implements ItemRefreshAdapter {
    private static final int TYPE_FILTER = 0;
    private static final int TYPE_TRACK = 1;

    @NonNull
    private final List<Track> tracks = new ArrayList<Track>();
    @NonNull
    private final SearchAware filter;
    @NonNull
    private final SwipeRefreshLayout.OnRefreshListener refresh;
    @NonNull
    private final PayloadItemBinder trackBinder;

    public PlaylistAdapter(@NonNull final SelectionAware selection, @NonNull ImageAction errorAction, @NonNull SearchAware filter,
                           @NonNull SwipeRefreshLayout.OnRefreshListener refresh) {
        super(errorAction);
        this.filter = filter;
        this.refresh = refresh;
        this.trackBinder = new PayloadItemBinder(selection, new PlaybackActions() {
            @Override
            public int getTrackState(@NonNull Track track) {
                Track2 selected = selection.getSelectedItem();
                if (selected == null || !track.getId().equals(selected.getId())) {
                    return STATE_NONE;
                }
                return PlayerManager.getInstance().isPlaying() ? STATE_PLAYING : STATE_LOADED;
            }
        });
    }

    public final void setItems(@NonNull List<Track> items) {
        tracks.clear();
        tracks.addAll(items);
        notifyDataSetChanged();
    }

    /** Shows the error state's message. */
    public final void showError(@NonNull CharSequence message) {
        setError(new ErrorItem(3, message));
    }

    private int headerCount() {
        return stateController.state == STATE_CONTENT && !tracks.isEmpty() ? 1 : 0;
    }

    @Override
    protected final int getContentCount() {
        return headerCount() + tracks.size();
    }

    @Override
    protected final int getContentViewType(int position) {
        return position < headerCount() ? TYPE_FILTER : TYPE_TRACK;
    }

    @NonNull
    @Override
    protected final RecyclerView.ViewHolder createContentHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_FILTER) {
            View row = inflater.inflate(R.layout.row_list_filter, parent, false);
            ((TextView) row.findViewById(R.id.item_title)).setText(Strings.get("action.filter.uppercase"));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    filter.clearFilter();
                }
            });
            return new RecyclerView.ViewHolder(row) {
            };
        }
        return trackBinder.createViewHolder(inflater, parent);
    }

    @Override
    protected final void bindContent(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position >= headerCount()) {
            trackBinder.bindViewHolder(tracks.get(position - headerCount()), (ViewHolder) holder, Collections.emptyList());
        }
    }

    @Override
    public final void refreshItem(@Nullable Object item, @Nullable Object changePayload) {
        int index = tracks.indexOf(item);
        if (index >= 0) {
            notifyItemChanged(index + headerCount(), changePayload);
        }
    }

    /** A tap on the empty state loads the list again. */
    @Override
    protected void onEmptyClick() {
        refresh.onRefresh();
    }
}
