/*
 * Ties an interstitial ad object and Appboy in-app messages to the activity lifecycle for
 * subclasses. onCreate takes the shared InterstitialState from the app container and joins its
 * listeners. onResume marks this instance as the resumed one, then either runs the interstitial
 * show check or shows a ready pending message, and onPause and onDestroy undo those steps.
 * setAdVisible(false) builds a new ad object and runs loadInterstitialAndLog, and the ad callbacks
 * log events and, after a load, repeat the show check. The static fields are shared by every
 * instance.
 */
package unnamed;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;

import com.appboy.Appboy;
import com.appboy.ui.inappmessage.AppboyInAppMessageManager;

public abstract class InterstitialBaseActivity extends ToolbarHost implements ViewListener,
        LifecycleListener, com.facebook.ads.j {

    /**
     * Longest time since state.lastAdRequestTime for a show to go ahead: 60000 ms.
     */
    private static final long AD_REQUEST_REFRESH_TIME_LIMIT = 60 * 1000;
    /**
     * Shortest gap after state.lastInterstitialTime before another show: 15 × 60 × 1000 = 900000
     * ms.
     */
    private static final long INTERSTITIAL_COOLDOWN_TIME_LIMIT = 15 * 60 * 1000;
    /**
     * Longest age of state.adInfo.timestamp, one hour, checked only when the player state is not
     * 5.
     */
    private static final long AD_FLOOR_INVALIDATION_TIME_LIMIT = 60 * 60 * 1000;
    /**
     * Raised before each c() call in showInterstitialIfAllowed, even when that call throws.
     */
    private static int sInterstitialShowCount = 0;
    private static int sInterstitialFailCount = 0;
    /**
     * Set by a c.b error in onError and never cleared in this class, so from then on
     * loadInterstitialAndLog returns early in every instance.
     */
    private static boolean sNoAdsReceived = false;
    /**
     * hashCode of the instance resumed last; setAdVisible acts only when it equals this one's.
     */
    private static int sResumedHash;
    private com.facebook.ads.i interstitialAd;
    @Nullable
    private InterstitialState interstitialState;
    /**
     * True from onResume to onPause; onAdLoaded and showPendingAd act only while it holds.
     */
    private boolean isResumed = false;
    private EventLogger eventLogger;

    /**
     * Calls a() and logs REQUESTED with SUCCESS once it returns. NullPointerException and
     * IllegalStateException are only logged; any other runtime exception also goes to
     * ErrorReporter.
     */
    private void loadInterstitialAndLog() {
        if (shouldSkipAds()) return;
        new StringBuilder("interstitial, loadInterstitialAndLog, sDidReceivedNoAdsAnswer : ").append(sNoAdsReceived);
        Log2.d();
        if (sNoAdsReceived) return;
        try {
            interstitialAd.a();
            final LogEvent event = new LogEvent(LogEvent.EventType.REQUESTED,
                    LogEvent.EventOrigin.INTERSTITIAL, LogEvent.EventSource.AUDIENCE_NETWORK,
                    LogEvent.EventOutcome.SUCCESS);
            eventLogger.log(event);
        } catch (NullPointerException | IllegalStateException exception) {
            Log2.w();
        } catch (RuntimeException exception) {
            Log2.w();
            ErrorReporter.report(exception);
        }
    }

    /**
     * An ad object whose a flag is false goes to loadInterstitialAndLog instead of being shown.
     */
    private void showInterstitialIfAllowed() {
        if (shouldSkipAds()) return;
        Log2.d();
        if (!AppConfig.getFeatures().isEnabled(FeatureFlags.AdsFeature.INTERSTITIAL)) return;
        if (InterstitialState.isShowing() || interstitialAd == null) return;
        if (!interstitialAd.a) {
            loadInterstitialAndLog();
            return;
        }
        // interstitialState is null when the container had none at onCreate; nothing is shown then.
        final InterstitialState state = interstitialState;
        if (state == null) return;
        // Show only after the cooldown and while the last ad request is still recent.
        boolean showInterstitial = false;
        // Example: a last interstitial 20 minutes ago and a last request 30 seconds ago pass both
        // checks; 10 minutes or 2 minutes ago fails one, and nothing is shown.
        if (SystemClock.elapsedRealtime() - state.lastInterstitialTime >= INTERSTITIAL_COOLDOWN_TIME_LIMIT
                && SystemClock.elapsedRealtime() - state.lastAdRequestTime <= AD_REQUEST_REFRESH_TIME_LIMIT) {
            // Player state 5 is enough by itself; otherwise adInfo must be valid and at most an
            // hour old.
            if (PlayerManager.getInstance().state() == 5) {
                showInterstitial = true;
            } else if (state.adInfoValid
                    && SystemClock.elapsedRealtime() - state.adInfo.timestamp <= AD_FLOOR_INVALIDATION_TIME_LIMIT) {
                Log2.d();
                showInterstitial = true;
            }
        }
        if (showInterstitial) {
            sInterstitialShowCount++;
            try {
                interstitialAd.c();
            } catch (IllegalStateException exception) {
                sInterstitialFailCount++;
                Log2.w();
            }
        }
    }

    /**
     * With false it builds a fresh ad object holding this activity in its b field and runs
     * loadInterstitialAndLog; with true it shows a ready pending in-app message. Both branches
     * need sResumedHash to equal this hashCode.
     */
    public final void setAdVisible(boolean visible) {
        Log2.d();
        // A new ad is built and loaded only when hidden, this is the resumed activity, no in-app
        // message is pending, no loaded ad exists and no interstitial is on screen.
        if (!visible
                && sResumedHash == hashCode()
                && interstitialState != null
                && !interstitialState.pendingMessage.ready
                && (interstitialAd == null || !interstitialAd.a)
                && !shouldSkipAds()
                && !InterstitialState.isShowing()
                && AppConfig.getFeatures().isEnabled(FeatureFlags.AdsFeature.INTERSTITIAL)) {
            interstitialAd = new com.facebook.ads.i(this, "FACEBOOK_PLACEMENT_ID");
            interstitialAd.b = this;
            loadInterstitialAndLog();
        }
        if (visible
                && sResumedHash == hashCode()
                && interstitialState.pendingMessage.ready
                && !shouldSkipAds()) {
            interstitialState.showInAppMessage(this);
        }
    }

    /**
     * Default keeps ads on; a subclass returning true makes the load, show, setAdVisible and
     * pending-message paths skip their work.
     */
    protected boolean shouldSkipAds() {
        return false;
    }

    public final void showPendingAd() {
        if (isResumed && interstitialState.pendingMessage.ready && !shouldSkipAds()) {
            interstitialState.showInAppMessage(this);
        }
    }

    /**
     * Returns early while a message is showing or messages are disabled, so no refresh is
     * requested over a visible message.
     */
    public final void refreshInAppMessage() {
        if (interstitialState.isInAppMessageShowing() || !isInAppMessageEnabled()) return;
        Log2.d();

        // Obtain an instance of the Appboy SDK.
        Appboy.getInstance(this).requestInAppMessageRefresh();
    }

    protected boolean isInAppMessageEnabled() {
        return true;
    }

    @Override
    public void onAdClicked(com.facebook.ads.a ad) {
        Log2.d();
        final LogEvent event = new LogEvent(LogEvent.EventType.CLICKED, LogEvent.EventOrigin.INTERSTITIAL,
                LogEvent.EventSource.AUDIENCE_NETWORK, LogEvent.EventOutcome.SUCCESS);
        eventLogger.log(event);
    }

    @Override
    public void onAdLoaded(com.facebook.ads.a ad) {
        Log2.d();
        if (isResumed) showInterstitialIfAllowed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        interstitialState = AppContainerHolder.get().interstitialState;
        if (interstitialState != null) {
            interstitialState.addListener(this);
        }
        eventLogger = Components.forContext(this).getEventLogger();
        AppContainerHolder.get().listeners.register(this);
    }

    @Override
    protected void onDestroy() {
        final AppContainer container = AppContainerHolder.get();
        if (container != null) {
            final Listeners listeners = container.listeners;
            if (listeners != null) listeners.unregister(this);
        }
        if (interstitialState != null) {
            interstitialState.removeListener(this);
        } else {
            Log2.e();
        }
        if (interstitialAd != null) {
            interstitialAd.b = null;
            interstitialAd.b();
            interstitialAd = null;
        }
        super.onDestroy();
    }

    @Override
    public void onError(com.facebook.ads.a ad, com.facebook.ads.c adError) {
        Log2.d();
        if (adError == com.facebook.ads.c.b) {
            sNoAdsReceived = true;
            final LogEvent event = new LogEvent(LogEvent.EventType.REQUESTED, LogEvent.EventOrigin.INTERSTITIAL,
                    LogEvent.EventSource.AUDIENCE_NETWORK, LogEvent.EventOutcome.NO_FILL);
            eventLogger.log(event);
        } else {
            final LogEvent event = new LogEvent(LogEvent.EventType.REQUESTED, LogEvent.EventOrigin.INTERSTITIAL,
                    LogEvent.EventSource.AUDIENCE_NETWORK, LogEvent.EventOutcome.FAILURE);
            eventLogger.log(event);
        }
        if (interstitialAd != null) {
            interstitialAd.b = null;
            interstitialAd.b();
            interstitialAd = null;
        }
    }

    @Override
    public void onInterstitialDismissed(com.facebook.ads.a ad) {
        Log2.d();
        if (interstitialAd != null) {
            interstitialAd.b();
            interstitialAd = null;
        }
    }

    @Override
    public void onInterstitialDisplayed(com.facebook.ads.a ad) {
        Log2.d();
        final InterstitialState state = interstitialState;
        Log2.d();
        state.lastInterstitialTime = SystemClock.elapsedRealtime();
        final LogEvent event = new LogEvent(LogEvent.EventType.DISPLAYED, LogEvent.EventOrigin.INTERSTITIAL,
                LogEvent.EventSource.AUDIENCE_NETWORK, LogEvent.EventOutcome.SUCCESS);
        eventLogger.log(event);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (interstitialState != null) {
            final MessageView view = interstitialState.messageView;
            if (view.view != null) {
                view.view.onPause();
            }
        }
        isResumed = false;
        AppboyInAppMessageManager.getInstance().unregisterInAppMessageManager(this);
    }

    @Override
    protected void onResume() {
        // Set first, so the show checks below and any setAdVisible call treat this instance as the
        // resumed one.
        sResumedHash = hashCode();
        isResumed = true;
        super.onResume();
        if (interstitialState != null) {
            final MessageView view = interstitialState.messageView;
            if (view.view != null) {
                view.view.onResume();
            }
        }
        AppboyInAppMessageManager.getInstance().registerInAppMessageManager(this);
        if (interstitialState != null && !interstitialState.isInAppMessageShowing()
                && ConnectionManager.isOnline() && isInAppMessageEnabled()) {
            Log2.d();
            Appboy.getInstance(this).requestInAppMessageRefresh();
        }
        // A ready pending message wins over an interstitial; a null state still takes the
        // interstitial path, which stops at its own state check before any show.
        if (interstitialState == null || !interstitialState.pendingMessage.ready) {
            showInterstitialIfAllowed();
        } else {
            showPendingAd();
        }
    }

}
