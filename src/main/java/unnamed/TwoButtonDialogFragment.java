/*
 * Dialog fragment with a title, a message, two text buttons and a close icon, built from a custom
 * layout. newInstance puts the four texts in the arguments bundle and keeps the two click
 * listeners in fields. onCreateDialog reads the texts back and inflates the layout in a themed
 * context. It then wires each button to call its listener, when present, and then dismiss. The
 * close icon dismisses without calling any listener.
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

public final class TwoButtonDialogFragment extends ReasonDialogFragment {
    private ImageButton closeButton;
    private View.OnClickListener negativeListener;
    private TextView negativeButton;
    private TextView messageView;
    private View.OnClickListener positiveListener;
    private TextView positiveButton;
    private TextView titleView;

    /**
     * Argument order is the title, message, positive text and negative text, then the positive and
     * negative listeners. The dialog is cancelable, so a back press closes it with no listener
     * called.
     */
    public static TwoButtonDialogFragment newInstance(CharSequence charSequence, CharSequence charSequence2, CharSequence charSequence3, CharSequence charSequence4, View.OnClickListener onClickListener, View.OnClickListener onClickListener2) {
        TwoButtonDialogFragment twoButtonDialogFragment = new TwoButtonDialogFragment();
        twoButtonDialogFragment.positiveListener = onClickListener;
        twoButtonDialogFragment.negativeListener = onClickListener2;
        Bundle bundle = new Bundle();
        bundle.putCharSequence("InputTextDialogFragment.title", charSequence);
        bundle.putCharSequence("InputTextDialogFragment.message", charSequence2);
        bundle.putCharSequence("InputTextDialogFragment.button.positive", charSequence3);
        bundle.putCharSequence("InputTextDialogFragment.button.negative", charSequence4);
        twoButtonDialogFragment.setArguments(bundle);
        twoButtonDialogFragment.setCancelable(true);
        return twoButtonDialogFragment;
    }

    /**
     * Needs the bundle from newInstance; with no arguments, getArguments is null and the first
     * read throws.
     */
    public final Dialog onCreateDialog(Bundle bundle) {
        Bundle arguments = getArguments();
        CharSequence charSequence = arguments.getCharSequence("InputTextDialogFragment.title");
        CharSequence charSequence2 = arguments.getCharSequence("InputTextDialogFragment.message");
        CharSequence charSequence3 = arguments.getCharSequence("InputTextDialogFragment.button.positive");
        CharSequence charSequence4 = arguments.getCharSequence("InputTextDialogFragment.button.negative");
        // The style resource id themes both the AlertDialog and the inflated views, because both
        // use this wrapper.
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(getActivity(), 2131493063);
        AlertDialog.Builder builder = new AlertDialog.Builder(contextThemeWrapper);
        View inflate = LayoutInflater.from(contextThemeWrapper).inflate(R.layout.layout_dialog_2buttons_message, null);
        this.closeButton = (ImageButton) inflate.findViewById(R.id.close_button);
        this.titleView = (TextView) inflate.findViewById(R.id.title);
        this.messageView = (TextView) inflate.findViewById(R.id.message);
        this.positiveButton = (TextView) inflate.findViewById(R.id.button_positive);
        this.negativeButton = (TextView) inflate.findViewById(R.id.button_negative);
        // The close icon goes through getDialog().dismiss(), unlike the buttons, which call the
        // fragment's dismiss().
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                TwoButtonDialogFragment.this.getDialog().dismiss();
            }
        });
        this.titleView.setText(charSequence);
        this.messageView.setText(charSequence2);
        this.positiveButton.setText(charSequence3);
        this.positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // A null listener here is skipped and the dialog still dismisses.
                if (TwoButtonDialogFragment.this.positiveListener != null) {
                    TwoButtonDialogFragment.this.positiveListener.onClick(view);
                }
                TwoButtonDialogFragment.this.dismiss();
            }
        });
        this.negativeButton.setText(charSequence4);
        // Same order as the positive button: the listener runs first, and the dialog closes
        // afterwards.
        this.negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (TwoButtonDialogFragment.this.negativeListener != null) {
                    TwoButtonDialogFragment.this.negativeListener.onClick(view);
                }
                TwoButtonDialogFragment.this.dismiss();
            }
        });
        // Only the inflated layout's buttons act; the builder sets no buttons of its own.
        builder.setView(inflate);
        return builder.create();
    }
}
