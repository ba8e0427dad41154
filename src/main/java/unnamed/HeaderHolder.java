package unnamed;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Message row of a content page (its error or empty row): the page's message, with the button
 * that asks the page to load again.
 */
public final class HeaderHolder extends NavigationErrorHolder {
    @NonNull
    private final PageListener listener;

    public HeaderHolder(@NonNull View itemView, @NonNull PageListener listener) {
        super(itemView, listener);
        this.listener = listener;
    }

    /**
     * Shows the message; nothing shows while the page's Fragment is no longer attached.
     */
    public final void bind(@NonNull Fragment fragment, @NonNull CharSequence message) {
        if (fragment.getContext() != null) {
            bind(listener, message);
        }
    }
}
