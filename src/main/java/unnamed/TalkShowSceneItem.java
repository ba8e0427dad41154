/*
 * Scene item for talk shows. The title is fixed and the subtitle is the show title of the
 * displayed item. The item is never visible or active.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.util.SparseIntArray;

final class TalkShowSceneItem extends SceneItemBase {

    TalkShowSceneItem(@NonNull DataSource playerManager, @NonNull MetadataFactory resourceProvider, @NonNull StringResolver stringResolver, @NonNull SparseIntArray sceneMap) {
        super(playerManager, resourceProvider, stringResolver, sceneMap);
    }


    @NonNull
    @Override
    public final CharSequence getTitle() {
        return this.stringResolver.resolve("title.talk.show.uppercase");
    }


    @NonNull
    @Override
    public final CharSequence getSubtitle() {
        CharSequence subtitle;
        MediaItem ad = this.playerManager.getDisplayedItem();
        if (ad != null) {
            // The displayed item is cast to PlayerItem to get its ad info; any other MediaItem
            // type would throw ClassCastException.
            subtitle = this.resourceProvider.toAdInfo((PlayerItem) ad).getShowTitle();
        } else {
            // Empty when nothing is displayed.
            subtitle = "";
        }
        return subtitle;
    }


    @Override
    public final boolean isVisible() {
        return false;
    }

    @Override
    public final boolean isActive() {
        return false;
    }
}
