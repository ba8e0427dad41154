package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Sorts a playlist list by type: the rows that lead it, then the user's own playlists and the
 * playlists the user added, each in a captioned section ordered by the fallback.
 */
public final class TypeComparator implements Sorter<ListItem> {
    @NonNull
    private final String ownKey;
    @NonNull
    private final String addedKey;
    @NonNull
    private final RowComparator fallback;

    /**
     * @param ownKey   the text key of the own playlists' caption
     * @param addedKey the text key of the added playlists' caption
     */
    public TypeComparator(@NonNull String ownKey, @NonNull String addedKey, @NonNull RowComparator fallback) {
        this.ownKey = ownKey;
        this.addedKey = addedKey;
        this.fallback = fallback;
    }

    @Nullable
    @Override
    public Comparator<ListItem> getComparator() {
        return fallback;
    }

    @Override
    public void fill(@NonNull List<Section<ListItem>> sections, @NonNull List<ListItem> items) {
        List<ListItem> leading = new ArrayList<>();
        List<ListItem> own = new ArrayList<>();
        List<ListItem> added = new ArrayList<>();
        for (ListItem item : items) {
            if (!(item.getData() instanceof Playlist)) {
                leading.add(item);
            } else if (((Playlist) item.getData()).owned) {
                own.add(item);
            } else {
                added.add(item);
            }
        }
        Collections.sort(own, fallback);
        Collections.sort(added, fallback);
        if (!leading.isEmpty()) {
            sections.add(new Section<>("__", leading));
        }
        if (!own.isEmpty()) {
            sections.add(new Section<>(Strings.get(ownKey), own));
        }
        if (!added.isEmpty()) {
            sections.add(new Section<>(Strings.get(addedKey), added));
        }
    }
}
