/*
 * Lets the Appboy push library build its usual notification, then applies this app's push
 * preferences to it. The sound always comes from NotificationHelper; vibration is added when
 * enabled, and the LED colour and timing are set when lights are enabled.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;
import android.os.Bundle;

import com.appboy.IAppboyNotificationFactory;
import com.appboy.configuration.AppboyConfigurationProvider;
import com.appboy.push.AppboyNotificationFactory;

public final class SoundNotificationFactory implements IAppboyNotificationFactory {
  @Override
  public final Notification createNotification(AppboyConfigurationProvider appboyConfigurationProvider, Context context, Bundle bundle, Bundle bundle1) {
    Notification notification = AppboyNotificationFactory.getInstance().createNotification(appboyConfigurationProvider, context, bundle, bundle1);

    // The helper is used only for its preferences and resource lookups; show() is never called, so
    // id 0 is never posted.
    NotificationHelper notificationHelper = new NotificationHelper(context, 0);
    notification.sound = notificationHelper.getSoundUri();
    if (notificationHelper.preferences.isVibrateEnabled()) {
      // This only adds the vibrate bit; when the preference is off, the library's own defaults are
      // left as they are.
      notification.defaults |= Notification.DEFAULT_VIBRATE;
    }
    if (notificationHelper.preferences.isLedEnabled()) {
      notification.ledARGB = notificationHelper.getLedColor();
      notification.ledOnMS = notificationHelper.getLedOnMs();
      notification.ledOffMS = notificationHelper.getLedOffMs();
      notification.flags |= Notification.FLAG_SHOW_LIGHTS;
    }
    return notification;
  }
}
