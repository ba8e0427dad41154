package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;

/**
 * The wait dialog of an account screen while its request runs; made when it first shows.
 */
public final class LoadingDialog {
    private final Activity activity;
    /** The dialog; null until it first shows. */
    public Dialog dialog;

    public LoadingDialog(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        if (dialog == null) {
            ProgressDialog progress = new ProgressDialog(activity);
            progress.setMessage(Strings.get("title.loading"));
            progress.setCancelable(false);
            dialog = progress;
        }
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    public void hide() {
        if (dialog != null) {
            dialog.hide();
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
