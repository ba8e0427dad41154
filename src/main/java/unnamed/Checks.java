package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class Checks {
    Checks() {
    }

    /**
     * Whether the track can play now: an available one, and without a connection only one kept
     * on the device.
     */
    public final boolean canPlay(Track track, boolean connected) {
        return TrackPredicates.isAvailable(track) && (connected || TrackPredicates.isDownloaded(track));
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    /**
     * The reference, or a NullPointerException with the message when it is null.
     */
    public static <T> T requireNonNull(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }

    /**
     * The playable track for cached metadata.
     */
    public static Track toTrack(Track2 cached) {
        return new Track(cached.getId(), cached.getTitle(), cached.getArtistName(), cached.getAlbumTitle());
    }

    /**
     * The details of the content with the id and kind ("episode" or "track") that the player's
     * queue holds: for an episode, the title of its show.
     */
    public static AdInfo toAdInfo(String contentId, String contentType) {
        AdInfo info = new AdInfo();
        info.source = contentId;
        for (Track track : PlayerManager.getInstance().getTracks()) {
            if ("episode".equals(contentType) && track.getId().equals(contentId)) {
                info.showTitle = track.getArtistName();
            }
        }
        return info;
    }

    /**
     * A copy of the list without its null entries.
     */
    public static <T> List<T> copyNonNull(List<? extends T> list) {
        List<T> copy = new ArrayList<>(list.size());
        for (T item : list) {
            if (item != null) {
                copy.add(item);
            }
        }
        return copy;
    }

    /** The track with the id, as far as the id tells it (its details come with its load). */
    public static Track getTrack(String trackId) {
        return new Track(trackId, "", "", "");
    }
}
