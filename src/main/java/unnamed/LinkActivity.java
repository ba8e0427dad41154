package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.deezer.android.ui.activity.LoginPageActivity;
import com.deezer.navigation.deeplink.DeepLinkException;

/**
 * Receives the links that the system hands to the app (the app's scheme, the search scheme and
 * the app's web addresses) and runs them through a {@link UrlHandler} over the home screen: the
 * link opens its screen on top, or does its work in place (plays a track, a stream, a search's
 * find) with the home screen in front. A link the app can't handle just opens the home screen.
 * While nobody is signed in yet (the start-up's sign-in with the kept token may still run), the
 * welcome screen shows instead and the link is kept until the user is signed in
 * ({@link ActivityLauncher#setDeeplink}, which {@link DeeplinkThread} opens).
 */
public final class LinkActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean signedIn = UserSession.isActive(AppConfig.getSession());
        if (signedIn) {
            UrlHandler.Factory.createHandler(this).setDeepLink(new HomeDeepLink.Builder().build()).execute();
        } else {
            startActivity(new Intent(this, LoginPageActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }
        // In-place links keep their context for what they open later, after this screen is gone.
        UrlHandler handler = UrlHandler.Factory.createHandler(getApplicationContext());
        Uri data = getIntent().getData();
        try {
            if (data == null) {
                throw new DeepLinkException("No link");
            }
            handler.handleUrl(data.toString());
        } catch (DeepLinkException e) {
            Log2.warn();
            finish();
            return;
        }
        if (signedIn) {
            handler.execute();
        } else {
            ActivityLauncher.setDeeplink(((UrlHandlerImpl) handler).deepLink);
        }
        finish();
    }
}
