package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.deezer.android.ui.widget.PlaceholderButton;

/**
 * The row that stands for a search's results while there are none to show: a progress, a
 * message, and a button whose tap goes to the list's action for the button's mode (see
 * {@link ImageAction}).
 */
public final class SearchStateViewHolder extends ItemBinderAdapter.ViewHolder implements View.OnClickListener {
    @NonNull
    final PlaceholderButton button;
    @NonNull
    final TextView message;
    @NonNull
    final View progress;
    @NonNull
    private final ImageAction action;

    private SearchStateViewHolder(@NonNull View itemView, @NonNull ImageAction action) {
        super(itemView);
        this.button = (PlaceholderButton) itemView.findViewById(R.id.search_state_button);
        this.message = (TextView) itemView.findViewById(R.id.search_state_message);
        this.progress = itemView.findViewById(R.id.search_state_progress);
        this.action = action;
        button.setOnClickListener(this);
    }

    @NonNull
    public static SearchStateViewHolder create(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
                                               @NonNull ImageAction action) {
        return new SearchStateViewHolder(inflater.inflate(R.layout.item_row_search_state, parent, false), action);
    }

    @Override
    public void onClick(View v) {
        action.perform(button.mode);
    }

    /**
     * Where a search stands: loading, failed (the failed response), or done; for a search done
     * with no results, the connection tells whether the results could be complete (online) or
     * only those kept on the device (offline).
     */
    public static final class SearchState {
        private final boolean loading;
        @Nullable
        private final Content content;
        @Nullable
        private final ConnectionState connection;

        public SearchState(boolean loading, @Nullable Content content, @Nullable ConnectionState connection) {
            this.loading = loading;
            this.content = content;
            this.connection = connection;
        }

        public final boolean isLoading() {
            return loading;
        }

        @Nullable
        public final Content getContent() {
            return content;
        }

        @Nullable
        public final ConnectionState getConnection() {
            return connection;
        }
    }
}
