/*
 * Dialog fragment with a title, three text buttons and a close icon, built from a custom layout.
 * newInstance stores the texts in the arguments bundle and the three click listeners in fields.
 * onCreateDialog reads the texts back and inflates the layout in a themed context. It then wires
 * each text button to call its listener, if one is set, and then dismiss. The close icon only
 * dismisses.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

public final class ThreeButtonDialogFragment extends ReasonDialogFragment {
    private ImageButton closeButton;
    private View.OnClickListener negativeListener;
    private TextView negativeButton;
    private View.OnClickListener neutralListener;
    private TextView neutralButton;
    private View.OnClickListener positiveListener;
    private TextView positiveButton;
    private TextView titleView;

    /**
     * Argument order is the title, then the positive, negative and neutral texts, then the
     * positive, negative and neutral listeners. The fragment is cancelable, so a back press
     * dismisses it without calling any listener.
     */
    public static ThreeButtonDialogFragment newInstance(CharSequence charSequence, CharSequence charSequence2, CharSequence charSequence3, CharSequence charSequence4, View.OnClickListener onClickListener, View.OnClickListener onClickListener2, View.OnClickListener onClickListener3) {
        ThreeButtonDialogFragment threeButtonDialogFragment = new ThreeButtonDialogFragment();
        threeButtonDialogFragment.positiveListener = onClickListener;
        threeButtonDialogFragment.negativeListener = onClickListener2;
        threeButtonDialogFragment.neutralListener = onClickListener3;
        Bundle bundle = new Bundle();
        bundle.putCharSequence("InputTextDialogFragment.title", charSequence);
        bundle.putCharSequence("InputTextDialogFragment.message", null);
        bundle.putCharSequence("InputTextDialogFragment.button.positive", charSequence2);
        bundle.putCharSequence("InputTextDialogFragment.button.negative", charSequence3);
        bundle.putCharSequence("InputTextDialogFragment.button.neutral", charSequence4);
        threeButtonDialogFragment.setArguments(bundle);
        threeButtonDialogFragment.setCancelable(true);
        return threeButtonDialogFragment;
    }

    /**
     * Expects the arguments that newInstance set. Without them getArguments returns null and the
     * first read throws.
     */
    public final Dialog onCreateDialog(Bundle bundle) {
        Bundle arguments = getArguments();
        CharSequence charSequence = arguments.getCharSequence("InputTextDialogFragment.title");
        arguments.getCharSequence("InputTextDialogFragment.message");
        CharSequence charSequence2 = arguments.getCharSequence("InputTextDialogFragment.button.positive");
        CharSequence charSequence3 = arguments.getCharSequence("InputTextDialogFragment.button.negative");
        CharSequence charSequence4 = arguments.getCharSequence("InputTextDialogFragment.button.neutral");
        // The dialog is themed with the style resource id given here. The layout is inflated from
        // the same themed context, so its views pick up that theme.
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(getActivity(), 2131493063);
        AlertDialog.Builder builder = new AlertDialog.Builder(contextThemeWrapper);
        View inflate = LayoutInflater.from(contextThemeWrapper).inflate(R.layout.layout_dialog_3buttons_message, null);
        this.closeButton = (ImageButton) inflate.findViewById(R.id.close_button);
        this.titleView = (TextView) inflate.findViewById(R.id.title);
        this.positiveButton = (TextView) inflate.findViewById(R.id.button_positive);
        this.neutralButton = (TextView) inflate.findViewById(R.id.button_neutral);
        this.negativeButton = (TextView) inflate.findViewById(R.id.button_negative);
        // The close icon calls getDialog().dismiss(), while the text buttons call the fragment's
        // dismiss(). On close, no listener runs.
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ThreeButtonDialogFragment.this.getDialog().dismiss();
            }
        });
        this.titleView.setText(charSequence);
        this.positiveButton.setText(charSequence2);
        // Each text button runs its listener first and only then dismisses, so the listener runs
        // while the dialog is still showing. A null listener just dismisses.
        this.positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (ThreeButtonDialogFragment.this.positiveListener != null) {
                    ThreeButtonDialogFragment.this.positiveListener.onClick(view);
                }
                ThreeButtonDialogFragment.this.dismiss();
            }
        });
        // The neutral text is the fourth argument of newInstance, and it is set here on the middle
        // button of the layout.
        this.neutralButton.setText(charSequence4);
        this.neutralButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (ThreeButtonDialogFragment.this.neutralListener != null) {
                    ThreeButtonDialogFragment.this.neutralListener.onClick(view);
                }
                ThreeButtonDialogFragment.this.dismiss();
            }
        });
        this.negativeButton.setText(charSequence3);
        this.negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (ThreeButtonDialogFragment.this.negativeListener != null) {
                    ThreeButtonDialogFragment.this.negativeListener.onClick(view);
                }
                ThreeButtonDialogFragment.this.dismiss();
            }
        });
        // The inflated layout is the whole content. No builder buttons are set, so only the
        // layout's buttons act.
        builder.setView(inflate);
        return builder.create();
    }
}
