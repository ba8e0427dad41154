package unnamed;

import java.util.List;

/**
 * What a web app's page tells the app through its native object ({@link NativeBridge}): that it
 * loaded or is ready, the user's login in it, the events it does not want, changes to its lists.
 */
public interface JsEvents {
    void onLoad();

    void setReady(boolean ready);

    void setLoginState(boolean loggedIn, String firstName, String lastName, String token);

    void addEventFilter(String url);

    void removeEventFilter(String url);

    void notifyPlaylistChanged(List<String> trackIds, String playlistStatus, String key);

    void removeItem(String id);
}
