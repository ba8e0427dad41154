/*
 * Shared base for scene items. It stores the player data source, the metadata factory, the string
 * resolver and a map of scene transitions, and implements switchScene from that map.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.util.SparseIntArray;

public abstract class SceneItemBase implements SceneItem {

    protected final DataSource playerManager;

    protected final MetadataFactory resourceProvider;

    protected final StringResolver stringResolver;

    protected final SparseIntArray sceneMap;

    protected SceneItemBase(@NonNull DataSource playerManager, @NonNull MetadataFactory resourceProvider,
                      @NonNull StringResolver stringResolver,
                      @NonNull SparseIntArray sceneMap) {
        this.playerManager = playerManager;
        this.resourceProvider = resourceProvider;
        this.stringResolver = stringResolver;
        this.sceneMap = sceneMap;
    }

    @Override
    public final void switchScene() {

        int scene = this.playerManager.getScene();
        // SparseIntArray returns 0 for a missing key, so an unmapped scene goes to 0. With the map
        // 0→1, 1→2, 2→0, scene 1 becomes 2.
        int nextScene = this.sceneMap.get(scene);
        this.playerManager.setScene(nextScene);
    }
}
