/*
 * Counts clicks on a disabled control and shows a snackbar with a call-to-action button once the
 * click threshold is reached. onDisabledClick logs each click and drives the ClickThrottle counter
 * directly. At the threshold, onThresholdReached starts a timed tracking event, hides the keyboard
 * and shows the snackbar for 7000 ms. The button logs an event and opens an offers deep link whose
 * listing source depends on origin.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.view.View;

public final class NoModSnackbar implements ClickThrottle.Listener {
    @Nullable
    public Subscription trackingHandle;
    @NonNull
    String origin;
    @NonNull
    private ClickThrottle throttle;
    private View.OnClickListener ctaClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            Analytics.logOriginEvent("snackbar_no_mod_cta", NoModSnackbar.this.origin);
            Context context = view.getContext();
            // Only the exact origin "search_origin" maps to SEARCH; any other value gives OTHER.
            ListingSource listingSource = NoModSnackbar.this.origin.equals("search_origin") ? ListingSource.SEARCH : ListingSource.OTHER;
            DeepLink deepLink = new OffersDeepLink.Builder(null, listingSource).build();
            UrlHandler.Factory.createHandler(context).setDeepLink(deepLink).execute();
        }
    };

    public NoModSnackbar(int clicksBeforeNotification, @NonNull String origin) {
        this.origin = origin;
        this.throttle = new ClickThrottle(clicksBeforeNotification, this);
    }

    public final void onDisabledClick(View view) {
        Analytics.logEvent("disabled_track");
        ClickThrottle clickThrottle = this.throttle;
        // The listener fires when remaining is 1 or less, and remaining is then reset to
        // threshold; otherwise it counts down. With a threshold of 3, after a reset the listener
        // fires on every third click.
        if (clickThrottle.remaining <= 1) {
            clickThrottle.listener.onThresholdReached(view);
            clickThrottle.remaining = clickThrottle.threshold;
        } else {
            clickThrottle.remaining--;
        }
    }

    @Override
    public final void onThresholdReached(@NonNull View rootView) {
        // The returned handle is kept in a public field so code elsewhere can end the timed event.
        this.trackingHandle = TimedEventTracker.start("snackbar_no_mod", this.origin);
        IoUtils.hideKeyboard(rootView.getContext(), rootView);
        Snackbar.make(rootView, Strings.get("text.shuffle.play.free"), 7000).setAction(Strings.get("action.subcribe.uppercase"), this.ctaClickListener).show();
    }
}
