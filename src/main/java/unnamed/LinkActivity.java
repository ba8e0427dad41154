package unnamed;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import com.deezer.navigation.deeplink.DeepLinkException;

/**
 * Receives the links that the system hands to the app (the app's scheme, the search scheme and
 * the app's web addresses) and runs them through a {@link UrlHandler} over the home screen: the
 * link opens its screen on top, or does its work in place (plays a track, a stream, a search's
 * find) with the home screen in front. A link the app can't handle just opens the home screen.
 */
public final class LinkActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UrlHandler.Factory.createHandler(this).setDeepLink(new HomeDeepLink.Builder().build()).execute();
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
        handler.execute();
        finish();
    }
}
