package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A list that shows its content or, in its place, one row that tells its state. States: 1 the
 * content, 2 the content as a search filters it, 4 loading, 8 an error (with a button whose
 * action goes to the error action), 16 nothing to show. A list starts loading.
 */
public abstract class ListStateAdapter extends RecyclerAdapter<RecyclerView.ViewHolder> {
    public static final int STATE_CONTENT = 1;
    /** The content as a search filters it. */
    public static final int STATE_FILTERED = 2;
    public static final int STATE_LOADING = 4;
    public static final int STATE_ERROR = 8;
    public static final int STATE_EMPTY = 16;

    /** View types of the state rows; content rows use types of 0 and up. */
    private static final int TYPE_LOADING = -1;
    private static final int TYPE_ERROR = -2;
    private static final int TYPE_EMPTY = -3;

    @NonNull
    private final ImageAction errorAction;
    private int state = STATE_LOADING;
    @Nullable
    private ErrorItem errorItem;
    /** What the empty state shows; the list's own "no items" when null. */
    @Nullable
    protected EmptyViewConfig emptyView;
    /** The row that the empty state shows in place of the message, when set. */
    @Nullable
    protected ItemBinder<Object> emptyBinder;

    protected ListStateAdapter(@NonNull ImageAction errorAction) {
        this.errorAction = errorAction;
    }

    /**
     * Shows the state; false when the list already showed it, in which case nothing is redrawn.
     */
    public final boolean setState(int state) {
        if (this.state == state) {
            return false;
        }
        this.state = state;
        notifyDataSetChanged();
        return true;
    }

    public final int getState() {
        return state;
    }

    /**
     * What the error state shows.
     */
    public final void setErrorItem(@Nullable ErrorItem errorItem) {
        this.errorItem = errorItem;
        if (state == STATE_ERROR) {
            notifyDataSetChanged();
        }
    }

    /** What the error state shows: the message, with the button that tries again. */
    public final void setError(@NonNull CharSequence message) {
        setErrorItem(new ErrorItem(3, message));
    }

    /** The number of content rows. */
    protected abstract int getContentCount();

    /** The view type of the content row at the position: 0 or more. */
    protected int getContentViewType(int position) {
        return 0;
    }

    @NonNull
    protected abstract RecyclerView.ViewHolder createContentHolder(@NonNull ViewGroup parent, int viewType);

    protected abstract void bindContent(@NonNull RecyclerView.ViewHolder holder, int position);

    @Override
    public final int getItemCount() {
        return state == STATE_CONTENT || state == STATE_FILTERED ? getContentCount() : 1;
    }

    @Override
    public final int getItemViewType(int position) {
        switch (state) {
            case STATE_CONTENT:
            case STATE_FILTERED:
                return getContentViewType(position);
            case STATE_ERROR:
                return TYPE_ERROR;
            case STATE_EMPTY:
                return TYPE_EMPTY;
            default:
                return TYPE_LOADING;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_LOADING:
                // The row of a list that loads more: its progress wheel shows, its retry does not.
                return new StateHolder(inflater.inflate(R.layout.item_row_load_more, parent, false));
            case TYPE_ERROR:
                View errorRow = inflater.inflate(R.layout.item_row_searchresult, parent, false);
                StateHolder holder = new StateHolder(errorRow);
                holder.errorView = new ErrorView(errorRow, errorAction);
                return holder;
            case TYPE_EMPTY:
                if (emptyBinder != null) {
                    return emptyBinder.createViewHolder(inflater, parent);
                }
                return ErrorMessageViewHolder.create(inflater, parent);
            default:
                return createContentHolder(parent, viewType);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case TYPE_LOADING:
                break;
            case TYPE_ERROR:
                ErrorItem error = errorItem != null ? errorItem : new ErrorItem(3, Strings.get("message.error.server.v2"));
                ((StateHolder) holder).errorView.showError(error.code, error.message);
                break;
            case TYPE_EMPTY:
                if (emptyBinder != null) {
                    emptyBinder.bindViewHolder(null, (ViewHolder) holder, java.util.Collections.<Object>emptyList());
                } else if (emptyView != null) {
                    ((ErrorMessageViewHolder) holder).bind(emptyView.getEmptyViewDrawableRes(), Strings.get(emptyView.getEmptyViewStringId()));
                } else {
                    ((ErrorMessageViewHolder) holder).bind(R.drawable.ic_nodata_search, Strings.get("nodata.items"));
                }
                break;
            default:
                bindContent(holder, position);
                break;
        }
    }

    /** A loading or error row. */
    static final class StateHolder extends RecyclerView.ViewHolder {
        @Nullable
        ErrorView errorView;

        StateHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
