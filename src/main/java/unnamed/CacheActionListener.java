/*
 * Handles an action that carries an old and a current identifier. It first updates the session's
 * product cache under a progress dialog. It then deletes the cache for each non-null identifier,
 * each deletion under its own progress dialog. The update finishes, and its dialog is dismissed,
 * before any deletion starts.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;

import deezer.android.app.DZMidlet;

final class CacheActionListener implements ActionListener {

    @Override
    public void handleAction(@NonNull Context context, String old, String current, boolean isDiff) {
        final ProgressDialogFragment.ProgressState progressState =
                ButtonLabels.showProgress(Strings.get("_android.message.database.update"), true);
        Log2.verbose();
        try {
            final Session2 session = AppComponents.getSession(DZMidlet.application);
            final ProductCache cache = session.getCache();
            // A full update is requested when isDiff is false; a diff update is requested when it
            // is true.
            cache.update(current, !isDiff);
        } finally {
            // Dismissing in finally keeps the dialog from staying on screen if the update throws.
            progressState.requestDismiss();
        }
        Log2.verbose();
        if (old != null) {
            // The old identifier's database is cleared only when it differs from the current one:
            // old "a" with current "b" gives clearDb true, while "a" with "a" gives false.
            clearCache(context, old, !old.equals(current));
        }
        if (current != null) {
            // The current identifier's cache is always deleted with its database kept.
            clearCache(context, current, false);
        }
    }

    private static void clearCache(@NonNull Context context, String ident, boolean clearDb) {
        final ProgressDialogFragment.ProgressState progressState =
                ButtonLabels.showProgress(Strings.get("message.cache.deleting"), true);
        Log2.verbose();
        try {
            final CacheManager manager = CacheManager.getInstance();
            manager.deleteCache(context, ident, clearDb, progressState);
        } finally {
            progressState.requestDismiss();
        }
        Log2.verbose();
    }
}
