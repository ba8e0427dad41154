/*
 * A player scene entry with a title, a subtitle, visibility, an active state and a way to move on
 * to the next scene.
 */
package unnamed;

import android.support.annotation.NonNull;

public interface SceneItem {

    @NonNull
    CharSequence getTitle();

    @NonNull
    CharSequence getSubtitle();

    boolean isVisible();

    boolean isActive();

    void switchScene();
}
