/*
 * Adapts dispatcher callbacks to a TrackEventAdapter built from the owner. A move is reported as
 * two selections: the old item with index -1, then the new item at its index.
 */
package unnamed;

public final class ForwardingListener implements EventDispatcher.Listener {

  private TrackEventAdapter delegate;

  public ForwardingListener(TrackEventOwner owner) {
    delegate = new TrackEventAdapter(owner);
  }

  @Override
  public void onItemChanged(TrackItem track, int position) {
    delegate.onItemSelected(track, position);
  }

  @Override
  public void onItemsMoved(TrackItem oldItem, TrackItem newItem, int index) {
    delegate.onItemSelected(oldItem, -1);
    delegate.onItemSelected(newItem, index);
  }
}
