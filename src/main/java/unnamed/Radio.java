package unnamed;

import android.support.annotation.NonNull;

/**
 * A radio (a mix of tracks made around an artist, a genre or a theme) and whether the user made it
 * a favourite.
 */
public class Radio {
    @NonNull
    public final String id;
    /** The radio's title; a radio known by its id only has an empty title until it loads. */
    @NonNull
    public String title;
    public boolean favorite;
    /** The radio's genre: its id and name; empty when it has none. */
    @NonNull
    public String genreId = "";
    @NonNull
    public String genre = "";
    /** How many users like it (its artist's fans). */
    public int popularity;
    /** How close it is to the user's tastes: the more, the closer. */
    public int affinity;
    /** Its place among the user's favourites, in the order they were added; -1 when not one. */
    public int added = -1;

    public Radio(@NonNull String id, @NonNull String title, boolean favorite) {
        this.id = id;
        this.title = title;
        this.favorite = favorite;
    }
}
