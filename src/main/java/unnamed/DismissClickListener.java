/*
 * Dialog click handler that always dismisses the dialog. For the negative button only, it first
 * opens settings page 13 through a settings deep link.
 */
package unnamed;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            handleDialogDismiss();
        }
        dialog.dismiss();
    }

    private void handleDialogDismiss() {
        SettingsDeepLink.Builder builder = new SettingsDeepLink.Builder();
        builder.page = 13;
        SettingsDeepLink deepLink = builder.build();
        UrlHandler urlHandler = ((UrlHandler.Factory) null).createHandler(ActivityLauncher.getContext());
        urlHandler.setDeepLink(deepLink).execute();
    }
}
