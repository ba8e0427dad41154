/*
 * Screen with a code input capped at six characters, shown in one of two layouts chosen by the
 * theme argument. newInstance stores the theme style, the AccessTokens and the retry flag.
 * onCreate builds a ChangePhoneNumberPresenter from this view, the LoginActions fragment found by
 * LoginTaskFragment.TAG, a new LoginChecker and the saved state. The presenter then calls back
 * through the view methods to show or hide loading, hide the keyboard, go back, close the activity
 * or confirm the save.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.InputFilter;
import android.text.InputFilter.LengthFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

public final class NewPhoneNumberFragment extends Fragment implements ChangePhoneNumberContract.View2 {

    ChangePhoneNumberContract.Presenter presenter;

    private LoadingDialog loadingView;
    private EditText codeInput;

    public static NewPhoneNumberFragment newInstance(ThemeData theme, AccessTokens newPhoneNumber,
            boolean sendingRetryAllowed) {
        NewPhoneNumberFragment fragment = new NewPhoneNumberFragment();
        Bundle args = new Bundle();
        args.putInt("theme", theme.styleRes);
        args.putParcelable("newPhoneNumber", newPhoneNumber);
        args.putBoolean("sendingRetryAllowed", sendingRetryAllowed);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final AccessTokens newPhoneNumber = getArguments().getParcelable("newPhoneNumber");
        final boolean sendingRetryAllowed = getArguments().getBoolean("sendingRetryAllowed");

        // The LoginActions lookup depends on a fragment tagged LoginTaskFragment.TAG being in the
        // same fragment manager; if none is found, null is passed.
        final ChangePhoneNumberPresenter presenter = new ChangePhoneNumberPresenter(
                this,
                (LoginActions) getFragmentManager().findFragmentByTag(LoginTaskFragment.TAG),
                newPhoneNumber,
                new LoginChecker(),
                savedInstanceState
        );
        // The retry flag read from the arguments is written into the presenter's
        // sendingRetryAllowed after construction.
        presenter.sendingRetryAllowed.set(sendingRetryAllowed);
        this.presenter = presenter;
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        final View fragmentView;
        // The theme style stored by newInstance picks the layout; any value other than this one
        // gets the second layout.
        if (getArguments().getInt("theme")
                == 2131493016) {
            FragmentMsisdnRelogCheckActivationCodeBinding binding = LayoutBinder.inflate(inflater,
                    2130968795, container);
            binding.setPresenter(presenter);
            fragmentView = binding.root;
            // Both branches set codeInput, which onViewCreated and hideKeyboard rely on.
            codeInput = binding.activationCodeField;
        } else {
            FragmentMsisdnSettingsCheckActivationCodeBinding binding =
                    LayoutBinder.inflate(inflater,
                            2130968798, container);
            binding.setPresenter(presenter);
            fragmentView = binding.root;
            codeInput = binding.codeInput;
        }
        return fragmentView;
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Input passes EditTextHelper.CharFilter first, then a LengthFilter capped at 6; for
        // example, with six characters present a seventh typed one is dropped.
        codeInput.setFilters(new InputFilter[]{new EditTextHelper.CharFilter(), new LengthFilter(6)});
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Presenter state goes into the same bundle that onCreate later passes back to the
        // presenter's constructor.
        presenter.saveState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
        presenter.onStop();
    }

    @Override
    public final void closeScreen() {
        FragmentActivity activity = getActivity();
        // After detach getActivity() returns null, so a late call does nothing.
        if (activity == null) {
            return;
        }
        activity.finish();
    }

    @Override
    public final void showSavedConfirmation() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // The activity is finished before the message is requested, and the message is
            // requested whether or not an activity was present.
            activity.finish();
        }
        ButtonLabels.showMessage(Strings.get("title.thankyou"),
                Strings.get("confirmation.newphonenumber.saved"),
                Strings.get("action.ok")
        );
    }

    @Override
    public final void goBack() {
        if (getActivity() == null) {
            return;
        }
        getActivity().onBackPressed();
    }

    @Override
    public final void hideKeyboard() {
        IoUtils.hideKeyboard(getContext(), codeInput);
        codeInput.clearFocus();
    }

    @Override
    public final void showLoading() {
        // The dialog is created on first use and then reused, so repeated showLoading calls share
        // one dialog.
        if (loadingView == null) {
            loadingView = new LoadingDialog(getActivity());
        }
        loadingView.show();
    }

    @Override
    public final void hideLoading() {
        // Does nothing if showLoading was never called.
        if (loadingView != null) {
            loadingView.hide();
        }
    }
}
