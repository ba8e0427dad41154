package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.deezer.analytics.CampaignTrackingBroadcastReceiver;
import com.deezer.navigation.deeplink.DeepLinkException;

import deezer.android.app.DZMidlet;

/**
 * Handles url navigation events.
 * <p>
 * The basic steps of this class are:
 * - create the {@link DeepLink} from a user defined {@link DeepLink.Builder} or an url
 * - resolve offline and unauthenticated states
 * - start the activity of the {@link DeepLink}.
 * <p>
 * You should create an {@link UrlHandler} instance by using {@link UrlHandler.Factory}
 */
public class UrlHandlerImpl implements UrlHandler {
    private static final String TAG = UrlHandlerImpl.class.getSimpleName();
    /** The app's own scheme and host, which a link that starts with / is completed with. */
    static final String APP_ORIGIN = "deezer://www.deezer.com";
    @NonNull
    final Context context;
    @NonNull
    private final AppSettings config;
    @NonNull
    private final DeepLinkFactory linkResolver;
    DeepLink deepLink;

    /**
     * Construct a new handler with the given context.
     *
     * @param context Current context.
     */
    UrlHandlerImpl(@NonNull Context context, @NonNull AppSettings config) {
        this.context = context;
        this.config = config;
        linkResolver = new DeepLinkFactory(this.config);
    }

    @Override
    public final UrlHandler setBuilder(@NonNull DeepLink.Builder builder) {
        deepLink = builder.build();
        return this;
    }

    @Override
    public final UrlHandler setDeepLink(@NonNull DeepLink deepLink) {
        this.deepLink = deepLink;
        return this;
    }

    @Override
    public final UrlHandler handleUrl(String url) {
        if (url == null) {
            throw new DeepLinkException("Null url string.");
        }

        if (url.startsWith("/")) {
            url = APP_ORIGIN + url;
        }

        Uri uri = Uri.parse(url);
        // May throw UnsupportedDeepLinkException or InvalidDeepLinkException to the caller;
        // deepLink is only replaced on success.
        deepLink = linkResolver.resolve(uri, true);

        String referrer = deepLink.referrer;
        if (referrer != null) {
            // Send a broadcast to deliver the referrer to the analytics.
            Intent intent = new Intent("com.deezer.analytics.LAUNCH_REFERRER");
            // Explicit class name makes the broadcast reach only this app's campaign receiver.
            intent.setClassName(DZMidlet.f.getApplicationContext().getPackageName(), CampaignTrackingBroadcastReceiver.class.getName());
            intent.putExtra("referrer", referrer);
            context.sendBroadcast(intent);
        }

        return this;
    }

    @Override
    public final void execute() {
        executeChecked(false);
    }

    @Override
    public final void executeChecked(boolean openInAlarmMode) {
        // We check the given context is not destroyed. To be ready to run the deeplink.
        if (ActivityStateUtils.isDestroyed(context)) {
            new StringBuilder("The given context of type ").append(context.getClass().getSimpleName())
                    .append(" is destroyed.");
            Log2.logContextDestroyed();
            return;
        }

        if (deepLink == null) {
            Log2.logNoDeepLink();
            return;
        }

        // We move to the tail of the chain.
        DeepLink next = deepLink.getNext();
        // The tail of the chain replaces deepLink, so a second execute starts from the tail.
        while (next != null) {
            deepLink = next;
            next = deepLink.getNext();
        }

        Preferences preferences = AppComponents.get(context);
        AppComponent appComponent = preferences.getAppComponent();

        // Alarm mode only applies to playable links while the connection is inactive and the app
        // component is ready; it bypasses the auth and network checks below.
        if (openInAlarmMode && deepLink.isPlayable() && !ConnectionManager.isActive() && appComponent.isReady()) {
            ActivityLauncher.launch(deepLink);
            return;
        }

        // Links needing auth are dropped silently when the user must log in.
        if (deepLink.requiresAuth() && UserSession.needsAuthentication(AppConfig.getUser())) {
            return;
        }

        // If the connection isn't connected / established.
        if (deepLink.requiresNetwork() && appComponent.isOffline()) {
            // In offline mode the user may confirm to go online; only the positive button leaves
            // offline mode and opens the link.
            ButtonLabels.showConfirmDialog(null, Strings.get("message.urlhandler.error.offline"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        Preferences preferences = AppComponents.get(context);
                        preferences.getAppComponent().setOffline(false);
                        deepLink.open(context, preferences.getActivityRegistry());
                    }
                }
            });
        } else if (deepLink.requiresNetwork() && appComponent.hasNoNetwork()) {
            ButtonLabels.showMessage(Strings.get("message.urlhandler.error.nonetwork"), true);
        } else {
            deepLink.open(context, preferences.getActivityRegistry());
        }
    }
}
