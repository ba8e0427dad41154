package com.deezer.android.ui.activity;

import android.os.Bundle;
import android.view.ViewGroup;

import com.deezer.android.ui.widget.AutoScrollViewPager;
import com.deezer.android.ui.widget.DotsPageIndicator;

import unnamed.FragmentFactory;
import unnamed.PagedActivity;
import unnamed.R;
import unnamed.SectionsPagerAdapter;

/**
 * The "supported by ads" explainer shown at the end of a trial: three pages in a pager with
 * dots, the last one with the buttons to keep the free offer or to see the offers. The labels of
 * those buttons come with the trial-end link (extra trialend_data) when it has them.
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
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        pageOffset = positionOffset;
    }

    @Override
    public void onPageSelected(int position) {
        pageIndex = position;
    }
}
