/*
 * Converts player items, URNs and play requests into display and ad models.
 */
package unnamed;

import android.support.annotation.NonNull;

public interface MetadataFactory {
    AdInfo toAdInfo(@NonNull PlayerItem playerItem);

    AlbumModel toTrackInfo(String trackUrn);

    RadioMessage toDisplayModel(PlayRequest playRequest);

    Playlist toQueueItem(String urn);
}
