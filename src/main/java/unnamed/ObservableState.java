/*
 * Shared enabled flag and integer mode, with Finishable listeners to be told when the state
 * changes; setters return the instance for chaining.
 */
package unnamed;

import android.support.annotation.MainThread;
import android.support.annotation.NonNull;

public interface ObservableState {
	ObservableState setMode(int mode);

	@MainThread
	ObservableState setEnabled(boolean value);

	void addListener(@NonNull Finishable listener);

	boolean isEnabled();

	int getMode();

	void removeListener(@NonNull Finishable listener);
}
