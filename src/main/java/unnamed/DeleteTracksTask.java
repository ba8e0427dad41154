/*
 * Performs the playlist delete that PlaylistEditPage hands to OfflineDialogs.runWhenConnected from
 * its confirmation dialog. perform builds a delete request for the playlist's id with the user
 * settings and default headers and session, maps the PlaylistDto response to a playlist list with
 * PlaylistListMapper, and subscribes RemoveSucceededObserver and RemoveFailedObserver. The
 * subscription is stored in the page's deleteSubscription, which onDeleteRequested checks before
 * allowing a second delete and onStop disposes.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import java.util.List;

final class DeleteTracksTask extends ContextCallback {
    final PlaylistEditPage page;
    final Cover playlist;
    final Activity activity;

    DeleteTracksTask(PlaylistEditPage view, Cover playlist, Activity activity) {
        this.page = view;
        this.playlist = playlist;
        this.activity = activity;
    }

    @Override
    public final void perform(Context context) {
        DeletePlaylistRequest request = DeletePlaylistRequest.builder().setPlaylistId(this.playlist.getId()).setUser(
                AppConfig.getUserSettings()).setHeaders(RequestDefaults.defaultHeaders()).setSession(RequestDefaults.defaultSession()).build();
        final fmz<List<Playlist>> observableResult =
            page.repository.deletePlaylist(request)
                           .a(fvc.a())
                           .c(new fnu<PlaylistDto, List<Playlist>>() {
                               @Override
                               public final List<Playlist> a(PlaylistDto playlistDto) {
                                   return (List) new PlaylistListMapper()
                                           .toMapper()
                                           .apply((PlaylistDto) playlistDto);
                               }
                           });

        page.deleteSubscription =
            observableResult.a(fnf.a())
                            .a(
                                    new RemoveSucceededObserver(page, playlist, activity),
                                    new RemoveFailedObserver(page, playlist));
    }
}
