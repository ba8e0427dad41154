/*
 * Turns a list of items into the page of lately played items: it keeps, in list order, up to size
 * items that have a type, and makes each one a feed row carrying its lowercased type name, its id,
 * its title and its subtitle.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes the page of the items played lately: the first ones, as many as the page shows, each a row
 * that opens what it stands for (its kind and id).
 */
public final class ItemsPageTransformer implements fnu<List<ListItem>, ItemsPage> {
    /** How many items the page shows. */
    private final int size;

    public ItemsPageTransformer(int size) {
        this.size = size;
    }

    @Override
    public ItemsPage a(List<ListItem> items) {
        List<MediaItem> rows = new ArrayList<>();
        for (ListItem item : items) {
            // Items past the cap or without a type are skipped, and the loop keeps going instead
            // of stopping, so a size of 0 gives an empty page, and 5 typed items with size 3 give
            // the first 3.
            if (rows.size() == size || item.type == null) {
                continue;
            }
            // Locale.ROOT keeps the lowercasing the same in every device language, so PLAYLIST
            // becomes playlist.
            String type = item.type.name().toLowerCase(java.util.Locale.ROOT);
            String id = item.payload instanceof Artwork ? ((Artwork) item.payload).getId() : idOf(item.payload);
            TrackFeedItem row = new TrackFeedItem(type, id, item.getTitle().toString());
            row.data.artistName = item.getSubtitle();
            row.data.releaseType = item.type == ListItem.Type.PROFILE ? "profile" : type;
            row.data.releaseId = id;
            rows.add(row);
        }
        return new ItemsPage(rows);
    }

    private static String idOf(Object payload) {
        if (payload instanceof AlbumModel) {
            return ((AlbumModel) payload).getId();
        } else if (payload instanceof Playlist) {
            return ((Playlist) payload).getId();
        } else if (payload instanceof ArtistModel) {
            return ((ArtistModel) payload).getId();
        } else if (payload instanceof Radio) {
            return ((Radio) payload).id;
        } else if (payload instanceof Episode) {
            return ((Episode) payload).id;
        } else if (payload instanceof Genre) {
            return ((Genre) payload).getId();
        } else if (payload instanceof Track) {
            return ((Track) payload).getId();
        }
        return "";
    }
}
