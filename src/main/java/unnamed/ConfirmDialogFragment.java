/*
 * Shows a full-screen confirmation dialog with undo and continue buttons. onCreate builds a
 * component from a FragmentCacheComponent builder bound to the activity. The continue button hands
 * that component to a LogoutDeepLink, runs it through the UrlHandler for the context, and
 * dismisses the dialog. Undo only dismisses the dialog. onStart stretches the window to match its
 * parent and gives it a transparent background.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class ConfirmDialogFragment extends DialogFragment {
    /**
     * The simple class name, usable as the tag when showing this dialog.
     */
    public static final String TAG = ConfirmDialogFragment.class.getSimpleName();

    private Component component;
    private MsisdnLogoutDialogBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentCacheComponent.Builder builder = new FragmentCacheComponent.Builder(getActivity());
        builder.listenerBuilder = new FragmentCacheModule();
        // The component is built in onCreate and kept for the continue button's deep link.
        component = builder.build();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = LayoutBinder.inflate(inflater, 2130968713, container);
        return binding.root;
    }

    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();
        // getDialog returns null when the fragment is not shown as a dialog, and getWindow can
        // also be null; in either case the window is left as it is.
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.MATCH_PARENT);
                // A ColorDrawable with colour 0 is fully transparent, so only the inflated layout
                // is drawn.
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.undoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // dismissAllowingStateLoss lets undo close the dialog even after the state has
                // been saved, where dismiss would throw.
                ConfirmDialogFragment.this.dismissAllowingStateLoss();
            }
        });
        binding.continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // getHandler is static: the factory variable only names its class.
                UrlHandler.Factory factory = null;
                UrlHandler urlHandler = factory.getHandler(getContext());
                LogoutDeepLink logoutDeepLink = new LogoutDeepLink(component);
                urlHandler.setDeepLink(logoutDeepLink).execute();
                // The dialog is dismissed only after the deep link has been executed.
                ConfirmDialogFragment.this.dismiss();
            }
        });
    }
}
