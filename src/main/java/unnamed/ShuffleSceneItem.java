/*
 * Scene item whose title is the shuffle-all action and whose subtitle is the synced music string,
 * always visible and active. Its scene switching follows the map the factory passes, which is the
 * alt map for type 7.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.util.SparseIntArray;

final class ShuffleSceneItem
        extends SceneItemBase {

    ShuffleSceneItem(@NonNull DataSource playerManager, @NonNull MetadataFactory resourceProvider, @NonNull StringResolver stringResolver, @NonNull SparseIntArray sceneMap) {
        super(playerManager, resourceProvider, stringResolver, sceneMap);
    }


    @NonNull
    @Override
    public final CharSequence getTitle() {
        return this.stringResolver.resolve("action.shuffle.all");
    }


    @NonNull
    @Override
    public final CharSequence getSubtitle() {
        return this.stringResolver.resolve("title.syncedmusic.uppercase");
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
