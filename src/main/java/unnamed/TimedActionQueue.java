package unnamed;

import android.support.annotation.NonNull;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Queue of actions to perform that will expire if not performed within a given time.
 */
public class TimedActionQueue {

	private static final String TAG = TimedActionQueue.class.getSimpleName();

	/**
	 * A timed action that may or not be performed before a specified timeout is reached.
	 */
	public abstract static class TimedAction {

		@NonNull
		final String key;
		final long timeoutMillis;
		long timestamp;

		public abstract void execute();

		public TimedAction(@NonNull String key) {
			this.key = key;
			// Every action has a fixed 10000 ms lifetime, counted from enqueue.
			this.timeoutMillis = 10000;
		}

		public boolean canExecute() {
			return true;
		}
	}

	private List<TimedAction> actions = new LinkedList<TimedAction>();

	/**
	 * Remove all currently queued actions.
	 */
	public final void clear() {
		synchronized (this) {
			actions.clear();
		}
	}

	/**
	 * Perform the actions matching the <i>key</i>, as long as their timeout is not reached.
	 * Expired actions are dropped.
	 *
	 * @param key The key associated with an action to perform.
	 */
	public final void performForKey(@NonNull String key) {
		synchronized (this) {
			Iterator<TimedAction> iterator = actions.iterator();
			// Expired entries are removed for any key; a matching entry that cannot execute yet
			// stays queued until it runs or expires.
			while (iterator.hasNext()) {
				TimedAction entry = iterator.next();
				// For example, an action queued at t=1000 is still valid at t=10999 and expired at
				// t=11000.
				boolean isValid = System.currentTimeMillis() - entry.timestamp < entry.timeoutMillis;
				if (!isValid) {
					new StringBuilder("Action with key '").append(entry.key)
						.append("' cannot be performed because the timeout has been reached.");
					Log2.debug();
					iterator.remove();
				} else {
					if (entry.key.equals(key)) {
						if (entry.canExecute()) {
							// execute runs while the lock is held, so it must not call back into
							// this queue from another thread.
							entry.execute();
							iterator.remove();
						}
					}
				}
			}
		}
	}

	/**
	 * Add an action to perform before the timeout is reached. Order is preserved.
	 *
	 * @param action The action to perform.
	 */
	public final void enqueue(@NonNull TimedAction action) {
		synchronized (this) {
			// Re-enqueuing the same action resets its timer.
			action.timestamp = System.currentTimeMillis();
			actions.add(action);
		}
	}
}
