/*
 * Turns a played ProfileItem into a TitleListItem. The title and subtitle are always copied, and
 * then the type string chooses the ListItem type and the payload model. That model is filled only
 * from the item's id and title, except for a track, which also takes the subtitle.
 */
package unnamed;

import android.support.annotation.NonNull;

/**
 * Makes the list item of something the user played: its title and line, and the model it stands
 * for, of its kind (album, playlist, artist, radio, episode, user, genre or track).
 */
public final class TrackConverter {
    @NonNull
    public ListItem convert(@NonNull ProfileItem played) {
        TitleListItem item = new TitleListItem();
        item.title = played.title;
        item.subtitle = played.subtitle;
        // A type string that matches no case leaves the item's type and payload as a new
        // TitleListItem has them.
        switch (played.type) {
            case "album":
                AlbumModel album = new AlbumModel();
                album.id = played.id;
                album.title = played.title;
                item.type = ListItem.Type.ALBUM;
                item.payload = album;
                break;
            case "playlist":
                Playlist playlist = new Playlist();
                playlist.id = played.id;
                // A playlist takes its title through setTitle, while the other models have their
                // fields assigned directly.
                playlist.setTitle(played.title);
                item.type = ListItem.Type.PLAYLIST;
                item.payload = playlist;
                break;
            case "artist":
                ArtistModel artist = new ArtistModel();
                artist.id = played.id;
                // For an artist, the played title becomes the artist's name.
                artist.name = played.title;
                item.type = ListItem.Type.ARTIST;
                item.payload = artist;
                break;
            case "radio":
                item.type = ListItem.Type.RADIO;
                item.payload = new Radio(played.id, played.title, false);
                break;
            case "episode":
                Episode episode = new Episode();
                episode.id = played.id;
                episode.title = played.title;
                item.type = ListItem.Type.EPISODE;
                item.payload = episode;
                break;
            case "user":
                // A user gets a list type but no payload model.
                item.type = ListItem.Type.PROFILE;
                break;
            case "genre":
                Genre genre = new Genre();
                // A genre keeps only its id, and the played title is not copied into it.
                genre.id = played.id;
                item.type = ListItem.Type.GENRE;
                item.payload = genre;
                break;
            case "track":
                item.type = ListItem.Type.TRACK;
                // The subtitle is passed as the track's artist name, and the album title is left
                // null.
                item.payload = new Track(played.id, played.title, played.subtitle, null);
                break;
            default:
                break;
        }
        return item;
    }
}
