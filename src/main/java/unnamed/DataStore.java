package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * The store of the signed-in user's data, which pages reach through
 * {@link BaseFragment2#getStore()}; the app's {@link Preferences} hold one.
 */
public final class DataStore {
    /** The user's data as the server last sent it; null until it has. */
    @Nullable
    volatile UserData userData;

    /** What happens to the user's data on this device, for the pages that show it. */
    public final ValueSubject<TrackEvent> events = ValueSubject.of(new TrackEvent(false));

    /** Forgets the user's data, as when the user signs out. */
    public final void clear() {
        userData = null;
    }

    /**
     * What the user's offer allows. Until the user's data has come, no offer is known, and only
     * what anyone may do is allowed.
     */
    @NonNull
    public final OfferAccess getAccess() {
        UserData data = userData;
        return new OfferAccess(data == null ? null : data.settings);
    }

    /** A change of the user's data, each time new data comes (see {@link SessionTask}). */
    public final fvd<TrackEvent> changes = fvd.b();
}
