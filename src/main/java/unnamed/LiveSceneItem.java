/*
 * Scene item for live playback. The title is the fixed uppercase live string and the subtitle is
 * the displayed item's title. The item is shown and active only while a non-ad item is current.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.util.SparseIntArray;

final class LiveSceneItem extends SceneItemBase {

    LiveSceneItem(@NonNull DataSource playerManager,
                  @NonNull MetadataFactory resourceProvider,
                  @NonNull StringResolver stringResolver,
                  @NonNull SparseIntArray sceneMap) {
        super(playerManager, resourceProvider, stringResolver, sceneMap);
    }

    /**
     * Checks the current item, not the displayed item that the subtitle uses; a null item and an
     * ad both count as not live.
     */
    private boolean isLivePlaying() {
        MediaItem track = this.playerManager.getCurrentItem();
        return track != null && !track.isAd();
    }

    @Override
    @NonNull
    public final CharSequence getTitle() {

        return this.stringResolver.resolve("title.live.uppercase");
    }

    @Override
    @NonNull
    public final CharSequence getSubtitle() {
        CharSequence subtitle;
        MediaItem liveTrack = this.playerManager.getDisplayedItem();
        if (liveTrack == null) {
            // No displayed item gives an empty subtitle rather than null, which keeps the @NonNull
            // contract.
            subtitle = "";
        } else {
            subtitle = liveTrack.getTitle();
        }
        return subtitle;
    }

    @Override
    public final boolean isVisible() {
        return isLivePlaying();
    }

    @Override
    public final boolean isActive() {
        return isLivePlaying();
    }
}
