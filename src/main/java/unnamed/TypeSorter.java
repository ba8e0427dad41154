package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Sorts an artist's albums by their type, in captioned sections: albums, latest release, EPs,
 * singles (the album's part of the discography), each newest first as the server gave them.
 */
public final class TypeSorter implements Sorter<AlbumModel> {
    private static final String[] CAPTIONS = {"title.albums", "title.album.new.uppercase", "title.albums.eps", "title.albums.singles"};

    @Nullable
    @Override
    public Comparator<AlbumModel> getComparator() {
        return new AlbumGrouper();
    }

    @Override
    public void fill(@NonNull List<Section<AlbumModel>> sections, @NonNull List<AlbumModel> items) {
        for (int type = 0; type < CAPTIONS.length; type++) {
            List<AlbumModel> ofType = new ArrayList<AlbumModel>();
            for (AlbumModel album : items) {
                if (Math.max(0, Math.min(album.getSection(), CAPTIONS.length - 1)) == type) {
                    ofType.add(album);
                }
            }
            if (!ofType.isEmpty()) {
                sections.add(new Section<AlbumModel>(Strings.get(CAPTIONS[type]), ofType));
            }
        }
    }
}
