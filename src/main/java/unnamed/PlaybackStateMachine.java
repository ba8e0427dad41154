package unnamed;

/**
 * The player's connection state: until a user is connected, the player waits
 * ({@link #STATE_WAITING_FOR_USER}); once the session is up it may stream
 * ({@link #STATE_CONNECTED}).
 */
public final class PlaybackStateMachine {
    public static final String TAG = PlaybackStateMachine.class.getSimpleName();

    public static final int STATE_IDLE = 0;
    public static final int STATE_CONNECTED = 1;
    public static final int STATE_WAITING_FOR_USER = 2;

    /** Why the state changed: the user's session came up. */
    public static final int REASON_USER_CONNECTED = 1;

    /** The state the machine is in; the player waits for a user at first. */
    public volatile int currentState = STATE_WAITING_FOR_USER;

    /** The state to go to once the user is connected. */
    public final int connectedState = STATE_CONNECTED;

    /** Moves to the given state; the reason (such as {@link #REASON_USER_CONNECTED}) is logged. */
    public synchronized void changeState(int state, int reason) {
        Log2.debug();
        currentState = state;
    }
}
