/*
 * Holds one process-wide player view state in a static int: 0 until initialized, then expanded (1)
 * or collapsed (2). The two initialize methods set a state only while it is 0. setExpanded changes
 * it only after that. shouldExpand answers true for expanded or for not yet initialized.
 */
package unnamed;

public final class PlayerViewState {
    private static int playerState = 0;
    private static final int PLAYER_STATE_EXPAND = 1;
    private static final int PLAYER_STATE_COLLAPSE = 2;

    public static void initialize() {
        StringBuilder sb = new StringBuilder();
        sb.append("PlayerViewState initialized mCurrentPlayerState=");
        sb.append(playerState);
        Log2.debug();
        if (playerState == 0) {
            playerState = 1;
        }
    }

    public static void setExpanded(boolean isExpanded) {
        StringBuilder sb = new StringBuilder();
        sb.append("PlayerViewState setExpanded mCurrentPlayerState=");
        sb.append(playerState);
        sb.append(" isExpanded=");
        sb.append(isExpanded);
        Log2.debug();
        // Calls made before either initialize method are ignored, so the state stays 0.
        if (playerState != 0) {
            playerState = isExpanded ? PLAYER_STATE_EXPAND : PLAYER_STATE_COLLAPSE;
        }
    }

    public static void initializeCollapsed() {
        StringBuilder sb = new StringBuilder();
        sb.append("PlayerViewState initializedCollapsed mCurrentPlayerState=");
        sb.append(playerState);
        Log2.debug();
        if (playerState == 0) {
            playerState = PLAYER_STATE_COLLAPSE;
        }
    }

    public static boolean shouldExpand() {
        StringBuilder sb = new StringBuilder();
        sb.append("PlayerViewState shouldExpand mCurrentPlayerState=");
        sb.append(playerState);
        Log2.debug();
        // An uninitialized state counts as expanded, which is the same state initialize would set.
        return playerState == PLAYER_STATE_EXPAND || playerState == 0;
    }
}
