package unnamed;

import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Adapter of a page made of sections, each of which shows its rows for the page's state (the
 * content, or the loading, error and filler rows). Each view type has its binder
 * ({@link ItemBinder}), which makes the rows of that type and fills them with their items.
 */
public abstract class BaseArtistAdapter extends BaseRecyclerAdapter<BaseRecyclerAdapter.ViewHolder> implements PositionPredicate, SearchResultBinder.SearchResultSource, ItemRefreshAdapter {
    /** The content shows. */
    public static final int STATE_CONTENT = 1;
    /** The content is filtered and nothing matches. */
    public static final int STATE_NO_RESULTS = 2;
    /** The content is loading. */
    public static final int STATE_LOADING = 4;
    /** The content could not be loaded. */
    public static final int STATE_ERROR = 8;
    /** There is no content to show. */
    public static final int STATE_EMPTY = 16;

    /**
     * Whether the loading row shows while the content loads. A host that shows the loading with
     * its own refresh indicator switches it off.
     */
    public boolean enabled = true;

    private final SparseArray<ItemBinder> delegates = new SparseArray<>();
    private final List<Section> sections = new ArrayList<>();
    /** The page's sections, as its header reads them. */
    public final SectionsState sectionsState = new SectionsState(sections);
    private int state = STATE_CONTENT;
    private int errorCode;
    @NonNull
    private String errorMessage = "";

    /**
     * Part of the page: its rows in each state.
     */
    public abstract static class Section {
        public abstract int getRowCount(@NonNull BaseArtistAdapter adapter, int state);

        @IdRes
        public abstract int getViewType(int row);

        /**
         * The item of the row, which the row's binder fills the row with.
         */
        @NonNull
        public abstract Object getRow(int row);
    }

    /**
     * The binder of the rows of the view type.
     */
    public final void registerDelegate(@IdRes int viewType, @NonNull ItemBinder binder) {
        delegates.put(viewType, binder);
    }

    /**
     * Adds sections after those the page already has, in the order given.
     */
    public final void addSections(@NonNull Section... sections) {
        Collections.addAll(this.sections, sections);
        notifyDataSetChanged();
    }

    /**
     * Makes the page these sections, in the order given ({@link #setSectionList}).
     */
    public final void setSections(@NonNull Section... sections) {
        setSectionList(java.util.Arrays.asList(sections));
    }

    /**
     * Makes the page these sections, in the order given, in place of those it had.
     */
    public final void setSectionList(@NonNull List<? extends Section> sections) {
        this.sections.clear();
        this.sections.addAll(sections);
        notifyDataSetChanged();
    }

    public final int getState() {
        return state;
    }

    public final void setState(int state) {
        this.state = state;
        notifyDataSetChanged();
    }

    /**
     * The page's sections ({@link #items}), and what the header of a hero page hears of the list's
     * scroll: the header picture ({@link #header}) and its source ({@link #source}) stay where the
     * page put them.
     */
    public static final class SectionsState {
        @NonNull
        public final List<Section> items;
        @NonNull
        public final RecyclerView.OnScrollListener header = new RecyclerView.OnScrollListener() {
        };
        @NonNull
        public final RecyclerView.OnScrollListener source = header;

        SectionsState(@NonNull List<Section> items) {
            this.items = items;
        }
    }

    /** Shows the error row with the failure's kind and message (see {@link ErrorMessages#of}). */
    public final void showError(@NonNull ErrorMessages.Message message) {
        showError(message.code, message.text);
    }

    /**
     * Shows the error row with the error (one of {@link ErrorView}'s codes) and its message.
     */
    public final void showError(int errorCode, @NonNull String message) {
        this.errorCode = errorCode;
        this.errorMessage = message;
        setState(STATE_ERROR);
    }

    @Override
    public final int getPosition() {
        return errorCode;
    }

