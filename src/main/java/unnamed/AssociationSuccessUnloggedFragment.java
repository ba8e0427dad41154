/*
 * Shows the last step for a user who is not logged in: a congratulation and four tappable texts,
 * two account links plus login and signup buttons. All four take their labels from Strings and
 * share this fragment as click handler. onClick passes taps to the host activity, which must
 * implement UnloggedListener and is kept only between attach and detach.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import unnamed.R.id;
import unnamed.R.layout;

public final class AssociationSuccessUnloggedFragment extends InputStepFragment implements View.OnClickListener {
    private TextView haveAccountLink;
    private TextView loginButton;
    private TextView noAccountLink;
    private TextView signupButton;
    private UnloggedListener listener;

    public AssociationSuccessUnloggedFragment() {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(layout.fragment_featurette_association_success_unlogged, container, false);
        TextView textView = (TextView) rootView.findViewById(id.fragment_featurette_association_success_unlogged_text_congrats);
        textView.setText(Strings.get("telcoasso.msg.congrats.notlogged"));
        haveAccountLink = (TextView) rootView.findViewById(id.fragment_featurette_association_success_unlogged_button_i_have_account);
        haveAccountLink.setText(Strings.get("title.ialreadyhaveanaccount"));
        // onClick handles only the login and signup ids, so a tap here matches no case and is
        // ignored; noAccountLink below behaves the same way.
        haveAccountLink.setOnClickListener(this);
        loginButton = (TextView) rootView.findViewById(id.fragment_featurette_association_success_unlogged_button_login);
        loginButton.setText(Strings.get("action.login"));
        loginButton.setOnClickListener(this);
        noAccountLink = (TextView) rootView.findViewById(id.fragment_featurette_association_success_unlogged_button_i_have_no_account);
        noAccountLink.setText(Strings.get("title.idonthaveanaccount"));
        noAccountLink.setOnClickListener(this);
        signupButton = (TextView) rootView.findViewById(id.fragment_featurette_association_success_unlogged_button_signup);
        signupButton.setText(Strings.get("action.signup"));
        signupButton.setOnClickListener(this);
        bindProfileImage(rootView);
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // Attach fails with a ClassCastException whose message names the activity when the
            // activity does not implement UnloggedListener.
            this.listener = (UnloggedListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement EventListener");
        }
    }

    @Override
    public void onClick(View view) {
        // After onDetach the listener is null and every tap is ignored; otherwise the id of the
        // clicked view picks the callback.
        if (listener != null) {
            switch (view.getId()) {
                case id.fragment_featurette_association_success_unlogged_button_login:
                    this.listener.onLoginClicked();
                    break;
                case id.fragment_featurette_association_success_unlogged_button_signup:
                    this.listener.onSignupClicked();
                    break;
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference on detach stops the fragment from calling into an activity it no
        // longer belongs to.
        listener = null;
    }

    @Override
    protected String getTitleKey() {
        return "/association_success_unlogged";
    }

    public interface UnloggedListener {
        void onLoginClicked();

        void onSignupClicked();
    }
}
