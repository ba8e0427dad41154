/*
 * Helpers for scene logic: reading the content state of the current play request, and turning
 * scene ids into names for messages.
 */
package unnamed;

import android.support.annotation.NonNull;

public final class SceneNames {

    static final String TAG = PlayerSceneController.class.getSimpleName();

    @NonNull
    static ContentState getContentType(@NonNull DataSource playerManager) {
        // DEFAULT is returned when there is no play request.
        ContentState contentType = ContentState.DEFAULT;
        PlayRequest playRequest = playerManager.getPlayRequest();
        if (playRequest != null) {
            contentType = playRequest.getSource().getContentState();
        }
        return contentType;
    }

    public static String getSceneName(int sceneId) {
        // Ids -1 to 7 have names, with -1 meaning no scene; any other id gives UNKNOWN rather than
        // throwing.
        switch (sceneId) {
            case -1:
                return "NO_SCENE";
            case 0:
                return "SCENE_COLLAPSED";
            case 1:
                return "SCENE_EXPANDED_MIX";
            case 2:
                return "SCENE_EXPANDED_LIVE";
            case 3:
                return "SCENE_EXPANDED_MOD";
            case 4:
                return "SCENE_EXPANDED_TALK_SHOW";
            case 5:
                return "SCENE_EXPANDED_EMPTY";
            case 6:
                return "SCENE_EXPANDED_NO_TRACK_LOADED";
            case 7:
                return "SCENE_EXPANDED_SHUFFLE_OFFLINE";
            default:
                return "UNKNOWN";
        }
    }
}
