/*
 * Refresher that hides the playback controller's view and then triggers its play click.
 */
package unnamed;

final class RefreshAction implements Refresher {
    final PlaybackController outer;

    RefreshAction(PlaybackController playbackController) {
        outer = playbackController;
    }

    @Override
    public final void refresh() {
        PlaybackController.viewOf(outer).hide();
        PlaybackController.viewOf(outer).onPlayClick();
    }
}
