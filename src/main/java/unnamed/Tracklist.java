package unnamed;

import android.support.annotation.NonNull;

import java.io.Closeable;

/**
 * The tracks of a list read one at a time, from the position last set. It holds what it reads
 * from until it is closed.
 */
public interface Tracklist extends Closeable {
    int getCount();

    void setCurrentIndex(int index);

    /**
     * The track at the position last set.
     */
    @NonNull
    Track current();
}
