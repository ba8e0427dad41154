package unnamed;

import android.support.annotation.NonNull;
import android.view.View;

/**
 * Row of a page that failed to load (item_row_searchresult): the message with the reason the
 * connection gives (no network, offline mode, or the server), and the button that hands the retry
 * or the return online to the page.
 */
public class NavigationErrorHolder extends ItemBinderAdapter.ViewHolder {
    @NonNull
    private final ErrorView errorView;
    @NonNull
    private PageListener listener;

    public NavigationErrorHolder(@NonNull View itemView, @NonNull PageListener listener) {
        super(itemView);
        this.listener = listener;
        this.errorView = new ErrorView(itemView, new ImageAction() {
            @Override
            public void perform(int action) {
                // The listener of the last bind, in case the row was bound for another page.
                NavigationErrorHolder.this.listener.perform(action);
            }
        });
    }

    public final void bind(@NonNull PageListener listener, @NonNull CharSequence message) {
        this.listener = listener;
        AppState state = AppComponents.getPreferences(itemView.getContext()).network.getState();
        int errorCode;
        if (state.offlineMode) {
            errorCode = 1;
        } else if (state.isDisconnected()) {
            errorCode = 0;
        } else {
            // A server error: any code other than those of ErrorView's connection cases.
            errorCode = 2;
        }
        errorView.showError(errorCode, message);
    }
}
