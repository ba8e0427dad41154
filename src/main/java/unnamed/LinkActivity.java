package unnamed;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import com.deezer.navigation.deeplink.DeepLinkException;

/**
 * Receives the links that the system hands to the app (the app's scheme, the search scheme and
 * the app's web addresses) and runs them through a {@link UrlHandler}: the link opens its screen
 * or does its work in place. A link the app can't handle opens the home screen instead.
 */
public final class LinkActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UrlHandler handler = UrlHandler.Factory.createHandler(this);
        Uri data = getIntent().getData();
        try {
            if (data == null) {
                throw new DeepLinkException("No link");
            }
            handler.handleUrl(data.toString());
        } catch (DeepLinkException e) {
            Log2.warn();
            handler.setDeepLink(new HomeDeepLink.Builder().build());
        }
        handler.execute();
        finish();
    }
}
