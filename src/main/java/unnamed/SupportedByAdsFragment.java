/*
 * Shows one page of an ad-supported explanation, picked by pageNumber, where only the last page
 * offers two actions. newInstance stores optional trial-end data in the arguments, and onCreate
 * reads it back. onCreateView uses that data for the button labels and falls back to Strings
 * entries when it is absent. pageNumber is saved with the instance state and restored in
 * onCreateView, and onClick logs a tracking event through the injected logger and finishes the
 * activity.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.deezer.android.ui.activity.SupportedByAdsActivity;

import unnamed.R.id;
import unnamed.R.layout;

public final class SupportedByAdsFragment extends BaseFragment implements View.OnClickListener {

    /**
     * 0, 1 and 2 select a page; any other value leaves the title and subtitle as inflated, and
     * leaves the buttons in their layout state with no click handlers.
     */
    public int pageNumber = 0;
    @Nullable
    private FragmentFactory trialEndData;
    private EventLogger tracker;

    public static SupportedByAdsFragment newInstance(@Nullable final FragmentFactory trialEndData) {
        SupportedByAdsFragment fragment = new SupportedByAdsFragment();
        // Arguments are set only when there is data, so onCreate must handle null arguments or a
        // missing key.
        if (trialEndData != null) {
            Bundle args = new Bundle();
            args.putParcelable("trialend_data", trialEndData);
            fragment.setArguments(args);
        }
        return fragment;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(layout.fragment_support_by_ads, container, false);

        // The activity must be a SupportedByAdsActivity. onClick uses the logger taken here, so
        // clicks depend on the view having been created.
        final MainComponents components = Injector.from((SupportedByAdsActivity) getActivity());
        tracker = components.appComponent.getEventLogger();


        final TextView txtTitle = (TextView) v.findViewById(id.fragment_support_by_ads_textview_title);
        final TextView txtSubtitle = (TextView) v.findViewById(id.fragment_support_by_ads_textview_subtitle);
        final TextView btnFirstCta = (TextView) v.findViewById(id.fragment_support_by_ads_textview_btn_first_cta);
        final TextView btnSecondCta = (TextView) v.findViewById(id.fragment_support_by_ads_textview_btn_second_cta);

        CharSequence labelCtaPrimary = null;
        CharSequence labelCtaSecondary = null;

        if (this.trialEndData != null) {
            labelCtaPrimary = this.trialEndData.mLabelsCta.mCtaPrimary;
            labelCtaSecondary = this.trialEndData.mLabelsCta.mCtaSecondary;
        } else {
            labelCtaPrimary = Strings.get("premium.button.deezerads.uppercase");
            labelCtaSecondary = Strings.get("premium.title.get.uppercase");
        }

        // A saved page number overrides any value set on the field before the view was built; a
        // missing key gives 0.
        if (savedInstanceState != null) {
            this.pageNumber = savedInstanceState.getInt("supportedbyadsfragment.pagenumber", 0);
        }

        switch (this.pageNumber) {
            case 0:
                txtTitle.setText(Strings.get("premium.title.soundslike"));
                txtSubtitle.setText(Strings.get("welcome.ads.keepenjoying"));
                btnFirstCta.setVisibility(View.GONE);
                btnSecondCta.setVisibility(View.GONE);
                break;
            case 1:
                txtTitle.setText(Strings.get("premium.title.hearads"));
                txtSubtitle.setText(Strings.get("premium.text.deezerfree"));
                btnFirstCta.setVisibility(View.GONE);
                btnSecondCta.setVisibility(View.GONE);
                break;
            // Page 2 hides the subtitle and is the only page that shows the buttons and sets their
            // click handler, so onClick fires only from this page.
            case 2:
                txtTitle.setText(Strings.get("premium.title.soundgood"));
                txtSubtitle.setVisibility(View.GONE);
                btnFirstCta.setText(labelCtaPrimary);
                btnFirstCta.setOnClickListener(this);
                btnFirstCta.setVisibility(View.VISIBLE);

                btnSecondCta.setText(labelCtaSecondary);
                btnSecondCta.setOnClickListener(this);
                btnSecondCta.setVisibility(View.VISIBLE);
                break;
        }

        return v;
    }

    @Override
    public void onClick(final View v) {
        final FragmentActivity activity = this.getActivity();
        switch (v.getId()) {
            // The first button logs a close event and then finishes the activity.
            case id.fragment_support_by_ads_textview_btn_first_cta:
                TrackingEvent event = new TrackingEvent("close", "supported_by_ads");
                this.tracker.log(event);
                activity.finish();
                break;
            case id.fragment_support_by_ads_textview_btn_second_cta:
                event = new TrackingEvent("click", "supported_by_ads");
                this.tracker.log(event);
                // The second button logs a click, opens the offers deep link for the
                // SUPPORTED_BY_ADS source through the URL handler, and then finishes the activity.
                OffersDeepLink deeplink = new OffersDeepLink.Builder("1", ListingSource.SUPPORTED_BY_ADS).build();
                UrlHandler.Factory.getHandler(activity).setDeepLink(deeplink).execute();
                activity.finish();
                break;
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null && args.containsKey("trialend_data")) {
            this.trialEndData = (FragmentFactory) args.getParcelable("trialend_data");
        }
    }

    @Override
    public void bindPresenter(BaseFragment2 presenter) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same key that onCreateView reads, so the shown page survives
        // recreation; for example, page 2 comes back with both buttons visible.
        outState.putInt("supportedbyadsfragment.pagenumber", pageNumber);
    }
}
