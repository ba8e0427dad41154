package unnamed;

/**
 * What a tap on a row of a list asks for: its menu, to play what it shows, nothing (a row that
 * only shows), or to open it (any other value).
 */
public final class ItemAction {
    public static final int OPEN = 0;
    public static final int MENU = 1;
    public static final int PLAY = 2;
    public static final int NONE = 3;

    private ItemAction() {
    }
}
