package unnamed;

import android.support.annotation.Nullable;
import android.webkit.WebView;

/**
 * The in-app message on screen, shown as a web page over the screen in front; none when no message
 * shows.
 */
public final class MessageView {
    @Nullable
    public WebView view;
}
