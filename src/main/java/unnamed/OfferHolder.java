package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.deezer.android.ui.recyclerview.widget.LinkView;
import com.deezer.core.data.model.offer.AvailableOffer;

/**
 * Row of an offer that brings the profiles back; a tap shows the offer.
 */
public final class OfferHolder extends ItemBinderAdapter.ViewHolder implements View.OnClickListener {
    @NonNull
    public final LinkView linkView;
    @NonNull
    private final OfferPresenter presenter;
    /** Set by the list on each bind. */
    @Nullable
    public AvailableOffer offer;

    public OfferHolder(@NonNull LinkView linkView, @NonNull OfferPresenter presenter) {
        super(linkView);
        this.linkView = linkView;
        this.presenter = presenter;
        linkView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (offer != null) {
            presenter.showOffer(offer);
        }
    }
}
