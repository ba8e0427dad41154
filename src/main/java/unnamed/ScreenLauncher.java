package unnamed;

import android.content.Context;

/**
 * Opens the offers screen, for a user whose offer limits what the player does.
 */
public final class ScreenLauncher {
    private ScreenLauncher() {
    }

    public static void launch(Context context, LaunchOrigin origin) {
        if (context != null) {
            UrlHandler.Factory.createHandler(context).handleUrl("/offers?origin=" + origin.name().toLowerCase(java.util.Locale.US)).execute();
        }
    }
}
