package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.deezer.android.ui.activity.PlaylistEditingActivity;

/**
 * The menu of a playlist of the user's lists: the playlist's actions
 * ({@link MenuActions#buildPlaylistActions}) with its edit for the user's own; the edit opens the
 * playlist's form, the others run as {@link PlaylistMenuSource} runs them.
 */
final class MenuBuilder implements Listener.Source<Playlist> {
    private static final int ACTION_EDIT = 20;
    /** The request of the edit, whose result the playlist's page reads. */
    private static final int REQUEST_EDIT = 2069;

    @NonNull
    private final Context context;

    MenuBuilder(@NonNull Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public MenuActions.MenuAction[] getActions(@NonNull Playlist playlist) {
        return MenuActions.buildPlaylistActions(context, playlist, false, true, true);
    }

    @Override
    public void onActionSelected(@NonNull MenuActions.MenuAction action) {
        if (action.actionId == ACTION_EDIT && action.value instanceof Playlist) {
            // The playlist's page closes when the playlist is deleted (its result 2349).
            Intent edit = PlaylistEditingActivity.createIntent(context, (Playlist) action.value);
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(edit, REQUEST_EDIT);
            } else {
                context.startActivity(edit);
            }
        } else {
            new PlaylistMenuSource(context).onActionSelected(action);
        }
    }
}
