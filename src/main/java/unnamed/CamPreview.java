package unnamed;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.FrameLayout;

/**
 * The ad of a page's ad slot: asks the ad network for the ad of the content (its id and kind of
 * page) to show in the slot's layout. Ads are not shown in this build (the ad network's SDK is a
 * stand-in that has none), so the slot stays empty and the callback hears nothing.
 */
public final class CamPreview {
    /** What the page hears of its ad; a page overrides what it needs. */
    public interface Callback {
        default void onAdLoaded() {
        }

        default void onClosed() {
        }
    }

    @Nullable
    private final Activity activity;
    @NonNull
    private final FrameLayout layout;
    @NonNull
    private final AdContext adContext;
    @NonNull
    private final AdSlotHelper slot;

    public CamPreview(@Nullable Activity activity, @NonNull FrameLayout layout, @NonNull AdContext adContext, @NonNull AdSlotHelper slot) {
        this.activity = activity;
        this.layout = layout;
        this.adContext = adContext;
        this.slot = slot;
    }

    /**
     * Asks for the content's ad; with no ad to show, the slot is left empty.
     */
    public final void load(@NonNull String contentId, @NonNull AdPlacement.Type placement, @NonNull Callback callback) {
        layout.removeAllViews();
    }
}
