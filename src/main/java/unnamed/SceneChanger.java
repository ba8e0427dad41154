/*
 * Switches a container between layout scenes with a 100 ms transition, and reports each new scene
 * root to a SceneListener once the scene is entered. Scene ids map to three layouts. changeScene
 * skips the id already shown and throws for unknown ids. Scenes are built once per layout id and
 * cached on the container. A single TransitionRunnable is installed as the enter action of every
 * scene and carries the root that is set just before the transition starts.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.transitionseverywhere.R;
import com.transitionseverywhere.Scene;
import com.transitionseverywhere.Transition;
import com.transitionseverywhere.TransitionManager;

public final class SceneChanger {

    private final Context context;

    private final ViewGroup container;

    private final Transition transition;

    private final TransitionRunnable runnable;

    final SceneListener listener;

    /**
     * -1 means no scene yet, so the first changeScene call always proceeds.
     */
    int currentScene;

    public SceneChanger(@NonNull Context context,
                        @NonNull ViewGroup container,
                        @NonNull SceneListener listener) {
        this.runnable = new TransitionRunnable();
        this.currentScene = -1;
        this.context = context;
        this.container = container;
        this.listener = listener;

        this.transition = new TransitionBuilder().setDuration(100L);
    }

    private Scene getSceneForLayout(@LayoutRes int resourceId) {
        ViewGroup container = this.container;
        Context context = this.context;
        // Scenes are cached per layout id in a tag on the container
        SparseArray<Scene> sparseArray = (SparseArray<Scene>) container.getTag(R.id.scene_layoutid_cache);
        if (sparseArray == null) {
            sparseArray = new SparseArray<>();
            container.setTag(R.id.scene_layoutid_cache, sparseArray);
        }
        Scene scene = sparseArray.get(resourceId);
        if (scene == null) {
            scene = Scene.getSceneForLayout(container, resourceId, context);
            sparseArray.put(resourceId, scene);
        }
        // Reassigned on every fetch, not only on creation, so a cached scene runs this instance's
        // runnable even if another SceneChanger on the same container created it.
        scene.setEnterAction(this.runnable);
        return scene;
    }

    public final void changeScene(int sceneId) {

        if (this.currentScene == sceneId) {
            return;
        }

        Scene scene;

        // Ids follow SceneNames: 0 (collapsed) and 5 (empty) each have their own layout, while the
        // expanded ids 1 to 4, 6 and 7 share one layout.
        switch (sceneId) {

            case 0:
                scene = getSceneForLayout(2130968807);
                break;

            case 1:
            case 2:
            case 3:
            case 4:
            case 6:
            case 7:
                scene = getSceneForLayout(2130968809);
                break;

            case 5:
                scene = getSceneForLayout(2130968808);
                break;

            default:
                throw new IllegalArgumentException();
        }

        // Must be set before go, because the enter action that reads it runs as the transition
        // enters the scene.
        this.runnable.container = scene.getSceneRoot();
        // Recorded before the transition starts, so a repeated call with the same id returns
        // early.
        this.currentScene = sceneId;

        TransitionManager.go(scene, this.transition);
    }

    /** The same as {@link #changeScene(int)}. */
    public final void setScene(int sceneId) {
        changeScene(sceneId);
    }

    interface SceneListener {

        void onSceneReady(ViewGroup container2);
    }

    /**
     * Enter action shared by all scenes; it hands the root of the scene just entered to the
     * listener.
     */
    final class TransitionRunnable implements Runnable {

        ViewGroup container;

        private TransitionRunnable() {
        }

        @Override
        public final void run() {
            SceneChanger.this.listener.onSceneReady(this.container);
        }
    }
}
