package unnamed;

import android.support.annotation.NonNull;

import com.deezer.core.data.model.offer.AvailableOffer;

import java.util.ArrayList;
import java.util.List;

/**
 * The offers that the user may subscribe to, which pages offer where a feature needs another
 * offer (the profile list, when the account's offer has no profiles). The user's data names
 * none yet, so there are none.
 */
public final class OfferManager {
    @NonNull
    public final List<AvailableOffer> offers = new ArrayList<>();
}
