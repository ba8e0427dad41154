package unnamed;

import android.support.annotation.NonNull;

import java.util.List;

/**
 * Hears what a {@link LibraryRepository} loads and changes.
 */
public interface LibraryListener {
    /** The entries of a library that was loaded. */
    void setEntries(List<Entry> entries);

    /** A load failed. */
    void onError(Content error);

    /** The entry was removed from the library. */
    void removeEntry(String entryId);

    /** The entry may not be what was shown (a change of it failed); the library is best loaded again. */
    void onEntryChanged(String entryId);
}
