package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

/**
 * A dialog that asks the user to enter a comment.
 */
public final class RatingCommentDialogFragment extends ReasonDialogFragment implements TextWatcher, OnEditorActionListener {

    /**
     * The UI close button
     */
    private ImageButton closeButton;

    /**
     * The UI comment input
     */
    private EditText commentInput;

    /**
     * The UI message
     */
    private TextView messageView;

    /**
     * The UI title
     */
    private TextView titleView;

    /**
     * The UI cancel
     */
    private TextView cancelButton;

    /**
     * The UI submit
     */
    private TextView submitButton;

    /**
     * The listener
     */
    private RatingCommentListener listener;

    /**
     * The cancel listener
     */
    private View.OnClickListener cancelListener;

    /**
     * A flag that is currently never read.
     */
    private boolean hasPendingSubmit = false;

    /**
     * Whether the listener has already been told that the user began typing.
     */
    private boolean hasNotifiedTyping;

    /**
     * Creates a new RatingCommentDialogFragment.
     *
     * @param title            The title (CharSequence).
     * @param message          The message (CharSequence)
     * @param positiveText     The text to display in the positive button (CharSequence).
     * @param negativeText     The text to display in the negative button (CharSequence).
     * @param listener         The listener that will be notified (RatingCommentDialogFragment.RatingCommentListener).
     * @param onClickListener  The listener notified when the cancel button is clicked
     * @return The resulting RatingCommentDialogFragment.
     */
    public static RatingCommentDialogFragment newInstance(CharSequence title, CharSequence message, CharSequence positiveText, CharSequence negativeText,
                                                          RatingCommentListener listener, View.OnClickListener onClickListener) {

        // The listener and cancel listener live in fields and are lost if the fragment is
        // recreated from saved state.
        final RatingCommentDialogFragment fragment = new RatingCommentDialogFragment();
        fragment.listener = listener;
        fragment.cancelListener = onClickListener;
        Bundle bundle = new Bundle();
        // This reuses InputTextDialogFragment's key names. Both the writer and the reader below
        // must use the same strings.
        bundle.putCharSequence("InputTextDialogFragment.title", title);
        bundle.putCharSequence("InputTextDialogFragment.message", message);
        bundle.putCharSequence("InputTextDialogFragment.button.positive", positiveText);
        bundle.putCharSequence("InputTextDialogFragment.button.negative", negativeText);
        fragment.setArguments(bundle);
        fragment.setCancelable(true);
        return fragment;
    }

    /**
     * Updates the state of the submit button, depending on whether the comment is empty or not.
     */
    private void updateSubmitState() {
        if (this.submitButton != null) {
            // This is only reached once the views exist; before onCreateDialog, submitButton is
            // null and the call is a no-op.
            final boolean isValid = isCommentEmpty() == false;
            this.submitButton.setEnabled(isValid);
        }
    }

    /**
     * Check if the comment is empty.
     *
     * @return True if the comment is empty, false otherwise.
     */
    private boolean isCommentEmpty() {
        // Whitespace counts as content, so a comment of only spaces enables submit.
        return commentInput.getText() == null || commentInput.getText().length() == 0;
    }

    /**
     * Submits the input to the listener.
     */
    private void submit() {
        if (this.listener != null) {
            // Text is read before dismiss() while the EditText is still attached.
            this.listener.onSubmit(commentInput.getText().toString());
        }
        dismiss();
    }

    // -------------------------------------------------

    @Override
    public final void afterTextChanged(final Editable s) {
        updateSubmitState();
    }

    @Override
    public final void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
    }

    @Override
    public final Dialog onCreateDialog(final Bundle savedInstanceState) {
        final Bundle args = getArguments();
        final CharSequence title = args.getCharSequence("InputTextDialogFragment.title");
        final CharSequence message = args.getCharSequence("InputTextDialogFragment.message");
        final CharSequence positiveText = args.getCharSequence("InputTextDialogFragment.button.positive");
        final CharSequence negativeText = args.getCharSequence("InputTextDialogFragment.button.negative");

        final ContextThemeWrapper context =
                new ContextThemeWrapper(getActivity(), R.style.DZAlertDialogSmallWother);

        final AlertDialog.Builder builder = new AlertDialog.Builder(context);

        // Set the view.
        final LayoutInflater inflater = LayoutInflater.from(context);
        // The layout provides its own title, message and buttons, so the builder gets no title or
        // buttons.
        final View view = inflater.inflate(R.layout.fragment_rating_comment_dialog, null);

        // Find views
        this.closeButton = (ImageButton) view.findViewById(R.id.btn_close_fgt_rating_comment);
        this.commentInput = (EditText) view.findViewById(R.id.et_your_comments_rating_comment);
        // The watcher is registered here and again in onStart, so each text change reaches this
        // fragment at least twice. That is harmless because the updates are idempotent and
        // onFirstInput is guarded by hasNotifiedTyping.
        this.commentInput.addTextChangedListener(this);
        this.messageView = (TextView) view.findViewById(R.id.tv_apply_to_us_rating_comment);
        this.titleView = (TextView) view.findViewById(R.id.title_fgt_rating_comment);
        this.cancelButton = (TextView) view.findViewById(R.id.btn_cancel_fgt_rating_comment);
        this.submitButton = (TextView) view.findViewById(R.id.btn_submit_fgt_rating_comment);

        // setup views
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button dismisses without calling the listener or cancelListener.
                getDialog().dismiss();
            }
        });
        this.commentInput.setHint(Strings.get("apprating.placeholder.youcomments"));
        this.messageView.setText(message);
        this.titleView.setText(title);
        this.cancelButton.setText(negativeText);
        this.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel listener is called before the dialog is dismissed.
                if (cancelListener != null) {
                    cancelListener.onClick(v);
                }
                getDialog().dismiss();
            }
        });
        this.submitButton.setText(positiveText);
        this.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hide the soft keyboard before submitting.
                getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                submit();
            }
        });
        // Reset on each creation, so a recreated dialog reports first input again.
        this.hasNotifiedTyping = false;

        builder.setView(view);
        return builder.create();
    }

    @Override
    public final boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
        boolean handled = false;
        // Check if this is the IME for "DONE".
        if (EditorInfo.IME_ACTION_DONE == actionId && isCommentEmpty() == false) {
            submit();
            handled = true;
        } else {
            // To keep watching for a right action, the event has be passed.
        }
        return handled;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Set the initial state of the submit button.
        updateSubmitState();
        // Show the soft keyboard.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.commentInput.setOnEditorActionListener(this);
        this.commentInput.addTextChangedListener(this);
    }

    @Override
    public final void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        // Fires once per dialog creation, on the first text change, including deletions or
        // programmatic changes.
        if (!this.hasNotifiedTyping && this.listener != null) {
            this.listener.onFirstInput();
            this.hasNotifiedTyping = true;
        }
    }

    /**
     * An interface intended to be implemented by listeners of RatingCommentDialogFragment.
     */
    public static interface RatingCommentListener {
        /**
         * Called when text has been submitted.
         *
         * @param inputText The submitted text.
         */
        public void onSubmit(String inputText);

        /**
         * Called when the user first types into the comment field
         */
        public void onFirstInput();

    }
}
