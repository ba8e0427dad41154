package com.deezer.core.data.model.offer;

import android.support.annotation.NonNull;

/**
 * An offer that the user may subscribe to, with the label of the button that leads to it.
 */
public class AvailableOffer {
    @NonNull
    private final String id;
    @NonNull
    private final CharSequence ctaLabel;

    public AvailableOffer(@NonNull String id, @NonNull CharSequence ctaLabel) {
        this.id = id;
        this.ctaLabel = ctaLabel;
    }

    @NonNull
    public final String getId() {
        return id;
    }

    /** The label of the button that leads to the offer (for example "Try Family"). */
    @NonNull
    public final CharSequence getCtaLabel() {
        return ctaLabel;
    }
}
