/*
 * Inflates the card_external_banner layout and binds each content item through CardHolder's own
 * binding; the only thing it adds is an optional section callback, which bind notifies after that
 * binding. The shorter create overload passes a null callback, so holders it makes notify nobody.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * A banner of a content page that leads out of the page's sections (a partner's page): its
 * picture and title; a tap opens it. With a section callback, the callback hears each banner
 * shown.
 */
public final class ExternalBannerHolder extends CardHolder {
    /**
     * Null when the holder was made by the shorter create, which bind checks before each use.
     */
    @Nullable
    private final CarouselHolder.SectionCallback sectionCallback;

    private ExternalBannerHolder(@NonNull Fragment fragment, @NonNull View itemView, @NonNull ActionListener clickHandler,
                                 @NonNull IndexedTrackSource playing, @Nullable CarouselHolder.SectionCallback sectionCallback) {
        super(fragment, itemView, clickHandler, playing, null);
        this.sectionCallback = sectionCallback;
    }

    @NonNull
    public static ExternalBannerHolder create(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, @NonNull Fragment fragment,
                                              @NonNull ActionListener clickHandler, @NonNull IndexedTrackSource playing) {
        return create(inflater, parent, fragment, clickHandler, playing, null);
    }

    @NonNull
    public static ExternalBannerHolder create(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, @NonNull Fragment fragment,
                                              @NonNull ActionListener clickHandler, @NonNull IndexedTrackSource playing,
                                              @Nullable CarouselHolder.SectionCallback sectionCallback) {
        // Inflates with attachToRoot false because the list attaches the item view itself;
        // attaching it here as well would add it to the parent twice.
        return new ExternalBannerHolder(fragment, inflater.inflate(R.layout.card_external_banner, parent, false), clickHandler, playing, sectionCallback);
    }

    @Override
    public void bind(@NonNull ContentItem item, @Nullable Drawable placeholder, @NonNull List<Object> payloads) {
        // The base binding runs first, so the callback hears of an item only after the card shows
        // it.
        super.bind(item, placeholder, payloads);
        if (sectionCallback != null) {
            sectionCallback.onSectionShown(item);
        }
    }
}
