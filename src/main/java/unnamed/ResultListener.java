package unnamed;

import android.support.annotation.Nullable;

/**
 * Listener of ConnectionManager2. The task callbacks cast each listener to this type without a
 * check, so subscribers must implement it.
 */
public interface ResultListener extends Subscription {
    /**
     * Called by {@link ConnectionManager2#logout()}.
     */
    void onRefresh();

    /**
     * Called with the user read from a connect result, or with null when the Twitter login failed.
     */
    void setUser(@Nullable ProfileUpdate user);

    /**
     * Called when a {@link ConnectionManager2.ConnectTask} sends its success to the listeners.
     */
    void onSuccess();

    /**
     * Called on the error path of a {@link ConnectionManager2.DisconnectTask}.
     */
    void onStart();

    /**
     * Called when a {@link ConnectionManager2.DisconnectTask} sends its success to the listeners.
     */
    void onFailure();
}
