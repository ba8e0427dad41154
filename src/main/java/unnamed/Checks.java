package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class Checks {
    private Checks() {
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    /**
     * The reference, or a NullPointerException with the message when it is null.
     */
    public static <T> T requireNonNull(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }

    /**
     * The playable track for cached metadata.
     */
    public static Track toTrack(Track2 cached) {
        return new Track(cached.getId(), cached.getTitle(), cached.getArtistName(), cached.getAlbumTitle());
    }

    /**
     * A copy of the list without its null entries.
     */
    public static <T> List<T> copyNonNull(List<? extends T> list) {
        List<T> copy = new ArrayList<>(list.size());
        for (T item : list) {
            if (item != null) {
                copy.add(item);
            }
        }
        return copy;
    }
}
