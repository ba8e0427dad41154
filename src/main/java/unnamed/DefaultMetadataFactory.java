/*
 * Implements MetadataFactory by passing each input straight to a static helper. Ad info is built
 * from an item's content id and type, and album, radio message and playlist models are built from
 * a URN or a play request.
 */
package unnamed;

import android.support.annotation.NonNull;

final class DefaultMetadataFactory implements MetadataFactory {
    DefaultMetadataFactory() {
    }

    @Override
    public final AdInfo toAdInfo(@NonNull PlayerItem playerItem) {
        return Checks.toAdInfo(playerItem.getContentId(), playerItem.getContentType());
    }

    @Override
    public final AlbumModel toTrackInfo(String trackUrn) {
        return AlbumModelFactory.create(trackUrn);
    }

    @Override
    public final RadioMessage toDisplayModel(PlayRequest playRequest) {
        return RadioMessageFactory.create(playRequest);
    }

    @Override
    public final Playlist toQueueItem(String urn) {
        return PlaylistFactory.create(urn);
    }
}
