/*
 * Shows the last step for a user who is already logged in: a congratulation that names the
 * operator, and an OK button. The host activity is cast to TelcoActivity to read the operator
 * name. It must also implement LoggedListener, which gets the OK tap, and the listener is kept
 * only between attach and detach.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.deezer.android.ui.activity.TelcoActivity;

import unnamed.R.id;
import unnamed.R.layout;

public final class AssociationSuccessLoggedFragment extends InputStepFragment implements View.OnClickListener {
    private TextView okButton;
    private LoggedListener listener;

    public AssociationSuccessLoggedFragment() {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(layout.fragment_featurette_association_success_logged, container, false);
        TextView congratsText = (TextView) rootView.findViewById(id.fragment_featurette_association_success_unlogged_text_congrats);
        // The host must be a TelcoActivity with a non-null item, or the cast or the field read
        // fails while the view is built.
        TelcoActivity activity = (TelcoActivity) getActivity();
        Item item = activity.item;
        String userName = item.operatorName;
        congratsText.setText(Strings.format("telcoasso.msg.congrats.logged", new String[]{userName}));
        okButton = (TextView) rootView.findViewById(id.fragment_featurette_association_success_logged_button_ok);
        okButton.setText(Strings.get("action.ok"));
        okButton.setOnClickListener(this);
        bindProfileImage(rootView);
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // Binding fails at attach time, not on the first click, when the activity lacks the
            // callback interface.
            this.listener = (LoggedListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement EventListener");
        }
    }

    @Override
    public void onClick(View view) {
        // A null listener means the fragment is detached, and any tap that arrives then is
        // dropped.
        if (listener != null) {
            switch (view.getId()) {
                case id.fragment_featurette_association_success_logged_button_ok:
                    this.listener.onOkClicked();
                    break;
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    protected String getTitleKey() {
        return "/association_success_logged";
    }

    public interface LoggedListener {
        void onOkClicked();
    }
}
