package unnamed;

import android.support.annotation.NonNull;

/**
 * A page of the app as the analytics events name it.
 */
public final class ContextPage {
    @NonNull
    public final String title;

    public ContextPage(@NonNull String title) {
        this.title = title;
    }
}
