/*
 * Keeps the enabled flag and mode, and calls finish on every registered listener when the enabled
 * flag actually changes; mode changes notify no one.
 */
package unnamed;

import android.support.annotation.NonNull;

import java.util.WeakHashMap;

public final class ObservableStateImpl implements ObservableState {
	private boolean enabled;
	/**
	 * Weak keys let listeners that are never removed be garbage-collected; the values are always
	 * null.
	 */
	private WeakHashMap<Finishable, Object> listeners;
	/**
	 * Stays -1 until setMode is called.
	 */
	private int mode = -1;

	public ObservableStateImpl(boolean enabled) {
		this.listeners = new WeakHashMap<>();
		this.enabled = enabled;
	}

	@Override
	public final ObservableState setMode(int mode) {
		this.mode = mode;
		return this;
	}

	@Override
	public final ObservableState setEnabled(boolean enabled) {
		if (this.enabled != enabled) {
			this.enabled = enabled;
			for (Finishable listener : this.listeners.keySet()) {
				listener.finish();
			}
		}
		return this;
	}

	@Override
	public final void addListener(@NonNull Finishable listener) {
		this.listeners.put(listener, null);
	}

	@Override
	public final boolean isEnabled() {
		return this.enabled;
	}

	@Override
	public final int getMode() {
		return this.mode;
	}

	@Override
	public final void removeListener(@NonNull Finishable listener) {
		this.listeners.remove(listener);
	}
}
