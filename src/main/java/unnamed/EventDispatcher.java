/*
 * Forwards item events from a ContentLoader to a set of listeners, tied to a fragment's lifecycle.
 * create registers the dispatcher with the fragment, so onStart makes it the loader's listener and
 * starts the loader, and onStop undoes both. onDetach unregisters it from the fragment. Each item
 * event first writes the shared IndexedTrack, then notifies the listeners through
 * ActivityStateUtils.runIfActive with the stored activity. That activity is taken from the
 * fragment at construction and replaced in onAttach.
 */
package unnamed;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;

import java.util.HashSet;
import java.util.Set;

/**
 * Stores the latest {@link TrackItem} reported by the {@link ContentLoader} and forwards its
 * events to the registered listeners.
 */
public final class EventDispatcher implements BaseFragment.FragmentLifecycleListener,
    ContentLoader.Listener {

  /**
   * Shared with the caller and written on every item event before the activity check, so it holds
   * the latest item even when listeners are not notified.
   */
  @NonNull private final IndexedTrack state;
  @NonNull private final ContentLoader controller;
  /**
   * A HashSet, so adding the same listener twice stores it once, and the order of notification is
   * unspecified.
   */
  final Set<Listener> listeners = new HashSet<>();

  private EventDispatcher(final @NonNull BaseFragment fragment, final @NonNull IndexedTrack state,
      final @NonNull ContentLoader controller) {
    // This may be null if the fragment is not attached yet; onAttach replaces it.
    this.activity = fragment.getActivity();
    this.state = state;
    this.controller = controller;
  }

  /**
   * The constructor is private, so this is the only way to get a dispatcher, and it always
   * registers the dispatcher for the fragment's lifecycle callbacks.
   */
  public static EventDispatcher create(final @NonNull BaseFragment fragment,
      final @NonNull IndexedTrack state, final @NonNull ContentLoader controller) {
    final EventDispatcher dispatcher = new EventDispatcher(fragment, state, controller);
    fragment.addListener(dispatcher);
    return dispatcher;
  }

  @Override public void onStart() {
    // The listener is set before start, so events the loader raises while starting already reach
    // this dispatcher.
    controller.listener = this;
    controller.start();
  }

  @Nullable private Activity activity;

  @Override public void onAttach(@NonNull final Activity activity) {
    this.activity = activity;
  }

  @Override public void onPause() {
  }

  @Override public void onResume() {
  }

  /**
   * item and index are final, so the anonymous runnable can read them when it runs.
   */
  @Override public void onItemSelected(final TrackItem item, final int index) {
    state.track = item;
    state.index = index;
    ActivityStateUtils.runIfActive(this.activity, new ActivityStateUtils.WeakActivityRunnable(activity) {
      @Override protected void execute() {
        for (Listener listener : listeners) {
          listener.onItemChanged(item, index);
        }
      }
    });
  }

  @Override
  public void onItemReplaced(final TrackItem oldItem, final TrackItem newItem, final int index) {
    state.track = newItem;
    state.index = index;
    ActivityStateUtils.runIfActive(this.activity, new ActivityStateUtils.WeakActivityRunnable(activity) {
      @Override protected void execute() {
        for (Listener listener : listeners) {
          listener.onItemsMoved(oldItem, newItem, index);
        }
      }
    });
  }

  @Override public void onStop() {
    // The loader is stopped before its listener is cleared; the next onStart sets the listener
    // again.
    controller.stop();
    controller.listener = null;
  }

  @Override public void onDetach(@NonNull final BaseFragment fragment) {
    // After this the fragment no longer delivers lifecycle callbacks here, so onStart will not
    // reattach the loader.
    fragment.removeListener(this);
  }

  public void addListener(@NonNull final Listener delegate) {
    listeners.add(delegate);
  }

  public interface Listener {

    @UiThread void onItemChanged(TrackItem item, int index);

    @UiThread void onItemsMoved(TrackItem oldItem, TrackItem newItem, int index);
  }
}
