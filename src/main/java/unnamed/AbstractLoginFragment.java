/*
 * Supplies the login step of the account form. It gives the base form its title, submit text and
 * screen type, and marks neither email nor password as required. It forwards the secondary button,
 * the form action and the form reset to a LoginListener. That listener is the host activity, cast
 * in onAttach and cleared in onDetach, so every listener call must fall between those two. A
 * submit while loginState is 1 tells the listener about a returning user and records a login
 * tracking event. A tap on the forgot-password link runs onFormAction, which reaches the
 * listener's onScreenShown.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Fragment that handles the login step of the account form.
 * <p>
 * The calling activity must implement {@link AbstractLoginFragment.LoginListener}.
 */
public abstract class AbstractLoginFragment extends AccountFormFragment {

    private static final String CANONICAL_NAME = AbstractLoginFragment.class.getCanonicalName();
    /**
     * The listener for this fragment.
     */
    @NonNull
    private AbstractLoginFragment.LoginListener listener3;
    /**
     * The forgot password link view.
     */
    @Nullable
    private TextView forgotPasswordLink;

    @Override
    protected final void onSubmitClicked(View view) {
        // The base submit handling runs first. The welcome-back path follows only when loginState,
        // a field inherited from the base form, is 1 at that point.
        super.onSubmitClicked(view);
        if (this.loginState == 1) {
            this.listener3.onWelcomeBack();
            // The event is sent only on the loginState 1 path, after the listener has been told,
            // and it carries null as its last argument.
            AppComponents.from(getActivity()).getTracker().track(new TrackingEvent(TrackingEvent.Category.ACCOUNT,
                    TrackingEvent.Action.LOGIN,
                    TrackingEvent.ScreenType.LOGIN,
                    null));
        }
    }

    @Override
    public final TrackingEvent.ScreenType getScreenType() {
        return TrackingEvent.ScreenType.LOGIN;
    }

    @NonNull
    @Override
    protected String getTitle() {
        return Strings.get("title.welcomeback").toString();
    }

    @Override
    protected final boolean hasSecondaryButton() {
        // Both this and getSecondaryButtonText ask the listener, so the host activity decides
        // whether the button exists and what its label says.
        return listener3.canLogin();
    }

    @NonNull
    @Override
    protected final CharSequence getSecondaryButtonText() {
        return listener3.getMessage();
    }

    @Override
    protected final void onSecondaryClicked() {
        this.listener3.onRetry();
    }

    @Override
    protected final boolean isEmailRequired() {
        return false;
    }

    @Override
    protected final boolean isPasswordRequired() {
        return false;
    }

    @Override
    public final void onFormAction() {
        // Reached from onClick when the forgot-password link is tapped; the listener's
        // onScreenShown handles it.
        this.listener3.onScreenShown();
    }

    @Override
    public final void onFormReset() {
        this.listener3.onScreenHidden();
    }

    @NonNull
    @Override
    protected String getSubmitText() {
        return Strings.get("action.login").toString();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // If the activity is not a LoginListener, the cast fails and is rethrown as a
            // ClassCastException whose message names the activity.
            this.listener3 = (LoginListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement " +
                    this.getClass().getName() + ".EventListener");
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.forgot_password:
                // Only the forgot_password id is handled here; any other view id gets only the
                // handling in super.onClick.
                onFormAction();
                break;
        }
    }

    @CallSuper
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it to the container (false), because the
        // fragment framework adds the returned view itself.
        View view = inflater.inflate(2130968784, container, false);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the reference to the activity, so the fragment does not hold it after detach.
        this.listener3 = null;
    }

    @CallSuper
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.forgotPasswordLink = (TextView) view.findViewById(R.id.forgot_password);
        // Layouts without a forgot_password view skip the link setup and leave forgotPasswordLink
        // null.
        if (this.forgotPasswordLink == null) {
            return;
        }
        this.forgotPasswordLink.setText(Strings.get("action.login.password.forgot"));
        this.forgotPasswordLink.setTextColor(ContextCompat.getColorStateList(this.getContext(), 2131558980));
        // The fragment itself is the click listener, so taps on the link arrive in onClick above.
        this.forgotPasswordLink.setOnClickListener(this);
    }

    /**
     * Callbacks the host activity must provide; onAttach casts the activity to this type.
     */
    public interface LoginListener extends FormEventListener {
        /**
         * Tells whether the secondary button is shown.
         */
        boolean canLogin();

        /**
         * Provides the information message about the secondary button.
         * @return The message to show.
         */
        @NonNull
        CharSequence getMessage();

        /**
         * Call when the forgot password link had been clicked.
         */
        void onScreenShown();

        /**
         * Called when the form is reset.
         */
        void onScreenHidden();

        /**
         * Called when the secondary button has been clicked.
         */
        void onRetry();

        /**
         * Called after a submit when the login state is 1.
         */
        void onWelcomeBack();
    }
}