    @NonNull
    @Override
    public final String getLabel() {
        return errorMessage;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Section section : sections) {
            count += section.getRowCount(this, state);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int row = position;
        for (Section section : sections) {
            int count = section.getRowCount(this, state);
            if (row < count) {
                return section.getViewType(row);
            }
            row -= count;
        }
        throw new IndexOutOfBoundsException("No row at " + position);
    }

    /**
     * The item of the row at the position.
     */
    @NonNull
    public final Object getItem(int position) {
        int row = position;
        for (Section section : sections) {
            int count = section.getRowCount(this, state);
            if (row < count) {
                return section.getRow(row);
            }
            row -= count;
        }
        throw new IndexOutOfBoundsException("No row at " + position);
    }

    /**
     * The row's id, which stays the row's while the list changes (for adapters with stable ids):
     * its view type with its track's id, or with its item for other rows.
     */
    @Override
    public long getItemId(int position) {
        Object item = getItem(position);
        int key = item instanceof Track2 ? ((Track2) item).getId().hashCode() : System.identityHashCode(item);
        return ((long) getItemViewType(position) << 32) | (key & 0xffffffffL);
    }

    /**
     * Whether the row at the position shows content, rather than the page's state.
     */
    @Override
    public boolean accept(int position) {
        return state == STATE_CONTENT && position >= 0 && position < getItemCount();
    }

    @Override
    public BaseRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemBinder binder = delegates.get(viewType);
        if (binder == null) {
            throw new IllegalStateException("No binder for the view type " + viewType);
        }
        return (BaseRecyclerAdapter.ViewHolder) binder.createViewHolder(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public void bindViewHolder(BaseRecyclerAdapter.ViewHolder holder, int position, List<Object> payloads) {
        @SuppressWarnings("unchecked")
        ItemBinder<Object> binder = delegates.get(holder.getItemViewType());
        binder.bindViewHolder(getItem(position), holder, payloads);
        super.bindViewHolder(holder, position, payloads);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerAdapter.ViewHolder holder, int position, List payloads) {
        bindViewHolder(holder, position, payloads);
    }

    /**
     * Switches to the state; whether it was another one (the list is then drawn again).
     */
    public final boolean showState(int state) {
        if (this.state == state) {
            return false;
        }
        setState(state);
        return true;
    }

    /**
     * Switches to the state, as {@link #showState}.
     */
    public final boolean setMode(int state) {
        return showState(state);
    }

    /**
     * Shows the error row with the kind of failure ({@link ErrorItem#code}) and no message of its
     * own.
     */
    public final void showError(int code) {
        showError(code, "");
    }

    /**
     * Shows the error row with the item's kind of failure and message.
     */
    public final void showError(@NonNull ErrorItem error) {
        showError(error.code, error.message.toString());
    }

    /** Draws again the rows of the track ({@link #refreshItem}). */
    public final void refreshTrack(@Nullable Object track, @Nullable Object payload) {
        refreshItem(track, payload);
    }

    /** Draws again the rows of the track ({@link #refreshItem}). */
    public final void refreshEvent(@Nullable Object track, @Nullable Object payload) {
        refreshItem(track, payload);
    }

    /** Draws again the rows of the album ({@link #refreshItem}). */
    public final void refreshAlbum(@Nullable Object album, @Nullable Object payload) {
        refreshItem(album, payload);
    }

    /**
     * Draws again the rows of the section with the key (such as the bar of the download's
     * progress, see {@link #refreshItems}).
     */
    public final void refreshSection(@NonNull String key, @Nullable Object payload) {
        refreshItems(key, payload);
    }

    /** The same as {@link #refreshSection}. */
    public final void refreshView(@NonNull String key, @Nullable Object payload) {
        refreshSection(key, payload);
    }

    /**
     * Shows the error row with the message (a failure of no other kind, 3).
     */
    public final void showError(@NonNull CharSequence message) {
        showError(3, message.toString());
    }
}
