package unnamed;

import android.content.Context;

/**
 * A button on a settings page; its action needs the connection, so the list explains when it
 * can't run.
 */
public final class ButtonPreference extends SettingItem {
    public ButtonPreference(CharSequence label, final ContextCallback callback) {
        super(label, null, new SettingAction(true) {
            @Override
            public void execute(Context context) {
                callback.execute(context);
            }
        });
    }

    @Override
    public int getType() {
        return 4;
    }
}
