package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * The screen that asks the user to update the app (the app-update link opens it): update opens
 * the app's page in the device's app store, "not now" closes the screen.
 */
public final class AppUpdateActivity extends AppCompatActivity implements UpdateHandler {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUpdateBinding binding = LayoutBinder.inflate(getLayoutInflater(), R.layout.activity_update, null);
        binding.setViewModel(this);
        binding.setStateModel(new BackNavigationState(null, false));
        setContentView(binding.root);
    }

    @Override
    public void onUpdateClick() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } catch (ActivityNotFoundException e) {
            Log2.warn();
        }
    }

    @Override
    public void onNotNowClick() {
        finish();
    }
}
