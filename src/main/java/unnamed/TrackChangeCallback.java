/*
 * On a track-changed playback event, maps the held player item to a track and opens it through the
 * controller's navigator; other event types are ignored.
 */
package unnamed;

final class TrackChangeCallback implements Callback2<PlaybackEvent> {
    final PlayerItem item;
    final PlayerStateController controller;

    TrackChangeCallback(PlayerStateController controller, PlayerItem item) {
        this.controller = controller;
        this.item = item;
    }

    @Override
    public final void onValue(PlaybackEvent event) {
        if (event.getType() == PlaybackEvent.Type.TRACK_CHANGED) {
            Track trackPlayer = this.controller.trackMapper.map(this.item);
            this.controller.navigator.openTrack(trackPlayer);
        }
    }
}
