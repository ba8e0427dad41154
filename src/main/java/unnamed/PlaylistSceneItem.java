/*
 * Scene item for album and playlist playback, always visible and active. Title and subtitle both
 * branch on the play source's mix type. ALBUM uses the album string and the track info for the
 * source id. Any other type uses the playlist string and the queue item.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.util.SparseIntArray;

final class PlaylistSceneItem extends SceneItemBase {

    PlaylistSceneItem(@NonNull DataSource playerManager,
                      @NonNull MetadataFactory resourceProvider,
                      @NonNull StringResolver stringResolver,
                      @NonNull SparseIntArray sceneMap) {
        super(playerManager, resourceProvider, stringResolver, sceneMap);
    }

    @Override
    @NonNull
    public final CharSequence getTitle() {
        CharSequence titlePlaylist;
        PlaySource playSource = this.playerManager.getPlaySource();
        if (playSource.getMixType().equals(SocialMixType.ALBUM)) {
            titlePlaylist = this.stringResolver.resolve("title.album.uppercase");
        } else {
            titlePlaylist = this.stringResolver.resolve("title.playlist.uppercase");
        }
        return titlePlaylist;
    }

    @Override
    @NonNull
    public final CharSequence getSubtitle() {
        CharSequence title;
        PlaySource playSource = this.playerManager.getPlaySource();
        String sourceId = playSource.getId();
        if (playSource.getMixType().equals(SocialMixType.ALBUM)) {
            // The source id is resolved through the resource provider, as track info for albums
            // and as a queue item otherwise, and only its title is kept.
            title = this.resourceProvider.toTrackInfo(sourceId).getTitle();
        } else {
            title = this.resourceProvider.toQueueItem(sourceId).getTitle();
        }
        return title;
    }

    @Override
    public final boolean isVisible() {
        return true;
    }

    @Override
    public final boolean isActive() {
        return true;
    }
}
