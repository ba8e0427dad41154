package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A list that shows its content, or one row that tells its state in its place. States: 1 the
 * content, 2 the content while the user filters it (an empty result shows a no-result row), 4
 * loading, 8 an error (with a button whose action goes to the error action), 16 nothing to show.
 * A list starts loading.
 */
public abstract class StatefulAdapter extends RecyclerAdapter<RecyclerView.ViewHolder> {
    public static final int STATE_CONTENT = 1;
    public static final int STATE_SEARCH = 2;
    public static final int STATE_LOADING = 4;
    public static final int STATE_ERROR = 8;
    public static final int STATE_EMPTY = 16;

    /** View types of the state rows; content rows use types of 0 and up. */
    private static final int TYPE_LOADING = -1;
    private static final int TYPE_ERROR = -2;
    private static final int TYPE_EMPTY = -3;

    /**
     * The state the list shows.
     */
    public static final class StateController {
        public int state = STATE_LOADING;
    }

    @NonNull
    public final StateController stateController = new StateController();
    @NonNull
    private final ImageAction errorAction;
    @Nullable
    private ErrorItem error;

    protected StatefulAdapter(@NonNull ImageAction errorAction) {
        this.errorAction = errorAction;
    }

    /**
     * Shows the state; false when the list already showed it, in which case nothing is redrawn.
     */
    public final boolean setState(int state) {
        if (stateController.state == state) {
            return false;
        }
        stateController.state = state;
        notifyDataSetChanged();
        return true;
    }

    /**
     * What the error state shows.
     */
    public final void setError(@Nullable ErrorItem error) {
        this.error = error;
        if (stateController.state == STATE_ERROR) {
            notifyDataSetChanged();
        }
    }

    /**
     * Forgets the error shown before, as the list starts over (for example when its filter
     * opens).
     */
    public void reset() {
        error = null;
    }

    private boolean showsContent() {
        int state = stateController.state;
        return state == STATE_CONTENT || (state == STATE_SEARCH && getContentCount() > 0);
    }

    /** The number of content rows. */
    protected abstract int getContentCount();

    /** The view type of the content row at the position: 0 or more. */
    protected int getContentViewType(int position) {
        return 0;
    }

    @NonNull
    protected abstract RecyclerView.ViewHolder createContentHolder(@NonNull ViewGroup parent, int viewType);

    /** The filter row above a list's content; a tap runs onReset, which clears the filter. */
    @NonNull
    protected static RecyclerView.ViewHolder createFilterHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
                                                                @NonNull View.OnClickListener onReset) {
        View row = inflater.inflate(R.layout.row_list_filter, parent, false);
        ((TextView) row.findViewById(R.id.item_title)).setText(Strings.get("action.filter.uppercase"));
        row.setOnClickListener(onReset);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    protected abstract void bindContent(@NonNull RecyclerView.ViewHolder holder, int position);

    @Override
    public int getItemCount() {
        return showsContent() ? getContentCount() : 1;
    }

    @Override
    public final int getItemViewType(int position) {
        if (showsContent()) {
            return getContentViewType(position);
        }
        switch (stateController.state) {
            case STATE_ERROR:
                return TYPE_ERROR;
            case STATE_EMPTY:
            case STATE_SEARCH:
                return TYPE_EMPTY;
            default:
                return TYPE_LOADING;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_LOADING:
                return new StateHolder(inflater.inflate(R.layout.item_row_load_more, parent, false));
            case TYPE_ERROR:
                View errorRow = inflater.inflate(R.layout.item_row_searchresult, parent, false);
                StateHolder holder = new StateHolder(errorRow);
                holder.errorView = new ErrorView(errorRow, errorAction);
                return holder;
            case TYPE_EMPTY:
                ErrorMessageViewHolder empty = ErrorMessageViewHolder.create(inflater, parent);
                empty.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (stateController.state == STATE_EMPTY) {
                            onEmptyClick();
                        }
                    }
                });
                return empty;
            default:
                return createContentHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case TYPE_LOADING:
                break;
            case TYPE_ERROR:
                ErrorItem shown = error != null ? error : new ErrorItem(3, Strings.get("message.error.server.v2"));
                ((StateHolder) holder).errorView.showError(shown.code, shown.message);
                break;
            case TYPE_EMPTY:
                ((ErrorMessageViewHolder) holder).bind(R.drawable.ic_nodata_search,
                        Strings.get(stateController.state == STATE_SEARCH ? "nodata.search" : getEmptyMessage()));
                break;
            default:
                bindContent(holder, position);
                break;
        }
    }

    /** The row of the empty state was tapped. */
    protected void onEmptyClick() {
    }

    /** The key of the text of the empty state. */
    @NonNull
    protected String getEmptyMessage() {
        return "nodata.items";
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
