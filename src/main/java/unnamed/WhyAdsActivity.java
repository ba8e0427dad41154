package unnamed;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The screen that tells a free user why ads are played (the why-ads link opens it): the audio
 * ads' explanation, a close button, and "learn more", which opens the explainer of the free offer
 * supported by ads. The explanation's pages turn in the pager, with its dots.
 */
public final class WhyAdsActivity extends AppCompatActivity implements WhyAdsHandler {
    /** The audio ads' explanation, a page each. */
    private static final String[] PAGES = {"audioads.message.whyads.v2", "text.hear.occasional.advert"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityWhyAdsBinding binding = LayoutBinder.inflate(getLayoutInflater(), R.layout.activity_why_ads, null);
        binding.setViewModel(new WhyAdsViewModel(1));
        binding.setHandler(this);
        binding.adPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object page) {
                return view == page;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                TextView page = new TextView(container.getContext());
                page.setGravity(Gravity.CENTER);
                page.setText(Strings.get(PAGES[position]));
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object page) {
                container.removeView((View) page);
            }
        });
        binding.detailsPageIndicator.setViewPager(binding.adPager);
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
