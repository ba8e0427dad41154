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
     * Tells of a failure in a long toast; the title, when given, comes before the message.
     */
    public static void showError(final CharSequence title, final CharSequence message) {
        showToast(title == null ? message : title + "\n" + message, true);
    }

    /**
     * Shows a message with an OK button over the screen in front, from any thread; a null title
     * shows none.
     */
    public static void showAlert(final CharSequence title, final CharSequence message) {
        showDialog(title, message);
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
     * Asks a question with a title over the screen in front; the listener gets the button pressed.
     * The kind of dialog (the first value) is the alert kind this build has.
     */
    public static void show(int kind, final CharSequence title, final CharSequence message, final CharSequence positive,
            final CharSequence negative, final DialogInterface.OnClickListener listener) {
        ScreenStack.runInFront(new ScreenStack.Action() {
            @Override
            public void run(Activity front) {
                new AlertDialog.Builder(front).setTitle(title).setMessage(message).setCancelable(false)
                        .setPositiveButton(positive, listener).setNegativeButton(negative, listener).show();
            }
        });
    }

    /**
     * Shows a progress dialog with the label over the screen in front, from any thread (at start,
     * over the first screen once it is up). The state it returns dismisses the dialog, also before
     * it shows.
     */
    public static ProgressDialogFragment.ProgressState showProgress(final CharSequence label) {
        return showProgress(label, false);
    }

    /**
     * Asks the user to confirm with yes or cancel, over the screen in front. The listener gets the
     * button pressed.
     */
    public static void showConfirmation(CharSequence message, DialogInterface.OnClickListener listener) {
        showDialog(message, YES, CANCEL, null, listener);
    }

    /** The buttons of a choice: take the picked entry, or pick none. */
    public static final CharSequence POSITIVE = Strings.get("action.ok");
    public static final CharSequence NEGATIVE = CANCEL;

    /**
     * The same as {@link #showProgress(CharSequence)}; a cancelable progress also has a cancel
     * button, which only closes the dialog.
     */
    public static ProgressDialogFragment.ProgressState showProgress(final CharSequence label, boolean cancelable) {
        return show(ProgressDialogFragment.newInstance(label, false, true, cancelable, null));
    }

    /**
     * Shows a progress dialog with a cancel button over the screen in front, from any thread; the
     * listener is told when the user cancels.
     */
    public static DialogHolder.Handle showLoading(final CharSequence label, DialogInterface.OnCancelListener cancelListener) {
        return new DialogHolder.Handle(show(ProgressDialogFragment.newInstance(label, false, true, true, cancelListener)));
    }

    private static ProgressDialogFragment.ProgressState show(final ProgressDialogFragment dialog) {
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
     * Asks the user to pick one of the provider's entries over the screen in front, and waits for
     * the answer: the index of the entry picked with the positive button, or -1 when the user
     * picked none (negative button). It blocks, so it must not run on the main thread (there it
     * answers -1 at once).
     */
    public static int showChoice(final CharSequence message, final CharSequence positive, final CharSequence negative,
            final AbstractChoicesProvider<?> choices) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return -1;
        }
        final java.util.concurrent.CountDownLatch answered = new java.util.concurrent.CountDownLatch(1);
        final int[] choice = {-1};
        ScreenStack.runInFront(new ScreenStack.Action() {
            @Override
            public void run(Activity front) {
                choices.init(front);
                choices.refresh();
                final int[] checked = {choices.getSelectedPosition()};
                new AlertDialog.Builder(front)
                        .setTitle(message)
                        .setCancelable(false)
                        .setSingleChoiceItems(choices.adapter, checked[0], new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                checked[0] = which;
                            }
                        })
                        .setPositiveButton(positive, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                choice[0] = checked[0];
                                answered.countDown();
                            }
                        })
                        .setNegativeButton(negative, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                answered.countDown();
                            }
                        })
                        .show();
            }
        });
        try {
            answered.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return -1;
        }
        return choice[0];
    }

    /**
     * Lets the user pick one of the provider's entries in a dialog over the screen in front, with
     * a filter field when the provider can filter; the listener gets the position picked.
     */
    public static void showChoiceDialog(final CharSequence title, final boolean cancelable,
            final AbstractChoicesProvider<?> choices, final DialogInterface.OnClickListener listener) {
        ScreenStack.runInFront(new ScreenStack.Action() {
            @Override
            public void run(Activity front) {
                if (front instanceof android.support.v4.app.FragmentActivity) {
                    SingleChoiceAlertDialogFragment.newInstance(title, null, cancelable, true, null, null, null,
                            choices, listener).show(((android.support.v4.app.FragmentActivity) front)
                            .getSupportFragmentManager(), "choice");
                }
            }
        });
    }

    /**
     * Lets the user pick one of the provider's entries over the screen in front, or press the
     * neutral button (its label); the listener gets the position picked or the button.
     */
    public static void showDialog(final CharSequence title, final CharSequence neutral,
            final AbstractChoicesProvider<?> choices, final DialogInterface.OnClickListener listener) {
        ScreenStack.runInFront(new ScreenStack.Action() {
            @Override
            public void run(Activity front) {
                if (front instanceof android.support.v4.app.FragmentActivity) {
                    SingleChoiceAlertDialogFragment.newInstance(title, null, true, false, null, NEGATIVE, neutral,
                            choices, listener).show(((android.support.v4.app.FragmentActivity) front)
                            .getSupportFragmentManager(), "choice");
                }
            }
        });
    }

    /** Shows the text in a short toast, from any thread. */
    public static void showToast(CharSequence text) {
        showToast(text, false);
    }

    /** Shows the text in a toast, from any thread; a long one when longDuration is set. */
    public static void show(CharSequence text, boolean longDuration) {
        showToast(text, longDuration);
    }

    /** Tells the user something (a failure, a missing network) in a toast, from any thread. */
    public static void showMessage(CharSequence text, boolean longDuration) {
        showToast(text, longDuration);
    }

    /**
     * Tells the user something over the screen in front, with a title when it is not null and
     * one button that closes it.
     */
    public static void showDialog(final CharSequence title, final CharSequence message) {
        ScreenStack.runInFront(new ScreenStack.Action() {
            @Override
            public void run(Activity front) {
                new AlertDialog.Builder(front).setTitle(title).setMessage(message)
                        .setPositiveButton(Strings.get("action.ok"), null).show();
            }
        });
    }

    /**
     * Tells the user something over the screen in front, with a title and one button of the label
     * that closes it.
     */
    public static void showDialog(final CharSequence title, final CharSequence message, final CharSequence button) {
        ScreenStack.runInFront(new ScreenStack.Action() {
            @Override
            public void run(Activity front) {
                new AlertDialog.Builder(front).setTitle(title).setMessage(message)
                        .setPositiveButton(button, null).show();
            }
        });
    }

    /** The same as {@link #showDialog(CharSequence, CharSequence, CharSequence)}. */
    public static void showMessage(CharSequence title, CharSequence message, CharSequence button) {
        showDialog(title, message, button);
    }

    /** The same as {@link #showChoiceDialog}. */
    public static void showSingleChoice(CharSequence title, boolean cancelable, AbstractChoicesProvider<?> choices,
                                        DialogInterface.OnClickListener listener) {
        showChoiceDialog(title, cancelable, choices, listener);
    }

    /**
     * Asks the user to confirm (yes or cancel) over the screen in front, with a title when it is
     * not null. The listener gets the button pressed.
     */
    public static void showConfirmDialog(final CharSequence title, final CharSequence message,
                                         final DialogInterface.OnClickListener listener) {
        ScreenStack.runInFront(new ScreenStack.Action() {
            @Override
            public void run(Activity front) {
                new AlertDialog.Builder(front).setTitle(title).setMessage(message)
                        .setPositiveButton(YES, listener).setNegativeButton(CANCEL, listener).show();
            }
        });
    }

    /**
     * Asks the user to confirm over the screen in front, with the negative and positive buttons'
     * texts; each button hands itself to its listener, and going back runs the cancel listener.
     */
    public static void showConfirmDialog(final CharSequence title, final CharSequence message,
                                         final CharSequence negative, final CharSequence positive,
                                         final android.view.View.OnClickListener onNegative,
                                         final android.view.View.OnClickListener onPositive,
                                         final DialogInterface.OnCancelListener onCancel) {
        ScreenStack.runInFront(new ScreenStack.Action() {
            @Override
            public void run(Activity front) {
                DialogInterface.OnClickListener buttons = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        android.view.View button = ((AlertDialog) dialog).getButton(which);
                        (which == DialogInterface.BUTTON_POSITIVE ? onPositive : onNegative).onClick(button);
                    }
                };
                new AlertDialog.Builder(front).setTitle(title).setMessage(message)
                        .setNegativeButton(negative, buttons).setPositiveButton(positive, buttons)
                        .setOnCancelListener(onCancel).show();
            }
        });
    }

    /** Asks the user for a number (an age) over the screen in front. */
    public static void showInputDialog(CharSequence title, InputTextDialogFragment.OnTextSubmittedListener listener) {
        showInput(InputTextDialogFragment.newInstance(title, Strings.get("action.ok"), listener, 1, null, true));
    }

    /**
     * Asks the user for a text of at least minLength characters over the screen in front, with
     * the default text in the field.
     */
    public static void showTextInputDialog(CharSequence title, InputTextDialogFragment.OnTextSubmittedListener listener,
                                           int minLength, @android.support.annotation.Nullable CharSequence defaultText) {
        showInput(InputTextDialogFragment.newInstance(title, Strings.get("action.ok"), listener, minLength, defaultText, false));
    }

    private static void showInput(final InputTextDialogFragment dialog) {
        ScreenStack.runInFront(new ScreenStack.Action() {
            @Override
            public void run(Activity front) {
                if (front instanceof android.support.v4.app.FragmentActivity) {
                    dialog.show(((android.support.v4.app.FragmentActivity) front).getSupportFragmentManager(), "input");
                }
            }
        });
    }

    /** The label of a dialog's main button. */
    public static final CharSequence PRIMARY = Strings.get("action.ok");

    /** Where the offers shown next come from, when an outside origin named it. */
    @android.support.annotation.Nullable
    private static ListingSource source;

    public static void setSource(@android.support.annotation.Nullable ListingSource origin) {
        source = origin;
    }

    @android.support.annotation.Nullable
    public static ListingSource getSource() {
        return source;
    }

    /** A dialog with a title, a text and one button that runs the listener. */
    public static ConfirmOrCancelDialogFragment createDialog(CharSequence title, CharSequence text, CharSequence button,
                                                             @android.support.annotation.NonNull android.view.View.OnClickListener listener) {
        return ConfirmOrCancelDialogFragment.newInstance(title, text, button, listener);
    }
}
