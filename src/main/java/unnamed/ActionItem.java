package unnamed;

/**
 * A menu entry with its label and what a tap on it runs.
 */
public final class ActionItem extends MenuAction {

    public ActionItem(CharSequence label, ActionCallback callback) {
        this.label = label;
        this.callback = callback;
    }
}
