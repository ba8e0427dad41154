/*
 * After a successful delete from DeleteTracksTask, shows the removed message naming the playlist
 * and finishes the activity with result code 2349 rather than the -1 used for saves; the returned
 * list is not read.
 */
package unnamed;

import android.app.Activity;

import java.util.List;

final class RemoveSucceededObserver implements fnt<List<Playlist>> {
    final PlaylistEditPage page;
    final Cover playlist;
    final Activity activity;

    RemoveSucceededObserver(PlaylistEditPage page, Cover playlist, Activity activity) {
        this.page = page;
        this.playlist = playlist;
        this.activity = activity;
    }

    @Override
    public final void a(List<Playlist> remaining) {
        ButtonLabels.showMessage(Strings.getString("toast.library.playlist.removed", new Object[]{playlist.getTitle()}),
                                 false);
        this.activity.setResult(2349);
        this.activity.finish();
    }
}
