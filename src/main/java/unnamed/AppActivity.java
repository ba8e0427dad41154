package unnamed;

import android.os.Bundle;

/**
 * The screen of the web apps (the app and appstudio links open it): a web app's page when the
 * link names an app, else App Studio.
 */
public final class AppActivity extends HostActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPage(getIntent().getStringExtra("appId") != null ? new InAppPage() : new AppStudioFragment());
    }
}
