/*
 * Wraps a load task in a GuardedAction whose execute submits it directly to the ContentLoader,
 * bypassing handleContainerClick, unless the loader's playback rules restrict the stored scope, in
 * which case nothing happens.
 */
package unnamed;

import android.content.Context;

/**
 * Submit a load task unless the playback rules restrict its scope
 */
public final class LoadGuard extends GuardedAction {

    final ContentLoader        contentLoader;
    final ContentLoader.LoadTask task;
    final PlayScope                scope;

    public LoadGuard(ContentLoader contentLoader, boolean waitForAuth, PlayScope scope, ContentLoader.LoadTask
            task) {
        super(waitForAuth);
        this.contentLoader = contentLoader;
        this.scope = scope;
        this.task = task;
    }

    @Override
    public final void execute(Context c) {
        if (contentLoader.playbackRules.isRestricted(this.scope)) {
            return;
        }
        contentLoader.submit(task);
    }
}
