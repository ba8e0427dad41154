package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.deezer.utils.ViewUtils;

/**
 * A dialog fragment that asks the user to enter text.
 */
public final class InputTextDialogFragment extends ReasonDialogFragment
    implements OnClickListener, TextWatcher, OnEditorActionListener {

    /**
     * An interface intended to be implemented by listeners of InputTextDialogFragment.
     */
    public static interface OnTextSubmittedListener {
        /**
         * Called when text has been submitted.
         *
         * @param inputText The submitted text.
         */
        public void onTextSubmitted(String inputText);
    }

    /**
     * The EditText corresponding to the text input.
     */
    private EditText input;

    /**
     * A flag that indicates if the dialog owns a positive button.
     */
    private boolean hasPositiveButton = false;

    /**
     * A listener for the text submission.
     */
    private OnTextSubmittedListener listener;

    /**
     * A fall-back click listener for clicks other than the positive button.
     */
    private OnClickListener fallbackClickListener;

    /**
     * The minimum number of characters needed to accept the input.
     */
    private int minLength = 1;

    /**
     * The default text value
     */
    private CharSequence defaultText = "";

    /**
     * Creates a new InputTextDialogFragment.
     *
     * @param title The title (CharSequence).
     * @param positiveText The text to display in the positive button (CharSequence).
     * @param listener The listener that will be notified (InputTextDialogFragment.OnTextSubmittedListener).
     * @param requestedMinLength The minimum number of character needed to accept the input (Integer).
     * @param defaultText Default text to set when dialog is shown. (CharSequence).
     * @param inputIsNumeric True if we want the virtual keyboard to set to numeric mode
     * @return The resulting InputTextDialogFragment.
     */
    public static InputTextDialogFragment newInstance(CharSequence title, CharSequence positiveText,
                                                      OnTextSubmittedListener listener,
                                                      @Nullable Integer requestedMinLength,
                                                      @Nullable CharSequence defaultText,
                                                      boolean inputIsNumeric) {

        // Listeners are kept in fields, not in the arguments Bundle, so they do not survive the
        // fragment being recreated from saved state; the arguments do.
        final InputTextDialogFragment fragment = new InputTextDialogFragment();
        fragment.fallbackClickListener = null;
        fragment.listener = listener;
        Bundle bundle = new Bundle();
        bundle.putCharSequence("InputTextDialogFragment.title", title);
        // Message and the negative and neutral buttons are always null here, so this dialog shows
        // only a title, the input and an optional positive button.
        bundle.putCharSequence("InputTextDialogFragment.message", null);
        bundle.putCharSequence("InputTextDialogFragment.button.positive", positiveText);
        bundle.putCharSequence("InputTextDialogFragment.button.negative", null);
        bundle.putCharSequence("InputTextDialogFragment.button.neutral", null);
        bundle.putBoolean("InputTextDialogFragment.input.singleline", true);
        bundle.putBoolean("InputTextDialogFragment.input.numeric", inputIsNumeric);
        bundle.putBoolean("InputTextDialogFragment.input.disable_emoji", false);
        // Leaving the key out makes onCreateDialog fall back to a minimum length of 1.
        if (requestedMinLength != null) {
            bundle.putInt("InputTextDialogFragment.input.nb_char_min_needed", requestedMinLength);
        }
        // Leaving the key out keeps the field default, an empty text.
        if (defaultText != null) {
            bundle.putCharSequence("InputTextDialogFragment.input.default_text_value", defaultText);
        }
        fragment.setArguments(bundle);
        fragment.setCancelable(true);
        return fragment;
    }

    /**
     * Updates the state of the positive button, depending on whether the input is valid or not.
     */
    private void updatePositiveButton() {
        // Without a positive button there is nothing to enable or disable; button1 would not be
        // found.
        if (this.hasPositiveButton) {
            final boolean isValid = isInputValid();
            // android.R.id.button1 is the positive button of an AlertDialog. It only exists once
            // the dialog is shown, which is why this runs from onStart and text callbacks, not
            // from onCreateDialog.
            final Button positiveButton = (Button) getDialog().findViewById(android.R.id.button1);
            positiveButton.setEnabled(isValid);
        }
    }

    /**
     * Check if the input is valid.
     *
     * @return True if the input is valid, false otherwise.
     */
    private boolean isInputValid() {
        // Length is in chars. With minLength 3, "ab" (2) is rejected and "abc" (3) is accepted. A
        // minLength of 0 or less accepts empty input.
        if (input.getText() == null || input.getText().length() < this.minLength) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Submits the input to the listener.
     */
    private void submit() {
        if (this.listener != null) {
            // Text is read before dismiss() so the EditText still holds the value.
            this.listener.onTextSubmitted(input.getText().toString());
        }
        dismiss();
    }

    // -------------------------------------------------

    @Override
    public final void afterTextChanged(final Editable s) {
        updatePositiveButton();
    }

    @Override
    public final void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
        // do nothing
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // Negative and neutral buttons are never created by newInstance, but arguments could still
        // supply them, so other button ids go to the fall-back listener.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // Hide the soft keyboard of the host activity.
            FragmentActivity activity = getActivity();
            if (!ActivityStateUtils.isDestroyed(activity)) {
                Window activityWindow = activity.getWindow();
                activityWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            }
            submit();
        } else {
            // Other clicks don't submit but are passed on to the fall-back listener.
            if (this.fallbackClickListener != null) {
                this.fallbackClickListener.onClick(dialog, which);
            }
            // Non-positive clicks do not call dismiss() here; AlertDialog buttons close the dialog
            // on their own.
            return;
        }
    }

    @Override
    public final Dialog onCreateDialog(final Bundle savedInstanceState) {
        final Bundle args = getArguments();
        final CharSequence title = args.getCharSequence("InputTextDialogFragment.title");
        final CharSequence message = args.getCharSequence("InputTextDialogFragment.message");
        final CharSequence positiveText = args.getCharSequence("InputTextDialogFragment.button.positive");
        final CharSequence negativeText = args.getCharSequence("InputTextDialogFragment.button.negative");
        final CharSequence neutralText = args.getCharSequence("InputTextDialogFragment.button.neutral");
        // Values are read from the arguments on every creation, so they stay the same after the
        // fragment is recreated.
        this.minLength = args.getInt("InputTextDialogFragment.input.nb_char_min_needed", 1);
        // The current field value is the fallback when no default text was given.
        this.defaultText = args.getCharSequence("InputTextDialogFragment.input.default_text_value", this.defaultText);
        final boolean singleLine = args.getBoolean("InputTextDialogFragment.input.singleline", true);
        final boolean numeric = args.getBoolean("InputTextDialogFragment.input.numeric", false);
        final boolean disableEmoji = args.getBoolean("InputTextDialogFragment.input.disable_emoji", false);

        final ContextThemeWrapper context =
            new ContextThemeWrapper(getActivity(), R.style.Theme_Deezer_Dialog);

        final AlertDialog.Builder builder = new AlertDialog.Builder(context);

        if (title != null) {
            builder.setTitle(title);
        }
        if (message != null) {
            builder.setMessage(message);
        }
        if (positiveText != null) {
            // Records that button1 exists, so updatePositiveButton may look it up later.
            this.hasPositiveButton = true;
            builder.setPositiveButton(positiveText, this);
        }
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, this);
        }
        if (neutralText != null) {
            builder.setNeutralButton(neutralText, this);
        }
        // Set the view.
        final LayoutInflater inflater = LayoutInflater.from(context);
        // The view is inflated with a null parent; the layout params are set by hand just below.
        final View view = inflater.inflate(R.layout.dialog_input_text, null);
        this.input = (EditText) view.findViewById(R.id.input);

        // Apply margins around the input
        final int marginPx = ViewUtils.dpToPx(context, 16);
        // LinearLayout params assume the input's parent in dialog_input_text is a LinearLayout.
        final LinearLayout.LayoutParams params =
            new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(marginPx, marginPx, marginPx, marginPx);
        this.input.setLayoutParams(params);

        // add the default text
        this.input.setText(this.defaultText);

        if (singleLine) {
            this.input.setSingleLine();
        }
        // These input-type calls each replace the whole input type. If numeric and disableEmoji
        // are both true, the later text/visible-password type wins and numeric is lost. They also
        // run after setSingleLine, so they can override its flags.
        if (numeric) {
            this.input.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        if(disableEmoji){
            // The visible-password variation is used for its keyboard, which has no emoji panel,
            // while the text still shows.
            this.input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
        builder.setView(view);

        return builder.create();
    }

    @Override
    public final boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
        boolean handled = false;
        // Check if this is the IME for "DONE".
        if (EditorInfo.IME_ACTION_DONE == actionId && isInputValid()) {
            submit();
            handled = true;
        } else {
            // To keep watching for a right action, the event has be passed.
        }
        return handled;
    }

    @Override
    public final void onStart() {
        // The dialog window exists only after super.onStart(), so the button state and the
        // soft-input mode are set after it.
        super.onStart();
        // Set the initial state of the positive button.
        updatePositiveButton();
        // Show the soft keyboard.
        getDialog().getWindow().setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        this.input.requestFocus();
        // Listeners are added here rather than at creation. Each onStart adds the watcher again,
        // so repeated starts stack duplicate watchers; updates are idempotent, so the result is
        // the same.
        this.input.setOnEditorActionListener(this);
        this.input.addTextChangedListener(this);
    }

    @Override
    public final void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        // do nothing
    }
}
