/*
 * Tells the platform's ShortcutManager that the shortcut with the given id was used; report just
 * delegates to reportShortcutUsed2.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.ShortcutManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class ShortcutReporter {
    private static final String TAG = (ShortcutReporter.class.getSimpleName());

    /** The same as {@link #reportShortcutUsed2}. */
    public static void report(@Nullable Context context, @NonNull String shortcutId) {
        reportShortcutUsed2(context, shortcutId);
    }

    @TargetApi(25)
    public static void reportShortcutUsed2(@Nullable final Context context, @NonNull final String shortcutId) {
        Log2.verbose();
        // Does nothing below API 25, where ShortcutManager is unavailable, or when the context is
        // destroyed.
        if (Build.VERSION.SDK_INT >= 25 && !ActivityStateUtils.isDestroyed(context)) {
            ((ShortcutManager) context.getSystemService(ShortcutManager.class)).reportShortcutUsed(shortcutId);
            return;
        }
    }
}
