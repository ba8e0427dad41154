package unnamed;

import android.support.annotation.NonNull;

/**
 * The downloads of the app: marks what the user asked to keep on the device. The files themselves
 * come with the offline cache.
 */
public final class Downloads {
    private static final DownloadEvents EVENTS = new DownloadEvents();
    private static final Manager MANAGER = new Manager();

    public Manager getManager() {
        return MANAGER;
    }

    /** The changes of what is kept on the device. */
    public DownloadEvents events() {
        return EVENTS;
    }

    public static final class Manager {
        /** Keeps the album or playlist on the device. */
        public final void download(@NonNull Object item) {
            if (item instanceof Playlist) {
                ((Playlist) item).availableOffline = true;
                EVENTS.publish(new HypermediaObject("playlist", ((Playlist) item).getId(), item));
            } else if (item instanceof AlbumModel) {
                ((AlbumModel) item).synced = true;
                EVENTS.publish(new HypermediaObject("album", ((AlbumModel) item).getId(), item));
            }
        }
    }
}
