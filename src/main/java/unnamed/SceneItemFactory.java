/*
 * Creates the SceneItem for a view type, giving each one the shared dependencies and one of three
 * transition maps built in the constructor. The next map cycles 0→1→2→0. The alt map sends 0 and 1
 * to 2 and sends 2 to 0. The fallback map sends every scene to 0.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.util.SparseIntArray;

public final class SceneItemFactory {

    private final DataSource playerManager;

    private final MetadataFactory resourceProvider;

    private final StringResolver stringResolver;

    private final SparseIntArray nextSceneMap;

    private final SparseIntArray altSceneMap;

    private final SparseIntArray fallbackSceneMap;

    public SceneItemFactory(@NonNull DataSource playerManager, @NonNull MetadataFactory resourceProvider,
                     @NonNull StringResolver stringResolver) {
        this.nextSceneMap = new SparseIntArray();
        this.altSceneMap = new SparseIntArray();
        this.fallbackSceneMap = new SparseIntArray();
        this.playerManager = playerManager;
        this.resourceProvider = resourceProvider;
        this.stringResolver = stringResolver;
        this.nextSceneMap.append(0, 1);
        this.nextSceneMap.append(1, 2);
        this.nextSceneMap.append(2, 0);
        this.altSceneMap.append(0, 2);
        this.altSceneMap.append(1, 2);
        this.altSceneMap.append(2, 0);
        this.fallbackSceneMap.append(0, 0);
        this.fallbackSceneMap.append(1, 0);
        this.fallbackSceneMap.append(2, 0);
    }

    public final SceneItem createSceneItem(int viewType) {
        // Type 2 is live, 3 is playlist, 4 is talk show and 7 is shuffle; 5, 6 and any other value
        // fall to the radio item. The default label sits before case 7, but case 7 is still
        // matched on its own.
        switch (viewType) {
            case 2:
                return new LiveSceneItem(this.playerManager, this.resourceProvider, this.stringResolver, this.fallbackSceneMap);
            case 3:
                return new PlaylistSceneItem(this.playerManager, this.resourceProvider, this.stringResolver, this.nextSceneMap);
            case 4:
                return new TalkShowSceneItem(this.playerManager, this.resourceProvider, this.stringResolver, this.nextSceneMap);
            case 5:
            case 6:
            default:
                return new RadioSceneItem(this.playerManager, this.resourceProvider, this.stringResolver, this.fallbackSceneMap);
            case 7:
                return new ShuffleSceneItem(this.playerManager, this.resourceProvider, this.stringResolver, this.altSceneMap);
        }
    }
}
