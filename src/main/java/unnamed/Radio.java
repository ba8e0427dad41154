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

    public Radio(@NonNull String id, @NonNull String title, boolean favorite) {
        this.id = id;
        this.title = title;
        this.favorite = favorite;
    }
}
