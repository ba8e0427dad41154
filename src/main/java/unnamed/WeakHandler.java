/*
 * A Handler that, for any message, calls notifyDataSetChanged on a ReloadableAdapter held weakly,
 * so pending messages don't keep the adapter alive. Once the adapter is collected, messages are
 * ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class WeakHandler
        extends Handler {
    private final WeakReference<ReloadableAdapter> owner;

    private WeakHandler(ReloadableAdapter reloadableAdapter) {
        this.owner = new WeakReference<>(reloadableAdapter);
    }

    WeakHandler(ReloadableAdapter reloadableAdapter, byte ignored) {
        this(reloadableAdapter);
    }

    @Override
    public final void handleMessage(Message msg) {
        ReloadableAdapter reloadableAdapter = this.owner.get();
        if (reloadableAdapter == null) {
            return;
        }
        reloadableAdapter.notifyDataSetChanged();
    }
}
