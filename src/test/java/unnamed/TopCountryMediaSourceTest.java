/*
 * Runs TopCountryMediaSource against a local CatalogServer started by ServerFixture for a given
 * user id. The result objects record every list passed to sendResult. The first test checks the
 * folder for a user who follows artists, then subscribes again as a user whose artists fail and
 * expects exactly one empty answer. The second checks that a user following no artist gets one
 * empty list, and that a later subscriber is answered on its own. Answers come off the test
 * thread, so each check waits through ServerFixture.await and the recording code locks on its
 * list.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v4.media.MediaBrowserCompat;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.server.CatalogServer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * O1: the browser's top folder lists the top playlists of the first artist the user follows, and
 * nothing when the artists can't be had.
 */
@RunWith(RobolectricTestRunner.class)
public class TopCountryMediaSourceTest {
    private CatalogServer server;
    /**
     * Saves the signed-in user id when the test object is built, so stop can restore it after
     * signIn changes it.
     */
    private final String userId = AppConfig.getUser().id;

    @After
    public void stop() {
        // A test that fails before start leaves server null.
        if (server != null) {
            server.stop();
        }
        AppConfig.getUser().id = userId;
    }

    @Test
    public void listsTheTopArtistsPlaylistsOrNothingOnError() throws Exception {
        server = ServerFixture.start("1001");
        final List<MediaBrowserCompat.MediaItem> sent = new ArrayList<>();
        // A one-slot array lets the anonymous result count its answers from inside the callback.
        final int[] answers = {0};
        DetachableResult<MediaBrowserCompat.MediaItem> result = new DetachableResult<MediaBrowserCompat.MediaItem>() {
            @Override
            public void detach() {
            }

            @Override
            public void sendResult(@NonNull List<MediaBrowserCompat.MediaItem> list) {
                // sendResult may run on another thread, and the lock keeps the clear, the add and
                // the count together as one step.
                synchronized (sent) {
                    sent.clear();
                    sent.addAll(list);
                    answers[0]++;
                }
            }
        };
        SubscriptionSink sink = new SubscriptionSink();
        TopCountryMediaSource top = new TopCountryMediaSource(new MediaItemFactory("__ROOT__", ImageUrlBuilder.getInstance()),
                new Repository(), sink);

        Subscription subscription = top.subscribe(result);
        ServerFixture.await(() -> answers[0] == 1);
        assertEquals(1, sent.size());
        assertEquals("Morning Run", sent.get(0).getDescription().getTitle().toString());
        // The media id carries the folder: MediaRequest.fromMediaId must give __TOP_COUNTRY__ as
        // its b() part.
        assertEquals("__TOP_COUNTRY__", MediaRequest.fromMediaId(sent.get(0).getMediaId()).b());
        assertTrue(sent.get(0).isPlayable());
        top.unsubscribe(subscription);

        // Artists the server can't give: an empty folder, once.
        ServerFixture.signIn("4040");
        top.subscribe(result);
        ServerFixture.await(() -> answers[0] == 2);
        // The pause after the second answer gives any further answer time to arrive, so a count of
        // 2 shows the empty folder was sent once.
        Thread.sleep(200);
        ServerFixture.await(() -> true);
        assertEquals(2, answers[0]);
        assertEquals(Collections.emptyList(), sent);
    }

    @Test
    public void aProfileThatFollowsNoArtistGetsOneEmptyFolder() throws Exception {
        server = ServerFixture.start("1002");
        List<List<MediaBrowserCompat.MediaItem>> sent = new ArrayList<>();
        List<List<MediaBrowserCompat.MediaItem>> later = new ArrayList<>();
        TopCountryMediaSource top = new TopCountryMediaSource(new MediaItemFactory("__ROOT__", ImageUrlBuilder.getInstance()),
                new Repository(), new SubscriptionSink());

        top.subscribe(collect(sent));
        ServerFixture.await(() -> !sent.isEmpty());
        // then a profile that follows artists opens the folder: the first one gets no second answer
        ServerFixture.signIn("1001");
        top.subscribe(collect(later));
        ServerFixture.await(() -> !later.isEmpty());
        // The first subscriber still holds exactly one empty list, so the later sign-in did not
        // answer it again.
        assertEquals(Collections.singletonList(Collections.emptyList()), sent);
        assertEquals("Morning Run", later.get(0).get(0).getDescription().getTitle().toString());
    }

    /**
     * Unlike the first test's result, this one keeps each answer as its own list entry, so repeats
     * can be counted.
     */
    private static DetachableResult<MediaBrowserCompat.MediaItem> collect(final List<List<MediaBrowserCompat.MediaItem>> sent) {
        return new DetachableResult<MediaBrowserCompat.MediaItem>() {
            @Override
            public void detach() {
            }

            @Override
            public void sendResult(@NonNull List<MediaBrowserCompat.MediaItem> list) {
                synchronized (sent) {
                    sent.add(list);
                }
            }
        };
    }
}
