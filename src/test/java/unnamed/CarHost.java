package unnamed;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaBrowserServiceCompat;
import android.support.v4.media.session.MediaSessionCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import static org.robolectric.Shadows.shadowOf;

/**
 * Binds the app's media browser service as a car does (through a {@link MediaBrowserCompat}),
 * lists the children of media ids and asks the session to play one.
 */
final class CarHost {
    private final MediaBrowserCompat browser;
    private final MusicService service;

    /** Binds the service declared in the manifest and waits for the connection. */
    CarHost() {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName name = new ComponentName(app, MusicService.class);
        service = Robolectric.buildService(MusicService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(name,
                service.onBind(new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)));
        final boolean[] connected = {false};
        browser = new MediaBrowserCompat(app, name, new MediaBrowserCompat.ConnectionCallback() {
            @Override
            public void onConnected() {
                connected[0] = true;
            }
        }, null);
        browser.connect();
        await(() -> connected[0]);
    }

    /** The root's media id. */
    String root() {
        return browser.getRoot();
    }

    /** The children of the media id, one a line: media id, then title and subtitle. */
    String children(String mediaId) {
        final List<MediaBrowserCompat.MediaItem> children = new ArrayList<>();
        final boolean[] loaded = {false};
        browser.subscribe(mediaId, new MediaBrowserCompat.SubscriptionCallback() {
            @Override
            public void onChildrenLoaded(@NonNull String parentId, @NonNull List<MediaBrowserCompat.MediaItem> items) {
                children.addAll(items);
                loaded[0] = true;
            }
        });
        await(() -> loaded[0]);
        browser.unsubscribe(mediaId);
        StringBuilder out = new StringBuilder("Children of ").append(mediaId).append('\n');
        for (MediaBrowserCompat.MediaItem item : children) {
            out.append("  ").append(item.isBrowsable() ? "folder " : "item ").append(item.getMediaId())
                    .append(" \"").append(item.getDescription().getTitle()).append('"');
            if (item.getDescription().getSubtitle() != null) {
                out.append(" (").append(item.getDescription().getSubtitle()).append(')');
            }
            out.append('\n');
        }
        return out.toString();
    }

    /**
     * Asks the session to play the media id, as the system hands over a car's request (to the
     * session's callback binder), and gives what the player then queues.
     */
    String play(String mediaId) {
        final DataSource player = PlayerManager.getInstance();
        final PlayRequest before = player.getPlayRequest();
        Object callback = ReflectionHelpers.getField(service.session.getMediaSession(), "mCbStub");
        ReflectionHelpers.callInstanceMethod(callback, "onPlayFromMediaId",
                ClassParameter.from(String.class, "com.car.example"), ClassParameter.from(int.class, 0),
                ClassParameter.from(int.class, 0), ClassParameter.from(String.class, mediaId),
                ClassParameter.from(Bundle.class, null));
        await(() -> player.getPlayRequest() != before && !player.getTracks().isEmpty());
        StringBuilder out = new StringBuilder("Queue of ").append(mediaId).append('\n');
        for (MediaSessionCompat.QueueItem item : new QueueItemList(player)) {
            out.append("  ").append(item.getDescription().getTitle())
                    .append(" (").append(item.getDescription().getSubtitle()).append(")\n");
        }
        return out.toString();
    }

    /** Runs the main thread until the condition holds, or for 10 seconds at most. */
    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
