package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

/**
 * Shows questions and messages over the screen in front, from any thread (see {@link ScreenStack}).
 */
public final class DialogHelper {
    public static final CharSequence positiveLabel = Strings.get("action.ok");
    public static final CharSequence negativeLabel = Strings.get("action.cancel");
    /** The label of the only button of a message that asks nothing. */
    public static final CharSequence defaultLabel = Strings.get("action.ok");

    private DialogHelper() {
    }

    /**
     * A question with a title (given by its text id) and an optional icon. The listener gets the
     * button pressed; back dismisses it like the negative button, without calling the listener.
     */
    public static void show(final String titleId, @Nullable final Drawable icon, final CharSequence message,
            final CharSequence positive, final CharSequence negative, final DialogInterface.OnClickListener listener) {
        ScreenStack.runInFront(new ScreenStack.Action() {
            @Override
            public void run(Activity front) {
                AlertDialog.Builder builder = new AlertDialog.Builder(front)
                        .setMessage(message)
                        .setPositiveButton(positive, listener)
                        .setNegativeButton(negative, listener);
                if (titleId != null && titleId.length() > 0) {
                    builder.setTitle(Strings.translate(titleId));
                }
                if (icon != null) {
                    builder.setIcon(icon);
                }
                builder.show();
            }
        });
    }

    /**
     * A message with up to three buttons (a null label leaves its button out). The listener gets
     * the button pressed.
     */
    public static void show(CharSequence message, CharSequence positive, @Nullable CharSequence negative,
            @Nullable CharSequence neutral, DialogInterface.OnClickListener listener) {
        ButtonLabels.showDialog(message, positive, negative, neutral, listener);
    }

    /** Tells the user how a call ended: the first message when it succeeded, the second when not. */
    public static ToastCallback messages(CharSequence success, CharSequence failure) {
        return new ToastCallback(success, failure);
    }

    /** The same as {@link #messages}. */
    public static ToastCallback toastFeedback(CharSequence success, CharSequence failure) {
        return messages(success, failure);
    }
}
