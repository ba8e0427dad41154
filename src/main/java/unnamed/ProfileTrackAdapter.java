/*
 * Shows a profile's tracks through the state-aware base adapter, which owns the empty and error
 * rows while this class supplies only the content rows. Items holds the tracks, and each setItems
 * call replaces them and redraws the whole list. Every content row shares one view type and is
 * created and bound by a single binder that also receives the playing item. refreshItem redraws
 * one track's row with a change payload, and a tap on the empty state asks the refresh listener to
 * load again.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The rows of a profile's tracks (favourite or played lately): one row per track, the one that
 * the player has marked, or the row of the list's state.
 */
public final class ProfileTrackAdapter extends StatefulAdapter implements ItemRefreshAdapter {
    /**
     * The tracks shown, in order.
     */
    public static final class Items {
        @NonNull
        private final ProfileTrackAdapter adapter;
        @NonNull
        private List<Track> tracks = new ArrayList<Track>();

        Items(@NonNull ProfileTrackAdapter adapter) {
            this.adapter = adapter;
        }

        /**
         * The list is kept as given rather than copied, and the whole adapter is told to redraw
         * because no finer change is computed.
         */
        public final void setItems(@NonNull List<Track> tracks) {
            this.tracks = tracks;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Built with this adapter so that setItems can notify it; the adapter reads its tracks
     * directly from here.
     */
    @NonNull
    public final Items items = new Items(this);
    @NonNull
    private final PayloadItemBinder binder;
    @NonNull
    private final SwipeRefreshLayout.OnRefreshListener refreshListener;

    public ProfileTrackAdapter(@NonNull ItemSelectionListener listener, @NonNull PageListener errorAction,
                               @NonNull SwipeRefreshLayout.OnRefreshListener refreshListener, @NonNull IndexedItem playing) {
        super(errorAction);
        this.binder = new PayloadItemBinder(listener, playing);
        this.refreshListener = refreshListener;
    }

    @Override
    protected int getContentCount() {
        return items.tracks.size();
    }

    @Override
    protected int getContentViewType(int position) {
        // One view type suffices because createContentHolder ignores viewType and always builds
        // the binder's holder.
        return 0;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createContentHolder(@NonNull ViewGroup parent, int viewType) {
        return binder.createViewHolder(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    protected void bindContent(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every content holder comes from createContentHolder; the row is
        // bound with no payloads.
        binder.bindViewHolder(items.tracks.get(position), (ItemBinderAdapter.ViewHolder) holder, Collections.emptyList());
    }

    /** A tap on the empty state loads the list again. */
    @Override
    protected void onEmptyClick() {
        refreshListener.onRefresh();
    }

    @Override
    public final void refreshItem(Object item, Object changePayload) {
        // indexOf matches by equals and finds only the first equal track, and an absent item gives
        // -1 so nothing is redrawn; with tracks [a, b, c], refreshing b notifies position 1 with
        // the payload.
        int index = items.tracks.indexOf(item);
        if (index >= 0) {
            notifyItemChanged(index, changePayload);
        }
    }
}
