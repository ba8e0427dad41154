package unnamed;

import android.content.Context;

/**
 * The tap on a settings row that opens another screen, or another tap that needs no connection
 * (such as one that opens a page): either the row's {@link #onClick} or an {@link #execute} of
 * its own runs.
 */
public abstract class ClickAction extends SettingAction {
    protected ClickAction() {
        super(false);
    }

    @Override
    public void execute(Context context) {
        onClick(context);
    }

    /** What a settings row does; nothing for a tap that runs an execute of its own. */
    public void onClick(Context context) {
    }
}
