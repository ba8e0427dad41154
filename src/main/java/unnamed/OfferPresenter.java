package unnamed;

import android.support.annotation.NonNull;

import com.deezer.core.data.model.offer.AvailableOffer;

/**
 * Shows an offer that the user tapped (what it gives and how to subscribe).
 */
public interface OfferPresenter {
    void showOffer(@NonNull AvailableOffer offer);
}
