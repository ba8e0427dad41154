package unnamed;

import android.support.annotation.NonNull;
import android.view.View;

/**
 * Row of a list whose load failed (item_row_searchresult): the error of the given code with its
 * message, and the button that acts on it.
 */
public final class SearchResultViewHolder extends ItemBinderAdapter.ViewHolder {
    @NonNull
    private final ErrorView errorView;

    public SearchResultViewHolder(@NonNull View itemView, @NonNull ImageAction action) {
        super(itemView);
        this.errorView = new ErrorView(itemView, action);
    }

    /**
     * @param errorCode one of ErrorView's codes: 0 no network, 1 offline mode, 4 information only,
     *                  any other a server error
     */
    public final void bind(int errorCode, @NonNull String message) {
        errorView.showError(errorCode, message);
    }
}
