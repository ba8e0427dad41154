package unnamed;

/**
 * Whether opening content also plays it.
 */
final class ActionMode {
    /** Always plays. */
    static final int ALWAYS = 0;
    /** Only opens. */
    static final int NEVER = 1;
    /** Plays when the content is loaded. */
    static final int ITEM_STATE = 2;

    private ActionMode() {
    }
}
