package unnamed;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * The server's answer for an artist's page: the artist's top tracks, its albums and the parts
 * (sections) of its discography that it has.
 */
public final class ArtistResponse {
    /** The top tracks, best first. */
    @NonNull
    public final List<Track> tracks = new ArrayList<Track>();
    /** The albums. */
    @NonNull
    public final Albums response = new Albums();
    /** The kinds of albums the artist has (the sections of {@link AlbumModel#getSection()}). */
    @NonNull
    public final List<Integer> sections = new ArrayList<Integer>();

    /** The albums of the answer. */
    public static final class Albums {
        private final List<AlbumModel> items = new ArrayList<AlbumModel>();

        @NonNull
        public final List<AlbumModel> getItems() {
            return items;
        }
    }
}
