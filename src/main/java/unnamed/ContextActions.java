/*
 * Factories for deferred actions that, when performed, add a track to a lifecycle registry or to a
 * selection's event bus. The Context passed to perform is ignored, and the track is the one
 * captured at creation.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;

public final class ContextActions {

    public static ContextAction createAction(@NonNull final LifecycleRegistry lifecycle, @NonNull final Track track) {
        return new ContextCallback() {
            @Override
            public final void perform(Context context) {
                lifecycle.add(track);
            }
        };
    }

    public static ContextAction createAction(@NonNull final SelectionDispatcher selection, @NonNull final Track track) {
        return new ContextCallback() {
            @Override
            public final void perform(Context context) {
                selection.eventBus.add(track);
            }
        };
    }
}
