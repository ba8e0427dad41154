/*
 * Dialog click handler that, for the positive button only, opens settings page 11 through a
 * settings deep link created with the application context. Other buttons do nothing, and the
 * dialog is not dismissed here.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import deezer.android.app.DZMidlet;

final class SubscribeClickListener implements DialogInterface.OnClickListener {

    /**
     * Set to 11 by the constructor and used as the settings page number of the deep link.
     */
    final int sourceType;

    SubscribeClickListener() {
        this.sourceType = 11;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            openSubscribe();
        }
    }

    private void openSubscribe() {
        Context context = DZMidlet.application.getApplicationContext();
        SettingsDeepLink.Builder builder = new SettingsDeepLink.Builder();
        builder.page = sourceType;
        SettingsDeepLink deepLink = builder.build();
        UrlHandler urlHandler = ((UrlHandler.Factory) null).createHandler(context);
        urlHandler.setDeepLink(deepLink).execute();
    }
}
