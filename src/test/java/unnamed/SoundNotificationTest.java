/*
 * Builds a push notification through SoundNotificationFactory and checks that it takes its sound,
 * vibrate default and LED colour and timing from PushPreferences. The first build follows a chosen
 * sound with vibrate and LED on. The second follows an empty sound URI and both switches off,
 * written straight into the preferences' shared settings.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.appboy.configuration.AppboyConfigurationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/**
 * Marketing pushes get the user's notification sound, vibrate and LED settings.
 */
@RunWith(RobolectricTestRunner.class)
public class SoundNotificationTest {

    /**
     * Builds a new notification on each call, so each build reads the settings as they stand at
     * that moment.
     */
    private static Notification push(Context context) {
        Bundle extras = new Bundle();
        extras.putString("t", "New album");
        extras.putString("a", "Out now");
        return new SoundNotificationFactory().createNotification(new AppboyConfigurationProvider(context), context,
                extras, new Bundle());
    }

    @Test
    public void pushesFollowTheNotificationSettings() {
        Context context = RuntimeEnvironment.getApplication();
        PushPreferences settings = new PushPreferences();
        settings.setSoundUri(Uri.parse("content://media/internal/audio/media/12"));
        Notification notification = push(context);
        assertEquals(Uri.parse("content://media/internal/audio/media/12"), notification.sound);
        // Masking with DEFAULT_VIBRATE checks only that flag, whatever other defaults the factory
        // sets.
        assertEquals(Notification.DEFAULT_VIBRATE, notification.defaults & Notification.DEFAULT_VIBRATE);
        assertEquals(ContextCompat.getColor(context, R.color.material_deep_teal_200), notification.ledARGB);
        assertEquals(1000, notification.ledOnMS);
        assertEquals(3000, notification.ledOffMS);

        // no sound chosen: the system's; vibrate and LED off: not added
        settings.settings.putString("push.sound.uri", "");
        settings.settings.putBoolean("push.vibrate.enabled", false);
        settings.settings.putBoolean("push.led.enabled", false);
        // apply() makes the three edits visible in memory at once, so the push built next reads
        // them.
        settings.settings.apply();
        notification = push(context);
        assertEquals(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), notification.sound);
        assertEquals(0, notification.defaults & Notification.DEFAULT_VIBRATE);
        // With the LED off, only the colour is checked to differ; the on and off times are not
        // asserted in this case.
        assertNotEquals(ContextCompat.getColor(context, R.color.material_deep_teal_200), notification.ledARGB);
    }
}
