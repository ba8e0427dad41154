package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A list of albums loaded page by page: a cover row each; a tap opens the album, a press and hold
 * shows its menu. Near its end it asks its screen for the next page ({@link Resumable}).
 */
public final class AlbumPageAdapter extends ListStateAdapter implements ItemUpdater {
    /** The albums of the pages loaded so far. */
    @NonNull
    public final Items items = new Items();
    @NonNull
    private final CoverItemBinder albumBinder;
    @NonNull
    private final Resumable pager;
    private boolean loadMoreFailed;

    public AlbumPageAdapter(@NonNull final AlbumItemCallbacks callbacks, @NonNull SelectionSource selection,
                            @NonNull Resumable pager, @NonNull ImageAction errorAction) {
        super(errorAction);
        this.pager = pager;
        this.emptyView = EmptyViewConfig.of("nodata.albums", 2130837593);
        this.albumBinder = new CoverItemBinder(new AlbumFactory() {
            @Override
            public void onItemClick(@NonNull View view, @NonNull AlbumModel album) {
                callbacks.openAlbum(album);
            }

            @Override
            public boolean onItemLongClick(@NonNull View view, @NonNull AlbumModel album) {
                return callbacks.onItemLongClick(view, album);
            }
        }, 0);
    }

    /** Whether the last next page failed; the list then asks for no more. */
    public final void setLoadMoreFailed(boolean failed) {
        loadMoreFailed = failed;
    }

    @Override
    public final void update(@Nullable Object item, @Nullable Object payload) {
        for (int i = 0; i < items.albums.size(); i++) {
            if (items.albums.get(i).equals(item)) {
                notifyItemChanged(i, payload);
            }
        }
    }

    @Override
    protected final int getContentCount() {
        return items.albums.size();
    }

    @NonNull
    @Override
    protected final RecyclerView.ViewHolder createContentHolder(@NonNull ViewGroup parent, int viewType) {
        return albumBinder.createViewHolder(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    protected final void bindContent(@NonNull RecyclerView.ViewHolder holder, int position) {
        albumBinder.bindViewHolder(items.albums.get(position), (ViewHolder) holder, Collections.emptyList());
        if (position == items.albums.size() - 1 && items.hasMore && !loadMoreFailed) {
            pager.onPause();
        }
    }

    /** The albums of the pages, in order. */
    public static final class Items {
        final List<AlbumModel> albums = new ArrayList<AlbumModel>();
        /** Whether the last page added albums, so another may follow. */
        boolean hasMore;

        public final int count() {
            return albums.size();
        }

        /** Adds the page's albums after those shown, each once. */
        public final void append(@NonNull ItemPage<AlbumModel> page) {
            hasMore = false;
            for (AlbumModel album : page.items) {
                if (!albums.contains(album)) {
                    albums.add(album);
                    hasMore = true;
                }
            }
        }

        /** Drops the albums shown, for a first page. */
        public final void clear() {
            albums.clear();
        }
    }
}
