package unnamed;

import android.support.annotation.NonNull;

/**
 * The kinds of media items, as numbered by the type codes of the server.
 */
public final class MediaTypes {
    /** A catalogue track; also the kind of an item whose code is not a number. */
    public static final int TRACK = 0;
    /** A stream: the default type code of stream items is "4". */
    public static final int STREAM = 4;

    private MediaTypes() {
    }

    public static int resolve(@NonNull DelegatingMediaItem item) {
        try {
            return Integer.parseInt(item.getTypeCode());
        } catch (NumberFormatException e) {
            return TRACK;
        }
    }
}
