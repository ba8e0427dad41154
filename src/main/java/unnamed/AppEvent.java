/*
 * Records a name/value pair from AppEventListener and later passes the same pair to the
 * appListener field, dropping it when that field is null.
 */
package unnamed;

import android.os.RemoteException;

final class AppEvent implements EventCallback {
    final String name;
    final String value;

    AppEvent(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public final void onEvent(InterstitialListeners event) throws RemoteException {
        if (event.appListener != null) {
            event.appListener.a(this.name, this.value);
        }
    }
}
