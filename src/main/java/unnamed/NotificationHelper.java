/*
 * Wraps a notification builder so callers can set fields fluently. show() then fills in the
 * preference-driven sound, vibration and lights, plus fallback title, text, icons and style, and
 * posts the result. The fill-in runs once per instance, guarded by built, and later show() calls
 * only re-post. Posting needs push enabled in PushPreferences or needsNotify set, and it always
 * uses the notificationId given at construction, so a second post replaces the first.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.annotation.VisibleForTesting;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

public final class NotificationHelper {

  public final NotificationCompat.Builder builder;
  final PushPreferences preferences;

  /**
   * Passed to setDefaults. show() first clears the sound bit, and also the vibrate bit when
   * vibration is not allowed.
   */
  public int defaultFlags = Notification.DEFAULT_ALL;
  private final Context context;
  private final NotificationManager manager;
  /**
   * Forces one post even when push is disabled; it is reset after posting.
   */
  public boolean needsNotify = false;
  private boolean built = false;
  /**
   * When true, show() clears the sound instead of applying the preference sound.
   */
  public boolean silent = false;
  private int notificationId = 0;

  public NotificationHelper(Context context, int notificationId) {
    this(context, new PushPreferences(), (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE), new NotificationCompat.Builder(context), notificationId);
  }

  @VisibleForTesting
  private NotificationHelper(Context context, PushPreferences preferences, NotificationManager manager, NotificationCompat.Builder builder, int n) {
    this.context = context;
    this.preferences = preferences;
    this.notificationId = n;
    this.builder = builder;
    this.manager = manager;
  }

  public final NotificationHelper makePublic() {
    builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
    return this;
  }

  public final NotificationHelper setProgress(int max, int progress, boolean indeterminate) {
    builder.setProgress(max, progress, indeterminate);
    return this;
  }

  public final NotificationHelper setSmallIcon(@DrawableRes int icon) {
    builder.setSmallIcon(icon);
    return this;
  }

  public final NotificationHelper setContentIntent(PendingIntent contentIntent) {
    builder.setContentIntent(contentIntent);
    return this;
  }

  public final NotificationHelper setPriority(int priority) {
    builder.setPriority(priority);
    return this;
  }

  public final NotificationHelper setContentText(CharSequence contentText) {
    builder.setContentText(contentText);
    return this;
  }

  public final NotificationHelper setContentTitle(CharSequence title) {
    builder.setContentTitle(title);
    return this;
  }

  public final void show() {
    if (!built) {
      // True only when the preference allows vibrate and the chosen defaults already include it,
      // so the preference can keep vibrate but never add it.
      final boolean vibrate = preferences.isVibrateEnabled()
          && (defaultFlags & Notification.DEFAULT_VIBRATE) == Notification.DEFAULT_VIBRATE;
      if (!vibrate) {
        defaultFlags &= ~Notification.DEFAULT_VIBRATE;
      }
      // The sound is always set explicitly below, so the default sound flag must not override it.
      defaultFlags &= ~Notification.DEFAULT_SOUND;
      builder.setDefaults(defaultFlags);

      if (!vibrate) {
        // A pattern holding a single zero-length delay means no vibration at all.
        builder.setVibrate(new long[]{0});
      }
      if (silent) {
        builder.setSound(null);
      } else {
        builder.setSound(getSoundUri());
      }
      // Lights use the colour and on/off times from resources, and only while the LED preference
      // is on.
      if (preferences.isLedEnabled()) {
        builder.setLights(getLedColor(), getLedOnMs(), getLedOffMs());
      }
      // Title, text, large icon and style are filled in only when the caller left them unset,
      // as the notification built so far shows.
      if (NotificationCompat.getExtras(build()).getCharSequence(NotificationCompat.EXTRA_TITLE) == null) {
        setContentTitle(context.getString(R.string.app_name));
      }
      if (NotificationCompat.getExtras(build()).getCharSequence(NotificationCompat.EXTRA_TEXT) == null) {
        setContentText("missing text");
      }
      if (build().getLargeIcon() == null) {
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher));
      }

      // Big text style is added only when no style is set yet. It reuses the text already present,
      // which may be the "missing text" fallback set just above.
      if (NotificationCompat.getExtras(build()).getString(NotificationCompat.EXTRA_TEMPLATE) == null) {
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle()
          .bigText(NotificationCompat.getExtras(build()).getCharSequence(NotificationCompat.EXTRA_TEXT));
        builder.setStyle(style);
      }
      // Before Marshmallow a small icon the caller set is kept; on M and later the app's status
      // icon always replaces it.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
        if (builder.getNotification().icon == 0) {
          setSmallIcon(R.drawable.ic_stat_themis_notification);
        }
      } else {
        setSmallIcon(R.drawable.ic_stat_themis_notification);
      }
      built = true;
    }
    // This check sits outside the built guard, so a notification built earlier can be posted
    // again.
    if (preferences.isPushEnabled() || needsNotify) {
      Notification notification = build();
      manager.notify(notificationId, notification);
      needsNotify = false;
    }
  }

  /**
   * Each call builds a new Notification from the builder's current state; show() relies on this to
   * inspect the fields set so far.
   */
  public final Notification build() {
    return builder.build();
  }

  @VisibleForTesting
  final int getLedColor() {
    return ContextCompat.getColor(context, R.color.material_deep_teal_200);
  }

  @VisibleForTesting
  final int getLedOnMs() {
    return context.getResources().getInteger(R.integer.default_notification_led_on_ms);
  }

  @VisibleForTesting
  final int getLedOffMs() {
    return context.getResources().getInteger(R.integer.default_notification_led_off_ms);
  }

  @VisibleForTesting
  final Uri getSoundUri() {
    String uri = preferences.getSoundUriValue();
    Uri result;
    if (!TextUtils.isEmpty(uri)) {
      result = Uri.parse(uri);
    } else {
      result = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
    }
    return result;
  }
}
