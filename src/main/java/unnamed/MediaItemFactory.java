/*
 * Builds media-browser items and metadata for artists, albums and playlists, each keyed by a media
 * id made from the base id, the model's id and any extra path endpoints. Each metadata builder
 * also asks the image URL builder for a 56 by 56 image and falls back to an empty title when the
 * model has none. Album and playlist metadata add a subtitle assembled by describeSubtitle. A
 * static comparator orders items by title for sorted listings.
 */
package unnamed;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.text.TextUtils;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class MediaItemFactory {

  public static final Uri RESOURCE_BASE_URI = Uri.parse("android.resource://media.player.example/drawable/");

  public final String baseId;
  public final ImageUrlBuilder imageUrlBuilder;

  public MediaItemFactory(final String baseId, final ImageUrlBuilder imageUrlBuilder) {
    this.baseId = baseId;
    this.imageUrlBuilder = imageUrlBuilder;
  }

  /**
   * Collects fragments in a fixed order (synced label, playlist text, album text, track count) and
   * joins them with " - "; a playable with none of them yields an empty string. Example: a synced
   * album whose v() is X, with count 3, gives the synced label, X and the plural count text,
   * joined by dashes.
   */
  private static String describeSubtitle(@NonNull final Playable<?> playable) {
    final int count = playable.l();

    final List<String> descriptionFragments = new ArrayList<String>();
    if (playable.x()) {
      descriptionFragments.add(Strings.a("filter.albums.synced").toString());
    }
    if (playable instanceof Playlist) {
      final Playlist playlist = (Playlist) playable;
      descriptionFragments.add(playlist.A());
    }
    if (playable instanceof AlbumModel) {
      final AlbumModel album = (AlbumModel) playable;
      descriptionFragments.add(album.v());
    }
    // A negative count leaves out the count fragment; zero still takes the plural form, so only a
    // count of exactly one picks the single form.
    if (count >= 0) {
      final String id;
      if (count == 1) {
        id = "tracks.count.single";
      } else {
        id = "tracks.count.plural";
      }
      descriptionFragments.add(Strings.a(id, new Object[]{count}).toString());
    }
    return TextUtils.join(" - ", descriptionFragments);
  }

  /**
   * Compares titles at PRIMARY collator strength, so titles that differ only in case or accents
   * compare equal; a new collator for the default locale is fetched on every comparison.
   */
  public static Comparator<? super MediaBrowserCompat.MediaItem> titleComparator() {
    return new Comparator<MediaBrowserCompat.MediaItem>() {
      @Override
      public final int compare(final MediaBrowserCompat.MediaItem lhs, final MediaBrowserCompat.MediaItem rhs) {
        final Collator c = Collator.getInstance();
        c.setStrength(Collator.PRIMARY);
        return c.compare(lhs.getDescription().getTitle(), rhs.getDescription().getTitle());
      }
    };
  }

  /**
   * Uses the same path string that RequestRouter maps to a ContentTypeHandler, and the browsable
   * flag lets the client open the item as a folder rather than play it.
   */
  public final MediaBrowserCompat.MediaItem favoriteArtistsItem() {
    return new MediaBrowserCompat.MediaItem(new MediaDescriptionCompat.Builder()
                                              .setMediaId(MediaRequest.a(baseId, null, "__MIXES__/__ARTISTS__").a)
                                              .setTitle(Strings.a("title.favourite.artists"))
                                              .setIconUri(Uri.parse("android.resource://media.player.example/drawable/ic_media_menu_favorites"))
                                              .build(), MediaBrowserCompat.MediaItem.FLAG_BROWSABLE);
  }

  /**
   * Artist metadata carries no subtitle; the artist's c() value, or an empty string when it is
   * null, serves as both title and display title.
   */
  public final MediaMetadataCompat createTrackMetadata(final ArtistModel artist, final String... extraEndpoints) {

    final MediaRequest mediaRequest = MediaRequest.a(baseId, artist.d(), extraEndpoints);

    final String iconUri = imageUrlBuilder.a(artist.ai_(), 1, 56, 56);

    final String category;
    if (artist.c() == null) {
      category = "";
    } else {
      category = artist.c();
    }

    return new MediaMetadataCompat.Builder().putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, mediaRequest.a).putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, iconUri)
             .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, category)
             .putString(MediaMetadataCompat.METADATA_KEY_TITLE, category).build();
  }

  /**
   * Album metadata uses the album's j() text, or an empty string when it is null, as both title
   * and display title, next to the describeSubtitle text.
   */
  public final MediaMetadataCompat createAlbumMetadata(final AlbumModel album, final String... extraEndpoints) {

    final MediaRequest mediaRequest = MediaRequest.a(baseId, album.a(), extraEndpoints);

    final String iconUri = imageUrlBuilder.a(album.i(), 0, 56, 56);

    final String title;
    if (album.j() == null) {
      title = "";
    } else {
      title = album.j().toString();
    }

    return new MediaMetadataCompat.Builder().putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, mediaRequest.a).putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, iconUri)
             .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, title)
             .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, describeSubtitle(album))
             .putString(MediaMetadataCompat.METADATA_KEY_TITLE, title).build();
  }

  /**
   * Same shape as the album metadata, but describeSubtitle adds the playlist's A() text instead of
   * an album's v() text.
   */
  public final MediaMetadataCompat createPlaylistMetadata(final Playlist playlist, final String... extraEndpoints) {

    final MediaRequest mediaRequest = MediaRequest.a(baseId, playlist.a(), extraEndpoints);

    // Unlike albums and artists, the image type here comes from the playlist's own type field.
    final String iconUri = imageUrlBuilder.a(playlist.i(), playlist.type, 56, 56);

    final String title;
    if (playlist.j() == null) {
      title = "";
    } else {
      title = playlist.j().toString();
    }

    return new MediaMetadataCompat.Builder().putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, mediaRequest.a).putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, iconUri)
             .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, title)
             .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, describeSubtitle(playlist))
             .putString(MediaMetadataCompat.METADATA_KEY_TITLE, title).build();
  }
}
