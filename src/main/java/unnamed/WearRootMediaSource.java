/*
 * Builds a fixed root menu for a wearable media browser and sends it synchronously from subscribe.
 * The menu depends only on connectivity at the time of the call. When the app is online and not in
 * offline mode, the menu holds five entries in this order: flow, radios, library, new releases and
 * top playlists. Otherwise it holds only the library entry. Nothing is left running, so subscribe
 * returns null and unsubscribe does nothing.
 */
package unnamed;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.media.MediaBrowserCompat.MediaItem;
import android.support.v4.media.MediaDescriptionCompat;

import java.util.ArrayList;

final class WearRootMediaSource implements MediaSource {
    @NonNull
    private final AppComponent connectivity;

    WearRootMediaSource(@NonNull AppComponent connectivity) {
        this.connectivity = connectivity;
    }

    @Override
    public final Subscription subscribe(DetachableResult<MediaItem> result) {
        // The list is filled in the initializer block of an anonymous ArrayList subclass, so every
        // add runs before sendResult receives the list.
        result.sendResult(new ArrayList<MediaItem>() {
            {
                // The online state is read once, but offline mode is checked again before each
                // group of online-only entries.
                final boolean connected = connectivity.isOnline();
                if (connected && !connectivity.isOffline()) {
                    // Only the flow entry is playable and carries the current user in its media
                    // id. The other entries are browsable and pass no user.
                    MediaItem featuredItem = new MediaItem(new MediaDescriptionCompat.Builder()
                            .setMediaId(MediaRequest.of("__WEAR_ROOT__", AppConfig.getCurrentUser(), new String[]{"__FLOW__"}).mediaId)
                            .setTitle(Strings.get("action.flow.start"))
                            .setIconUri(Uri.withAppendedPath(MENU_ICON_BASE_URI, "ic_media_menu_flow"))
                            .build(), MediaItem.FLAG_PLAYABLE);
                    add(featuredItem);
                    MediaItem radioItem = new MediaItem(new MediaDescriptionCompat.Builder()
                            .setMediaId(MediaRequest.of("__WEAR_ROOT__", null, new String[]{"__MIXES__"}).mediaId)
                            .setTitle(Strings.get("title.radios"))
                            .setIconUri(Uri.withAppendedPath(MENU_ICON_BASE_URI, "ic_media_menu_mixes"))
                            .build(), MediaItem.FLAG_BROWSABLE);
                    add(radioItem);
                }
                // The library entry is added in every case, so the menu is never empty.
                MediaItem libraryItem = new MediaItem(new MediaDescriptionCompat.Builder()
                        .setMediaId(MediaRequest.of("__WEAR_ROOT__", null, new String[]{"__MY_LIBRARY__"}).mediaId)
                        .setTitle(Strings.get("tab.mymusic"))
                        .setIconUri(Uri.withAppendedPath(MENU_ICON_BASE_URI, "ic_media_menu_my_library"))
                        .build(), MediaItem.FLAG_BROWSABLE);
                add(libraryItem);
                if (connected && !connectivity.isOffline()) {
                    MediaItem freshSongs = new MediaItem(new MediaDescriptionCompat.Builder()
                            .setMediaId(MediaRequest.of("__WEAR_ROOT__", null, new String[]{"__NEW_RELEASES__"}).mediaId)
                            .setTitle(Strings.get("title.releases.new"))
                            .setIconUri(Uri.withAppendedPath(MENU_ICON_BASE_URI, "ic_media_menu_new_releases"))
                            .build(), MediaItem.FLAG_BROWSABLE);
                    add(freshSongs);
                    MediaItem topSongs = new MediaItem(new MediaDescriptionCompat.Builder()
                            .setMediaId(MediaRequest.of("__WEAR_ROOT__", null, new String[]{"__TOP_COUNTRY__"}).mediaId)
                            .setTitle(Strings.get("title.playlists.top"))
                            .setIconUri(Uri.withAppendedPath(MENU_ICON_BASE_URI, "ic_media_menu_top"))
                            .build(), MediaItem.FLAG_BROWSABLE);
                    add(topSongs);
                }
            }
        });
        // Returns null because the result has already been sent and nothing remains to cancel.
        return null;
    }

    @Override
    public final void unsubscribe(Subscription subscription) {

    }
}
