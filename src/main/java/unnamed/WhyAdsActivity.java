package unnamed;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * The screen that tells a free user why ads are played (the why-ads link opens it): the audio
 * ads' explanation, a close button, and "learn more", which opens the explainer of the free offer
 * supported by ads.
 */
public final class WhyAdsActivity extends AppCompatActivity implements WhyAdsHandler {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityWhyAdsBinding binding = LayoutBinder.inflate(getLayoutInflater(), R.layout.activity_why_ads, null);
        binding.setViewModel(new WhyAdsViewModel(1));
        binding.setHandler(this);
        setContentView(binding.root);
    }

    @Override
    public void onCloseClick() {
        finish();
    }

    @Override
    public void onActionClick() {
        UrlHandler.Factory.createHandler(this).setDeepLink(new TrialEndDeepLink()).execute();
        finish();
    }
}
