package unnamed;

import android.content.Context;

/**
 * The tap on a settings row that opens another screen; it needs no connection.
 */
public abstract class ClickAction extends SettingAction {
    protected ClickAction() {
        super(false);
    }

    @Override
    public final void execute(Context context) {
        onClick(context);
    }

    public abstract void onClick(Context context);
}
