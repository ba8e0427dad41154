/*
 * Keeps the zzld given to ItemListener.a and later passes it to the itemListener field, skipping
 * the call when that field is null.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.zzld;

final class ItemEvent implements EventCallback {
    final zzld item;

    ItemEvent(zzld item) {
        this.item = item;
    }

    @Override
    public final void onEvent(InterstitialListeners event) throws RemoteException {
        if (event.itemListener != null) {
            event.itemListener.a(this.item);
        }
    }
}
