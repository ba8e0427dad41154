package unnamed;

import android.support.annotation.Nullable;

/**
 * Where a change of the account's settings is: idle (status 0), sent (2) or finished (1), with
 * the outcome once finished.
 */
public final class AccountState {
    public static final int IDLE = 0;
    public static final int FINISHED = 1;
    public static final int RUNNING = 2;

    public int status = IDLE;
    public boolean success;
    /** The server's refusal of a change that failed; null otherwise. */
    @Nullable
    public Content error;

    static AccountState of(int status, boolean success, @Nullable Content error) {
        AccountState state = new AccountState();
        state.status = status;
        state.success = success;
        state.error = error;
        return state;
    }
}
