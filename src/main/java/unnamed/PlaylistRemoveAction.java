/*
 * Asks the server to delete one playlist. On success it shows a toast and closes the screen that
 * owns the action; on failure it shows an error toast. Both toasts name the playlist's title.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import rx.Subscriber;

/**
 * Deletes one of the user's playlists on the server; once it is gone, the screen that showed it
 * closes. The user is told how it went.
 */
final class PlaylistRemoveAction extends OnlineAction {
    private final ToolbarHost owner;
    private final Playlist playlist;
    private final Api2 api;

    PlaylistRemoveAction(ToolbarHost owner, Playlist playlist, Api2 api) {
        this.owner = owner;
        this.playlist = playlist;
        this.api = api;
    }

    @Override
    public void execute(Context context) {
        api.deletePlaylist(playlist.getId()).subscribe(new Subscriber<JSONObject>() {
            @Override
            public void onNext(JSONObject results) {
                ButtonLabels.showToast(Strings.get("message.playlist.delete.success", playlist.getTitle()), false);
                // finish() is posted to the main looper because the answer may arrive on another
                // thread. By the time the post runs, the screen may already be destroyed, hence
                // the check.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (!ActivityStateUtils.isDestroyed(owner)) {
                            owner.finish();
                        }
                    }
                });
            }

            // Completion adds nothing, since the outcome is already handled in onNext or onError.
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable error) {
                ButtonLabels.showToast(Strings.get("message.playlist.delete.error", playlist.getTitle()), false);
            }
        });
    }
}
