package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * An artist.
 */
public class ArtistModel {
    /** Whether the user follows the artist among the favourites. */
    public boolean favourite;

    public final boolean isFavourite() {
        return favourite;
    }

    /** The server's id. */
    String id;
    /** The artist's name; empty until the artist is loaded. */
    String name = "";
    /** When the user followed the artist (in a list of a user's artists). */
    long added;
    /** The artist's top tracks that are loaded, best first. */
    final List<Track> tracks = new ArrayList<Track>();

    public final String getId() {
        return id;
    }

    /** The id of the artist's picture on the server: pictures are named by their artist's id. */
    public final String getImageId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final List<Track> getTracks() {
        return tracks;
    }

    /**
     * The artist as the source of a queue of the top tracks.
     */
    public final TrackItem getItems() {
        return new TrackItem(SocialMixType.ARTIST, id);
    }

    /** The same as {@link #getId()}. */
    public final String d() {
        return id;
    }

    /** The id of the artist's picture on the server: pictures are named by their artist's id. */
    public final String ai_() {
        return id;
    }

    /** The same as {@link #getName()}. */
    public final String c() {
        return name;
    }

    /** Whether the user follows the artist. */
    boolean followed;
    /** How many users follow the artist. */
    int fans;

    /** The same as {@link #getName()}. */
    public final String getTitle() {
        return name;
    }

    public final boolean isFollowed() {
        return followed;
    }

    /** Whether the user follows the artist, which the artist page's menu offers to undo. */
    public final boolean isSilent() {
        return followed;
    }

    /** The address of the artist's biography, a page of the app's site. */
    public final String getBiography() {
        return FeatureFlags.getBaseUrl() + "/artist/" + id + "/biography";
    }

    /** The artist as an item shown with its picture. */
    public final Artwork getArtwork() {
        Artwork artwork = new Artwork();
        artwork.title = name;
        return artwork;
    }
}
