package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import deezer.android.app.DZMidlet;

/**
 * Button labels and short messages shown over whatever screen is up.
 */
public final class ButtonLabels {
    public static final CharSequence CANCEL = Strings.get("action.cancel");
    public static final CharSequence YES = Strings.get("action.yes");
    public static final CharSequence RETRY = Strings.get("action.retry");
    /** The buttons of a question that ends the session: quit the app, or log out. */
    public static final CharSequence POSITIVE_LABEL = Strings.get("action.quit");
    public static final CharSequence NEGATIVE_LABEL = Strings.get("action.logout");

    /**
     * The labels of the three launch buttons, in their order on screen, as the server's launch
     * information last set them (see {@link #set}); null before it did.
     */
    static volatile CharSequence[] launchLabels;

    private ButtonLabels() {
    }

    /**
     * Makes these the labels of the three launch buttons.
     */
    public static void set(CharSequence first, CharSequence second, CharSequence third) {
        launchLabels = new CharSequence[]{first, second, third};
    }

    /**
     * Shows the text in a toast from any thread; a long toast when longDuration is set.
     */
    public static void showToast(final CharSequence text, final boolean longDuration) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(DZMidlet.instance, text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows a message with an OK button over the screen in front, from any thread; a null title
     * shows none.
     */
    public static void showAlert(final CharSequence title, final CharSequence message) {
        ScreenStack.runInFront(new ScreenStack.Action() {
            @Override
            public void run(Activity front) {
                new AlertDialog.Builder(front)
                        .setTitle(title)
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok, null)
                        .show();
            }
        });
    }

    /**
     * Asks a question over the screen in front (at start, over the first screen once it is up).
     * The listener gets the button pressed; with a null neutral label there are two buttons. The
     * question must be answered: back does not dismiss it.
     */
    public static void showDialog(final CharSequence message, final CharSequence positive, final CharSequence negative,
            final CharSequence neutral, final DialogInterface.OnClickListener listener) {
        ScreenStack.runInFront(new ScreenStack.Action() {
            @Override
            public void run(Activity front) {
                AlertDialog.Builder builder = new AlertDialog.Builder(front)
                        .setMessage(message)
                        .setCancelable(false)
                        .setPositiveButton(positive, listener)
                        .setNegativeButton(negative, listener);
                if (neutral != null) {
                    builder.setNeutralButton(neutral, listener);
                }
                builder.show();
            }
        });
    }

    /**
     * Shows a progress dialog with the label over the screen in front, from any thread (at start,
     * over the first screen once it is up). The state it returns dismisses the dialog, also before
     * it shows.
     */
    public static ProgressDialogFragment.ProgressState showProgress(final CharSequence label) {
        final ProgressDialogFragment dialog = ProgressDialogFragment.newInstance(label, false, true, false, null);
        ScreenStack.runInFront(new ScreenStack.Action() {
            @Override
            public void run(Activity front) {
                if (front instanceof FragmentActivity) {
                    dialog.show(((FragmentActivity) front).getSupportFragmentManager(), "progress");
                }
            }
        });
        return dialog.progressState;
    }

    /**
     * Asks the user to confirm with yes or cancel, over the screen in front. The listener gets the
     * button pressed.
     */
    public static void showConfirmation(CharSequence message, DialogInterface.OnClickListener listener) {
        showDialog(message, YES, CANCEL, null, listener);
    }
}
