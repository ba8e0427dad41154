package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;

/**
 * Tells the user of a failed request, in a message over the screen; the content that is not
 * available to the user is told by the page itself.
 */
public final class DisplayMessages {
    private DisplayMessages() {
    }

    /** Shows the failure's message and gives its kind ({@link ApiError#type}). */
    public static int show(@NonNull Context context, @NonNull ApiError error) {
        if (error.type != 4) {
            ButtonLabels.showToast(ErrorItems.create(context, error.content).message, false);
        }
        return error.type;
    }
}
