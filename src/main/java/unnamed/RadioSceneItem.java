/*
 * Scene item for radio-style playback, visible but never active. The title is the flow string for
 * FLOW mixes and the radio string otherwise. The subtitle is the header of the display model built
 * from the current play request.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.SparseIntArray;

final class RadioSceneItem extends SceneItemBase {

    RadioSceneItem(@NonNull DataSource playerManager,
                   @NonNull MetadataFactory resourceProvider,
                   @NonNull StringResolver stringResolver,
                   @NonNull SparseIntArray sceneMap) {
        super(playerManager, resourceProvider, stringResolver, sceneMap);
    }

    @Override
    @NonNull
    public final CharSequence getTitle() {
        String titleRadio;
        boolean isFlow = this.playerManager.getPlaySource().getMixType() == SocialMixType.FLOW;
        StringResolver stringResolver = this.stringResolver;
        if (isFlow) {
            titleRadio = "title.flow.uppercase";
        } else {
            titleRadio = "title.radio.uppercase";
        }
        return stringResolver.resolve(titleRadio);
    }

    @Override
    @NonNull
    public final CharSequence getSubtitle() {
        PlayRequest playRequest = this.playerManager.getPlayRequest();
        RadioMessage displayModel = this.resourceProvider.toDisplayModel(playRequest);
        // No display model means an empty header.
        CharSequence header = displayModel != null ? displayModel.getHeader() : "";
        // A header equal to the title is dropped so the same text is not shown twice;
        // TextUtils.equals also handles null.
        if (TextUtils.equals(getTitle(), header)) {
            header = "";
        }
        return header;
    }

    @Override
    public final boolean isVisible() {
        return true;
    }

    @Override
    public final boolean isActive() {
        return false;
    }
}
