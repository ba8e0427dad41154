/*
 * Builds a vertical column holding the welcome card binding and an empty frame for the highlight,
 * then load() reads user.getArtists. While the read runs, the welcome card's overlay holds the
 * loading layout. On success, show() fills the covers, swaps in the success layout and builds the
 * highlight; on failure, tapping the error layout calls load again. showState clears the overlay
 * each time, so only one state card shows. The welcome card, the success action and the highlight
 * all call startFlow.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The flow tab's welcome and highlight cards: the welcome card shows the covers of the artists the
 * user's flow is made from (the ones the user follows, the onboarding's picks among them) with the
 * flow sign, and over it a card that says the flow is loading, is ready (start it) or failed
 * (tap to retry); under it the flow's highlight card (the tablet variant on large screens). The
 * sign, the start button and the highlight start the flow.
 */
public final class FlowWelcomePage extends Fragment implements WelcomeSuccessPresenter, ContentItemActions.ItemListener {
    private FlowWelcomeBinding welcome;
    private ViewGroup highlightFrame;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout cards = new LinearLayout(inflater.getContext());
        cards.setOrientation(LinearLayout.VERTICAL);
        welcome = LayoutBinder.inflate(inflater, R.layout.flow_welcome_activity, cards);
        welcome.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startFlow();
            }
        });
        cards.addView(welcome.root);
        highlightFrame = new FrameLayout(inflater.getContext());
        cards.addView(highlightFrame);
        // Each new view reads the artists again.
        load();
        return cards;
    }

    /** Shows the state card over the welcome card. */
    private <T extends ViewDataBinding> T showState(int layout) {
        ViewGroup overlay = (ViewGroup) welcome.root.findViewById(R.id.view_overlay_frame);
        // Clearing first keeps a single state card, even across retries.
        overlay.removeAllViews();
        T state = LayoutBinder.inflate(getLayoutInflater(), layout, overlay);
        overlay.addView(state.root);
        return state;
    }

    private void load() {
        showState(R.layout.flow_welcome_activity__loading);
        ServerCall.read("user.getArtists").subscribe(new Callback2<JSONObject>() {
            @Override
            public void accept(JSONObject results) {
                // The reply can arrive after the view is destroyed; it is dropped then.
                if (getView() != null) {
                    show(results.optJSONArray("data"));
                }
            }
        }, new Callback2<Throwable>() {
            @Override
            public void accept(Throwable error) {
                if (getView() != null) {
                    FlowWelcomeErrorBinding failed = showState(R.layout.flow_welcome_activity__error);
                    failed.setClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A retry goes through load, which puts the loading card back before
                            // reading again.
                            load();
                        }
                    });
                }
            }
        });
    }

    private void show(JSONArray artists) {
        List<Object> covers = new ArrayList<>();
        for (int i = 0; artists != null && i < artists.length(); i++) {
            // Each artist ID becomes a 500 by 500 cover URL, in reply order.
            covers.add(ImageUrlBuilder.getInstance().build(artists.optJSONObject(i).optString("ID"), 1, 500, 500));
        }
        welcome.setItems(covers);
        FlowWelcomeSuccessBinding ready = showState(R.layout.flow_welcome_activity__success);
        ready.setModel(new WelcomeSuccessModel("flow.header.welcome", "flow.text.flowdescription.1",
                "flow.text.flowdescription.2", "action.flow.start.uppercase", false));
        ready.setPresenter(this);

        // The first cover is the highlight's picture, or null when there are no artists.
        GroupedItem flow = new GroupedItem(new GroupedItem.Group("flow"), R.layout.dynamic_page_highlight_user_flow_welcome,
                ContentKind.MIX, Strings.get("title.flow"), null, covers.isEmpty() ? null : (String) covers.get(0), "/flow", null);
        // With one artist, the picture is that artist's cover and the secondary picture is null.
        flow.secondaryPictureUrl = covers.size() > 1 ? (String) covers.get(1) : null;
        // Cleared so that a successful retry does not stack a second highlight.
        highlightFrame.removeAllViews();
        // A smallest width of 600dp or more picks the tablet layout; a 720dp tablet gets it, a
        // 360dp phone gets the other one.
        if (getResources().getConfiguration().smallestScreenWidthDp >= 600) {
            HighlightFlowTabletBinding highlight = LayoutBinder.inflate(getLayoutInflater(), R.layout.dynamic_page_hightlight_flow_tablet, highlightFrame);
            highlight.setViewModel(flow);
            // The tablet highlight starts the flow from its root view.
            highlight.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startFlow();
                }
            });
            highlightFrame.addView(highlight.root);
        } else {
            HighlightUserFlowWelcomeBinding highlight = LayoutBinder.inflate(getLayoutInflater(), R.layout.dynamic_page_highlight_user_flow_welcome, highlightFrame);
            highlight.setViewModel(flow);
            // The phone highlight reports taps to this page through onClick(ContentItem), which
            // starts the flow.
            highlight.setListener(this);
            highlightFrame.addView(highlight.root);
        }
    }

    /** The flow plays in the flow tab. */
    private void startFlow() {
        // Builds the flow deep link from the app settings and runs it through a URL handler for
        // this activity.
        UrlHandler.Factory.createHandler(getActivity())
                .setDeepLink(FlowDeepLink.Builder.create(AppComponents.get(getActivity()).getAppSettings()).build()).execute();
    }

    @Override
    public void onActionClick(WelcomeSuccessModel model) {
        startFlow();
    }

    @Override
    public void onClick(ContentItem item) {
        startFlow();
    }
}
