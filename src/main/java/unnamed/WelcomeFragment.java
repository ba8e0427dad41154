/*
 * Shows the welcome screen with login and signup buttons and, when an ItemList view model is set,
 * a list of operators the user can choose from. A change on the model posts a message to a
 * Handler, whose handleMessage runs refreshOperators. That method shows or hides the operator
 * list, renders a failure card once and moves the header to the top while loading. Clicks and
 * operator choices go to the host activity, which onAttach requires to be a ToolbarHost and an
 * EventListener. Two static flags are shared by all instances, so the first-time layout animation
 * and the header slide run once per process.
 */
package unnamed;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.content.Context;
import android.database.DataSetObserver;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.deezer.android.ui.activity.LoginPageActivity;

import java.util.List;

public class WelcomeFragment extends Fragment
        implements View.OnClickListener, OperatorView.Listener {
    private static final String TAG
        = WelcomeFragment.class.getCanonicalName();

    /**
     * Static, so only the first view created in the process gets the root LayoutTransition, even
     * across new fragment instances.
     */
    private static boolean isFirstViewCreation = true;
    /**
     * Also static: once any instance has animated the header, later views place it at the top
     * without a transition.
     */
    private static boolean animationShown = false;

    private RelativeLayout rootLayout;
    private TextView loginButton;
    private TextView signupButton;
    private View bottomPanel;
    private TextView titleText;
    private ViewGroup transitionContainer;
    private View centeredView;
    private ViewGroup anchorLayout;

    /**
     * Set once operator rows have been added, so later refreshes add no duplicates; onViewCreated
     * resets it for each new view.
     */
    private boolean operatorViewsBuilt = false;
    /**
     * Set once the failure card is in the layout; from then on, a refresh that is not refreshing
     * hides the operator list.
     */
    private boolean messageAdded = false;

    /**
     * Its onChanged posts to handler instead of refreshing directly.
     */
    public OperatorsObserver operatorObserver = new OperatorsObserver();
    /**
     * Read by refreshOperators and unregistered in onDestroy; while it is null, every refresh
     * returns early.
     */
    public ItemList viewModel;

    /**
     * Handler() binds to the Looper of the thread that builds the fragment, so handleMessage, and
     * with it refreshOperators, runs on that thread whichever thread sends the message.
     */
    private Handler handler = new Handler() {

        @Override
        public final void handleMessage(Message msg) {
            refreshOperators();
        }
    };

    /**
     * True once operatorsLayout exists and is attached to rootLayout; onViewCreated resets it
     * because a new view has no such layout.
     */
    private boolean   operatorViewsAdded = false;
    private                 LinearLayout operatorsLayout;
    private                 View         messageView;

    /**
     * Builds the operators container if needed, fills it only on the first call for the current
     * view, then makes it visible. Later calls for the same view only change visibility, and the
     * list passed then is not read.
     */
    private void displayOperatorViews(List<Item> operators) {
        new StringBuilder("displayOperatorViews, isOperatorViewGroupAdded :").append(operatorViewsAdded);
        DebugLog.log();

        if (!operatorViewsAdded) {
            constructOperatorsViewGroup();
        }

        if (!operatorViewsBuilt) {
            operatorViewsBuilt = true;

            int index = 0;
            for (Item item : operators) {
                // With three operators this adds a divider, the first row with no top margin, then
                // two rows with a top margin each.
                final boolean firstView = (index == 0);
                // only the first operator gets a divider above it
                final boolean addDivider = firstView;
                operatorsLayout
                    .addView(buildOperatorItem(item, firstView, addDivider));
                index++;
            }
        }
        operatorsLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the operator row for the caller to add. When divider is true it first adds the
     * divider to operatorsLayout itself, so the divider lands just above the row.
     */
    private View buildOperatorItem(Item item, boolean first, boolean divider) {
        DebugLog.log();
        // The cast applies to density before the multiply: at density 1.5 the margin is 12 px and
        // the divider 1 px, and at density 2 they are 24 px and 2 px.
        View view;

        // apply marge to set space between dividers and operator views
        final int margin = (int) getResources().getDisplayMetrics().density * 12;
        // creating divider height in px according to the screen density
        final int dividerHeight = (int) getResources().getDisplayMetrics().density;

        // The divider gets the same margin above and below, spacing it from the rows around it.
        if (divider) {
            // add divider
            view = new DividerView(getActivity());
            LinearLayout.LayoutParams dividersParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    dividerHeight);
            dividersParams.setMargins(0, margin, 0, margin);
            view.setLayoutParams(dividersParams);
            operatorsLayout.addView(view, dividersParams);
        }

        // Passes this fragment as the OperatorView.Listener; its forwardOperatorSelected relays
        // choices to the activity.
        view = new OperatorView(getActivity(), this);
        LinearLayout.LayoutParams operatorParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        // Only rows after the first get a top margin, so the first row sits directly under the
        // divider's bottom margin.
        if (!first) {
            //apply marge to set space between dividers and operator views and only for
            //views other than first view
            operatorParams.setMargins(0, margin, 0, 0);
        }

        view.setLayoutParams(operatorParams);
        ((OperatorView) view).setLoginOperator(item);

        // operator messages: confirmation question on top, activation action below
        CharSequence msgTextTop = Strings.get("telcoasso.question.customerconfirmation", new String[]{item.name});
        // The top text inserts the operator's name into the confirmation string, and an empty
        // bottom text hides its view below.
        CharSequence msgTextBottom = Strings.get("telcoasso.action.offer.activate");
        String md5 = item.md5;
        String tag = OperatorView.TAG;
        new StringBuilder("setOperatorMessage, msgTextTop : ").append(msgTextTop)
                .append(", msgTextBottom : ").append(msgTextBottom).append(", md5 : ").append(md5);
        DebugLog.log();
        OperatorView operatorView = (OperatorView) view;
        operatorView.messageTop.setText(msgTextTop);
        operatorView.messageBottom.setText(msgTextBottom);
        if (TextUtils.isEmpty(msgTextBottom)) {
            operatorView.messageBottom.setVisibility(View.GONE);
        } else {
            operatorView.messageBottom.setVisibility(View.VISIBLE);
        }
        operatorView.md5 = md5;

        return view;

    }


    /**
     * An inner class, so each divider holds a reference to this fragment; it draws nothing but its
     * translucent white background.
     */
    final class DividerView extends View {
        public DividerView(Context context) {
            super(context);
            setBackgroundColor(0x26FFFFFF);
        }
    }

    @Override
    public final void forwardOperatorSelected(Item operator) {
        // Choices go to the activity cast in onAttach; before attach the listener is null and the
        // choice is dropped.
        if (listener != null) {
            listener.onOperatorChosen(operator);
        }
    }


    /**
     * Uses centeredView, rootLayout and anchorLayout without checks, so it needs the view set up
     * by onViewCreated. The list is shown or hidden first; the failure branch below may then hide
     * it again.
     */
    public final void refreshOperators() {
        if (getActivity() == null) {
            // Discard the update silently
            return;
        }
        if (viewModel == null) {
            return;
        }
        DebugLog.log();

        if (viewModel.items.isEmpty()) {
            hideOperatorViews();
        } else {
            displayOperatorViews(viewModel.items);
        }

        // While refreshing, the failure card is built on the first refresh that has a failure and
        // shown on each later one, and the centre image is hidden. Once refreshing stops, an added
        // card keeps the operator list hidden.
        if (viewModel.refreshing) {
            if (!messageAdded && viewModel.failure != null) {
                // rendering failure message view
                messageView = renderFailureMessage();
                messageAdded = true;
            }
            // messageView stays null while no failure has been rendered.
            if (messageView != null) {
                messageView.setVisibility(View.VISIBLE);
            }
            // hide centered image
            centeredView.setVisibility(View.INVISIBLE);
        } else {
            if (messageAdded) {
                operatorsLayout.setVisibility(View.GONE);
            }
        }
        if (viewModel.loading) {
            // The first loading refresh in the process animates the header; any later one moves it
            // without a transition.
            setHeaderPosition(!animationShown);
            if (!animationShown) {
                animationShown = true;
            }
        }
    }

    /**
     * Creates the operators column once per view and places it below the button group, using the
     * runtime id that onViewCreated gave anchorLayout.
     */
    private void constructOperatorsViewGroup() {
        new StringBuilder("constructOperatorsViewGroup, isOperatorViewGroupAdded :").append(
            operatorViewsAdded);
        DebugLog.log();

        if (!operatorViewsAdded) {
            operatorViewsAdded = true;

            operatorsLayout = new LinearLayout(getActivity());
            operatorsLayout.setOrientation(LinearLayout.VERTICAL);
            // RelativeLayout rules refer to views by id, so the view's hashCode is set as its id.
            operatorsLayout.setId(operatorsLayout.hashCode());

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.BELOW, anchorLayout.getId());
            operatorsLayout.setLayoutParams(layoutParams);
            rootLayout.addView(operatorsLayout);
        }
    }

    /**
     * Needs a non-null viewModel.failure, which refreshOperators checks first. The card is added
     * to rootLayout and anchorLayout is moved below it, so from the top the order is failure card,
     * button group, operator list.
     */
    private View renderFailureMessage() {
        DebugLog.log();

        final LayoutInflater inflater = getLayoutInflater(getArguments());
        messageView = viewModel.failure.createView(inflater);
        messageView.setId(messageView.hashCode());
        messageView.setBackgroundResource(R.drawable.tile_background_grey_card_full_corner);
        // Uses the same density cast as the operator rows: at density 2 this gives 26 px of
        // padding here and 48 px margins below.
        int marginPaddingPx = (int) getResources().getDisplayMetrics().density * 13;
        messageView.setPadding(marginPaddingPx, marginPaddingPx, marginPaddingPx, marginPaddingPx);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) messageView.getLayoutParams();
        // Keeps any layout params the created view already has, and builds match-width,
        // wrap-height params otherwise.
        if (layoutParams == null) {
            layoutParams = new RelativeLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
        }

        marginPaddingPx = (int) getResources().getDisplayMetrics().density * 24;
        layoutParams.setMargins(0, marginPaddingPx, 0, marginPaddingPx);
        messageView.setLayoutParams(layoutParams);

        ((RelativeLayout.LayoutParams) anchorLayout.getLayoutParams())
            .addRule(RelativeLayout.BELOW, messageView.getId());
        rootLayout.addView(messageView);

        // The caller sets the same flag, so the card is added only once either way.
        messageAdded = true;

        return messageView;
    }

    private void hideOperatorViews() {
        new StringBuilder("hideOperatorViews, isOperatorViewGroupAdded :").append(
            operatorViewsAdded);
        DebugLog.log();
        if (operatorViewsAdded) {
            operatorsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Requires the host to be a LoginPageActivity, as the cast shows, and refreshes the title only
     * while that activity is alive. Both branches pin the image to the top and show the bottom
     * panel.
     */
    private void setHeaderPosition(boolean transition) {
        DebugLog.log();
        LoginPageActivity activity = (LoginPageActivity) getActivity();
        if (!ActivityStateUtils.isDestroyed(activity) && !activity.isFinishing()) {
            titleText.setText(activity.title);
        }

        if (transition) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // beginDelayedTransition animates the layout changes made next inside
                // transitionContainer; on older versions they apply at once.
                TransitionManager.beginDelayedTransition(transitionContainer);
            }

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) centeredView.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            centeredView.setLayoutParams(params);

            bottomPanel.setVisibility(View.VISIBLE);
            bottomPanel.animate().setDuration(3000);
        } else {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) centeredView.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            centeredView.setLayoutParams(params);

            bottomPanel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Implemented by the host activity; onAttach throws when it is not.
     */
    public static interface EventListener {

        /**
         * Called when the user click on Login.
         */
        void onLoginClicked();

        /**
         * Called when the user click on Signup.
         */
        void onSignupClicked();

        /**
         * Called when the user choose an operator.
         */
        void onOperatorChosen(Item operator);
    }

    private EventListener listener;
    private ToolbarHost   pageHost;

    /**
     * Keeps no state; each change becomes one empty message with what 0, which handleMessage turns
     * into refreshOperators.
     */
    final class OperatorsObserver extends DataSetObserver {

        private OperatorsObserver() {
        }

        @Override
        public final void onChanged() {
            // make sure to relay on the main thread
            handler.sendEmptyMessage(0);
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DebugLog.log();
        return inflater.inflate(R.layout.fragment_welcome, container, false);
    }

    // == Fragment ==

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        DebugLog.log();
        // attach to listeners
        try {
            // Each failed cast is rethrown with a message naming the activity and the type it
            // lacks, so a wrong host fails at attach time rather than later.
            pageHost = (ToolbarHost) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                                         + " must extend "
                                         + ToolbarHost.class.getName());
        }
        try {
            listener = (EventListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                                         + " must implement "
                                         + getClass().getName()
                                         + ".EventListener");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Registration uses the pageHost set in onAttach and is skipped when that is null.
        ToolbarHost host = pageHost;
        if (host != null) {
            host.register(this);
        }
    }

    @Override
    public void onDestroy() {
        DebugLog.log();
        // Releases the model's observers before the base teardown; without a model nothing is
        // done.
        if (viewModel != null) {
            viewModel.unregisterAll();
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        Tracker2.track("/welcome");
        // The title is set again from the host's title on every start, as long as the host is not
        // destroyed or finishing.
        LoginPageActivity activity = (LoginPageActivity) getActivity();
        if (!ActivityStateUtils.isDestroyed(activity) && !activity.isFinishing()) {
            titleText.setText(activity.title);
        }
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // Both buttons share this listener; other ids are ignored, and nothing happens while
            // no listener is attached.
            switch (v.getId()) {
                case R.id.login_button:
                    listener.onLoginClicked();
                    break;
                case R.id.signup_button:
                    listener.onSignupClicked();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        rootLayout = (RelativeLayout) view.findViewById(R.id.root_layout);
        // A new view has no operator list yet, so both flags are reset and the next refresh builds
        // it again.
        operatorViewsAdded = false;
        operatorViewsBuilt = false;

        transitionContainer = (ViewGroup) view.findViewById(R.id.container);

        // Because the flag is static, this runs only for the first view in the process.
        if (isFirstViewCreation) {
            // set animation for the first time only
            isFirstViewCreation = false;
            LayoutTransition layoutTransition = new LayoutTransition();
            layoutTransition.setDuration(500);
            rootLayout.setLayoutTransition(layoutTransition);
        }

        anchorLayout = (ViewGroup) view.findViewById(R.id.welcome_button_group);
        // Gives the button group an id from its hashCode; the BELOW rules in
        // constructOperatorsViewGroup and renderFailureMessage refer to this id.
        anchorLayout.setId(anchorLayout.hashCode());

        loginButton = (TextView) view.findViewById(R.id.login_button);
        loginButton.setText(Strings.get("action.login"));
        loginButton.setOnClickListener(this);

        signupButton = (TextView) view.findViewById(R.id.signup_button);
        signupButton.setText(Strings.get("action.signup"));
        signupButton.setOnClickListener(this);

        bottomPanel = view.findViewById(R.id.panel_layout);

        titleText = (TextView) view.findViewById(R.id.welcome_title);

        centeredView = view.findViewById(R.id.welcome_image);

        // If the header was already animated, it goes straight to the top; otherwise the image is
        // centred and the bottom panel hidden until the first loading refresh.
        if (animationShown) {
            setHeaderPosition(false);
        } else {
            bottomPanel.setVisibility(View.INVISIBLE);

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) centeredView.getLayoutParams();
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            centeredView.setLayoutParams(params);
        }
    }
}
