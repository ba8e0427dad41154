/*
 * Dialog click handler that, whichever button was pressed, builds a profile-switch deep link from
 * the current offer's user to the subscription offer's user and runs it in a fresh task.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

final class DeeplinkDialogListener implements DialogInterface.OnClickListener {

    final Context context;

    DeeplinkDialogListener(final Context context) {
        this.context = context;
    }

    @Override
    public void onClick(final DialogInterface dialog, int which) {
        // The first user carries the current offer's id and name and the app token; the second
        // carries the subscription offer's id and token, with its second flag true and no name.
        DeepLink.Builder builder = new ProfileSwitchDeepLink.Builder(
                new AppUser(AppConfig.getCurrentOffer().id, false, false, AppConfig.getCurrentOffer().name, false, AppConfig.getToken()),
                new AppUser(AppConfig.getSubscriptionOffer().id, true, false, null, false, AppConfig.getSubscriptionOffer().token));
        // Combining NEW_TASK with CLEAR_TASK makes the launched activity start a new task after
        // the existing task is cleared.
        builder.intentFlags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        ProfileSwitchDeepLink deepLink = ((ProfileSwitchDeepLink.Builder) builder).build();
        UrlHandler urlHandler = ((UrlHandler.Factory) null).createHandler(context.getApplicationContext());
        urlHandler.setDeepLink(deepLink).execute();
    }
}
