package com.deezer.android.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.deezer.android.ui.widget.AutoScrollViewPager;
import com.deezer.android.ui.widget.DotsPageIndicator;

import unnamed.FragmentFactory;
import unnamed.PagedActivity;
import unnamed.R;
import unnamed.SectionsPagerAdapter;
import unnamed.Strings;

/**
 * The "supported by ads" explainer shown at the end of a trial: three pages in a pager with
 * dots, the last one with the buttons to keep the free offer or to see the offers. The labels of
 * those buttons come with the trial-end link (extra trialend_data) when it has them. A "next"
 * button under the pages turns to the next one; the last page has none.
 */
public final class SupportedByAdsActivity extends PagedActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFinishing()) {
            return;
        }
        getLayoutInflater().inflate(R.layout.activity_supported_by_ads, (ViewGroup) findViewById(R.id.content), true);
        viewPager = (AutoScrollViewPager) findViewById(R.id.supported_by_ads_pager);
        FragmentFactory trialEndData = getIntent().getParcelableExtra("trialend_data");
        bindAdapter(new SectionsPagerAdapter(getSupportFragmentManager(), trialEndData));
        bindIndicator((DotsPageIndicator) findViewById(R.id.supported_by_ads_dots));
        viewPager.setCurrentItem(pageIndex);
        TextView next = (TextView) findViewById(R.id.supported_by_ads_next);
        next.setText(Strings.get("title.next"));
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(pageIndex + 1, false);
            }
        });
        showNext();
    }

    /** The next button shows on every page but the last. */
    private void showNext() {
        findViewById(R.id.supported_by_ads_next).setVisibility(
                pageIndex < viewPager.getAdapter().getCount() - 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        pageOffset = positionOffset;
    }

    @Override
    public void onPageSelected(int position) {
        pageIndex = position;
        showNext();
    }
}
