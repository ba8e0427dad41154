/*
 * Shows a dialog with a title, a description, a confirm button and an optional cancel button, and
 * runs caller-supplied listeners on them. The factories keep the texts in the arguments Bundle,
 * while the listeners are held in plain fields. onCreateDialog inflates the layout from
 * getLayoutResId, then calls bindViews before bindArguments, because binding writes into the views
 * just found. Subclasses can swap the layout and either step through these protected methods.
 * Button clicks run their listener and then dismiss; cancelling by other means is forwarded to the
 * cancel-dismiss listener.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

public class ConfirmOrCancelDialogFragment extends ReasonDialogFragment {

    /**
     * Keys under which createArguments stores the texts and bindArguments reads them back.
     */
    @NonNull
    protected static final String ARG_TITLE = "ConfirmOrCancelDialogFragment.title";
    @NonNull
    protected static final String ARG_DESCRIPTION = "ConfirmOrCancelDialogFragment.description";
    @NonNull
    protected static final String ARG_CONFIRM_BTN_TEXT = "ConfirmOrCancelDialogFragment.confirmButton";
    @NonNull
    protected static final String ARG_CANCEL_BTN_TEXT = "ConfirmOrCancelDialogFragment.cancelButton";

    @NonNull
    private TextView titleView;
    @NonNull
    private TextView descriptionView;
    @NonNull
    private TextView confirmButton;
    /**
     * Null when the layout has no btn_cancel view; bindArguments checks for that.
     */
    @Nullable
    private TextView cancelButton;
    /**
     * Set only by the factory and kept outside the arguments Bundle, so a fragment rebuilt by the
     * system from its arguments has no listener; this is why the click handler still checks for
     * null.
     */
    @NonNull
    View.OnClickListener confirmListener;
    @Nullable
    private View.OnClickListener cancelListener;
    /**
     * Called from onCancel, that is, when the dialog is cancelled rather than closed through a
     * button.
     */
    @Nullable
    private DialogInterface.OnCancelListener cancelDismissListener;
    /**
     * Read in bindArguments, so it only takes effect when set before onCreateDialog runs.
     */
    public boolean centerText;

    /**
     * Null button texts are stored as null; bindArguments then reads null back, and for the cancel
     * label that hides the button.
     */
    protected static Bundle createArguments(CharSequence title, CharSequence description, @Nullable CharSequence confirmButtonText, @Nullable CharSequence cancelButtonText) {
        Bundle args = new Bundle();
        args.putCharSequence(ARG_TITLE, title);
        args.putCharSequence(ARG_DESCRIPTION, description);
        args.putCharSequence(ARG_CONFIRM_BTN_TEXT, confirmButtonText);
        args.putCharSequence(ARG_CANCEL_BTN_TEXT, cancelButtonText);
        return args;
    }

    /**
     * Short form without a cancel button: the null cancel label makes bindArguments hide it, and
     * both cancel listeners stay null.
     */
    public static ConfirmOrCancelDialogFragment newInstance(CharSequence title, CharSequence description, CharSequence confirmButtonLabel, @NonNull View.OnClickListener confirmListener) {
        return newInstance(title, description, null, confirmButtonLabel, null, confirmListener, null);
    }

    /**
     * The cancel label comes before the confirm label here, while createArguments takes confirm
     * before cancel.
     */
    public static ConfirmOrCancelDialogFragment newInstance(CharSequence title,
                                                            CharSequence description,
                                                            @Nullable CharSequence cancelButtonLabel,
                                                            CharSequence confirmButtonLabel,
                                                            @Nullable View.OnClickListener cancelListener,
                                                            @NonNull View.OnClickListener confirmListener,
                                                            @Nullable DialogInterface.OnCancelListener cancelDismissListener) {
        ConfirmOrCancelDialogFragment fragment = new ConfirmOrCancelDialogFragment();
        fragment.setCancelable(true);
        fragment.confirmListener = confirmListener;
        fragment.cancelListener = cancelListener;
        fragment.cancelDismissListener = cancelDismissListener;
        fragment.setArguments(createArguments(title, description, confirmButtonLabel, cancelButtonLabel));
        return fragment;
    }

    @LayoutRes
    protected int getLayoutResId() {
        return R.layout.dialog_confirmation;
    }

    /**
     * Expects the Bundle built by createArguments; onCreateDialog passes getArguments, so the
     * fragment must have arguments set, as the factories do.
     */
    protected void bindArguments(@NonNull Bundle args) {
        CharSequence title = args.getCharSequence(ARG_TITLE);
        CharSequence description = args.getCharSequence(ARG_DESCRIPTION);
        CharSequence confirmButtonText = args.getCharSequence(ARG_CONFIRM_BTN_TEXT);
        CharSequence cancelButtonText = args.getCharSequence(ARG_CANCEL_BTN_TEXT);

        titleView.setText(title);
        descriptionView.setText(description);
        if (centerText) {
            titleView.setGravity(Gravity.CENTER);
            descriptionView.setGravity(Gravity.CENTER);
        }

        // The cancel button appears only when the layout has one and its label is non-empty; an
        // empty or null label hides it with GONE, so it takes no space.
        if (cancelButton != null) {
            if (!TextUtils.isEmpty(cancelButtonText)) {
                cancelButton.setText(cancelButtonText);
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener runs first, then the dialog is dismissed; a dismiss does
                        // not go through onCancel, so cancelDismissListener is not called for
                        // button clicks.
                        if (cancelListener != null) {
                            cancelListener.onClick(v);
                        }
                        getDialog().dismiss();
                    }
                });
            } else {
                cancelButton.setVisibility(View.GONE);
            }
        }

        confirmButton.setText(confirmButtonText);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmListener != null) {
                    confirmListener.onClick(v);
                }
                getDialog().dismiss();
            }
        });
    }

    /**
     * Override point for subclass layouts; a layout without btn_cancel leaves cancelButton null.
     */
    protected void bindViews(@NonNull final View view) {
        titleView = (TextView) view.findViewById(R.id.lbl_title);
        descriptionView = (TextView) view.findViewById(R.id.lbl_description);
        cancelButton = (TextView) view.findViewById(R.id.btn_cancel);
        confirmButton = (TextView) view.findViewById(R.id.btn_confirm);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (cancelDismissListener != null) {
            cancelDismissListener.onCancel(dialog);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ContextThemeWrapper context = new ContextThemeWrapper(getActivity(), R.style.Theme_Dialog);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // A subclass may return another layout here; it must still provide the views that
        // bindViews looks up and bindArguments writes into.
        View view = LayoutInflater.from(context).inflate(getLayoutResId(), null);

        bindViews(view);
        bindArguments(getArguments());

        builder.setView(view);

        return builder.create();
    }
}
