package unnamed;

import android.support.annotation.NonNull;

public final class StringHelper {
    private StringHelper() {
    }

    /**
     * The text with the prefix in front.
     */
    @NonNull
    public static String prepend(@NonNull String prefix, @NonNull String text) {
        return prefix.concat(text);
    }
}
