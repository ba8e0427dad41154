package unnamed;

import android.support.annotation.NonNull;

/**
 * Simple data holder for Settings that can notify its listener of the current settings.
 */
public final class ConfigHolder2 {

	/**
	 * Receiver of Config settings
	 */
	public interface ConfigListener {
		void onConfigChanged(@NonNull Settings config);
	}

	@NonNull
	public Settings config = Settings.getDefault();
	@NonNull
	private final ConfigListener listener;

	public ConfigHolder2(@NonNull ConfigListener listener) {
		this.listener = listener;
	}

	/**
	 * Passes the current settings to the listener.
	 */
	public final void notifyListener() {
		// This runs synchronously on the calling thread.
		listener.onConfigChanged(config);
	}
}
