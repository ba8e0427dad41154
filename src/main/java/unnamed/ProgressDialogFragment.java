package unnamed;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ContextThemeWrapper;

/**
 * A {@link DialogFragment} representing a progress dialog.
 */
public final class ProgressDialogFragment extends ReasonDialogFragment
    implements DialogInterface.OnClickListener {
	
	/**
     * Progress state. This is only for external usage to get whether or not the dialog
     * is dismissed for example.
     */
    public final class ProgressState {

        /**
         * Is dismiss requested ?
         */
        public boolean dismissed;

        /**
         * Holds the latest set max.
         */
        public int max;

        /**
         * Holds the latest set progress.
         */
        public int progress;

        /**
         * Dismiss the dialog. If the dialog has not been displayed yet, it will be "flagged" and
         * will be dismissed just before being displayed. If the dialog is already displayed, it
         * will then be immediately dismissed.
         */
        public void requestDismiss() {
            // The flag is set first, so onStart can still dismiss a dialog that is not yet
            // created. Later, the dismiss is posted to the main-thread handler, so this may be
            // called from any thread.
            this.dismissed = true;
            if (getDialog() != null) {
                ProgressDialogFragment.getHandler()
                        .obtainMessage(MSG_DISMISS, getDialog()).sendToTarget();
            }
        }
    }
    
    /**
     * Handler message id for progress update in dialog.
     */
    private static final int MSG_PROGRESS = 0;

    /**
     * Handler message id for max update in dialog.
     */
    private static final int MSG_MAX = 1;

    /**
     * Handler message id controlling dismiss in dialog.
     */
    private static final int MSG_DISMISS = 2;

    /**
     * Handler associated with the progress dialog issued from the only thread which is allowed,
     * that is, the UI thread.
     */
    private static Handler handler =
        new Handler(Looper.getMainLooper()) { // beware of the static ownership
            // The Handler is static and bound to the main looper. Messages carry the
            // ProgressDialog in obj, and all UI changes happen on the UI thread.
            @Override
            public void handleMessage(final Message msg) {
                switch (msg.what) {
                    case MSG_PROGRESS:
                        final ProgressDialog progressUpdate = (ProgressDialog) msg.obj;
                        progressUpdate.setProgress(msg.arg1);
                        break;

                    case MSG_MAX:
                        final ProgressDialog maxUpdate = (ProgressDialog) msg.obj;
                        // A max of 0 or less switches to indeterminate mode instead of setting
                        // max.
                        if (msg.arg1 > 0) {
                            maxUpdate.setIndeterminate(false);
                            maxUpdate.setMax(msg.arg1);
                        } else {
                            maxUpdate.setIndeterminate(true);
                        }
                        break;

                    case MSG_DISMISS:
                        final ProgressDialog del = (ProgressDialog) msg.obj;
                        del.dismiss();
                        break;
                    default:
                        break;
                }
            }
        };

    /**
     * Get the unique handler instance to post messages from other threads.
     * 
     * @return The associated handler (Handler).
     */
    public static Handler getHandler() {
        return handler;
    }

    /**
     * The cancel listener.
     */
    private OnCancelListener cancelListener;

    /**
     * The current progression.
     */
    public ProgressState progressState = new ProgressState();

    /**
     * Create a new instance of the progress dialog.
     * 
     * @param message The message to display in the dialog (CharSequence).
     * @param isHorizontalBar Is the dialog content a horizontal progress bar ? (boolean)
     * @param indeterminate Is the dialog content indeterminate ? (boolean)
     * @param isCancelable Is the dialog cancellable ? (boolean)
     * @param cancelListener The listener notified when the dialog is cancelled.
     * @return The resulting dialog fragment.
     */
    public static ProgressDialogFragment newInstance(final CharSequence message,
        final boolean isHorizontalBar, final boolean indeterminate, final boolean isCancelable,
        final OnCancelListener cancelListener) {
        
        final ProgressDialogFragment fragment =
            new ProgressDialogFragment();
        fragment.cancelListener = cancelListener;
        final Bundle bundle = new Bundle();
        // Title is always null and the initial max is 0, so creation starts indeterminate until a
        // max is known.
        bundle.putCharSequence("ProgressDialogFragment.title", null);
        bundle.putCharSequence("ProgressDialogFragment.message", message);
        
        bundle.putBoolean("ProgressDialogFragment.progress.type.bar", isHorizontalBar);
        bundle.putBoolean("ProgressDialogFragment.progress.state", indeterminate);
        bundle.putInt("ProgressDialogFragment.progress.max", 0);
        bundle.putBoolean("ProgressDialogFragment.cancelable", isCancelable);
        
        fragment.setArguments(bundle);
        // The fragment itself is never cancelable. Cancelling is offered only through the optional
        // negative button, which calls dialog.cancel().
        fragment.setCancelable(false);
        return fragment;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            // cancel() triggers the OnCancelListener attached in onStart and closes the dialog.
            dialog.cancel();
        }
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        // Build the dialog content
        final Bundle parameters = getArguments();
        
        final CharSequence title = parameters.getCharSequence("ProgressDialogFragment.title");
        final CharSequence message = parameters.getCharSequence("ProgressDialogFragment.message");
        final boolean isHorizontalBar =
            parameters.getBoolean("ProgressDialogFragment.progress.type.bar");
        final boolean indeterminate =
            parameters.getBoolean("ProgressDialogFragment.progress.state");
        final int maxValue = parameters.getInt("ProgressDialogFragment.progress.max");
        final boolean isCancelable = parameters.getBoolean("ProgressDialogFragment.cancelable", false);

        final ContextThemeWrapper context =
            new ContextThemeWrapper(getActivity(), R.style.Theme_Deezer_Dialog);
        final ProgressDialog dialog = new ProgressDialog(context);
        // Back and outside touches never cancel; only the button can.
        dialog.setCancelable(false);
        
        if (title != null) {
            dialog.setTitle(title);
        }
        if (message != null) {
            dialog.setMessage(message);
        }
        dialog.setProgressStyle(isHorizontalBar ? ProgressDialog.STYLE_HORIZONTAL
            : ProgressDialog.STYLE_SPINNER);
        // This is indeterminate when requested or when no positive max is known. For example, max
        // 0 forces indeterminate even if false was passed.
        dialog.setIndeterminate(indeterminate || maxValue <= 0);
        if (maxValue > 0) {
            dialog.setMax(maxValue);
        }
        
        if (isCancelable) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, ButtonLabels.CANCEL, this);
        }
        
        return dialog;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.support.v4.app.DialogFragment#onStart()
     */
    @Override
    public void onStart() {
        super.onStart();
        final ProgressDialog dialog = (ProgressDialog) getDialog();
        if (this.cancelListener != null) {
            // The listener is set here because it is a field, not an argument, and must be on the
            // live dialog before any cancel.
            dialog.setOnCancelListener(this.cancelListener);
        }
        // Progress state recorded before the dialog existed is applied here. A positive max
        // restores determinate mode with the saved progress.
        if (this.progressState.max > 0) {
            dialog.setIndeterminate(false);
            dialog.setMax(this.progressState.max);
            dialog.setProgress(this.progressState.progress);
        }
        // A dismiss requested before the dialog was shown is honoured here, so it is not lost.
        if (this.progressState.dismissed) {
            dialog.dismiss();
        }
    }
}
