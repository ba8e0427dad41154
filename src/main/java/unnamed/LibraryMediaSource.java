/*
 * Turns the current user's library into a flat list of browser items. subscribe registers a
 * one-shot observer on the library store and then asks the store to load. When loading finishes,
 * the observer detaches itself and converts the entries on a background task. A load error instead
 * sends an empty list. The observer is also the returned subscription, which unsubscribe passes to
 * the store's cancel.
 */
package unnamed;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.media.MediaBrowserCompat.MediaItem;
import android.support.v4.media.MediaMetadataCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

final class LibraryMediaSource implements MediaSource {
    @NonNull
    private final LibraryStore libraryStore;
    @NonNull
    private final MediaItemFactory itemBuilder;

    LibraryMediaSource(@NonNull MediaItemFactory itemBuilder, @NonNull LibraryStore libraryStore) {
        this.itemBuilder = itemBuilder;
        this.libraryStore = libraryStore;
    }

    @Override
    public final Subscription subscribe(final DetachableResult<MediaItem> result) {
        LibraryObserver observer = new LibraryObserver() {
            @Override
            public final void onLibraryLoaded(final LibraryContent entries) {
                // The list is sized from the entry count but filled only inside the background
                // task below.
                List<MediaItem> items = new ArrayList<>(entries.size());
                // Detaching before the conversion starts means that later loads from the store no
                // longer reach this observer.
                libraryStore.removeListener(this);
                BackgroundTask.of(new Delegate() {
                    @Override
                    public final void run() {
                        // One converter of each kind is created per run and reused for every entry
                        // of this load.
                        AlbumConverter albumFactory = new AlbumConverter();
                        PlaylistConverter playlistFactory = new PlaylistConverter();
                        ArtistConverter artistFactory = new ArtistConverter();
                        for (Iterator iterator = entries.iterator(); iterator.hasNext(); ) {
                            LibraryEntry entry = (LibraryEntry) iterator.next();
                            MediaMetadataCompat metadata = null;
                            // Any entry type without a case here leaves metadata null, and the
                            // entry is skipped below.
                            switch (entry.type) {
                                case PLAYLIST:
                                    metadata = itemBuilder.createPlaylistMetadata(playlistFactory.toPlaylist((PlaylistEntity) entry.item), "__PLAYLISTS__");
                                    break;
                                // The flow entry uses no item data. Its media id comes from a
                                // request built from the factory's base id and the current user,
                                // and its art is a bundled menu icon.
                                case FLOW: {
                                    String title = Strings.get("action.flow.start").toString();
                                    metadata = new MediaMetadataCompat.Builder()
                                            .putString("android.media.metadata.MEDIA_ID",
                                                    MediaRequest.of(itemBuilder.baseId, AppConfig.getCurrentUser(), new String[]{"__FLOW__"}).mediaId)
                                            .putString("android.media.metadata.ALBUM_ART_URI",
                                                    Uri.withAppendedPath(MediaItemFactory.RESOURCE_BASE_URI, "ic_media_menu_flow").toString())
                                            .putString("android.media.metadata.DISPLAY_TITLE", title)
                                            .putString("android.media.metadata.TITLE", title)
                                            .build();
                                    break;
                                }
                                case ARTIST:
                                    // Artists are built through createTrackMetadata under the
                                    // artists category id.
                                    metadata = itemBuilder.createTrackMetadata(
                                            artistFactory.toArtist((ArtistEntity) entry.item),
                                            "__ARTISTS__");
                                    break;
                                case ALBUM:
                                    metadata = itemBuilder.createAlbumMetadata(albumFactory.toAlbum((AlbumEntity) entry.item), "__ALBUMS__");
                                    break;
                            }
                            if (metadata != null) {
                                // Every item added here is flagged playable, including albums and
                                // artists.
                                items.add(new MediaItem(metadata.getDescription(), MediaItem.FLAG_PLAYABLE));
                            }
                        }
                        // The result is sent from the background task's thread, not from the store
                        // callback.
                        result.sendResult(items);
                    }
                })
                        .executeOn(TaskExecutors.background());
            }

            @Override
            public final void onError() {
                libraryStore.removeListener(this);
                // A failed load still answers with an empty list, so the caller gets a reply on
                // this path too.
                result.sendResult(Collections.<MediaItem>emptyList());
            }
        };
        // The listener is registered before load is called, so any completion that the load
        // triggers reaches the observer.
        libraryStore.addListener(observer);
        libraryStore.load(AppConfig.getCurrentUser());
        return observer;
    }

    @Override
    public final void unsubscribe(Subscription subscription) {
        libraryStore.cancel(subscription);
    }
}
