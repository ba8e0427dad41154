package unnamed;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.Observable;
import unnamed.server.CatalogServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * A playlist card is loaded for the current user through the secondary (cache) queue: the first
 * time from the server, then from the kept answer even with the server gone.
 */
@RunWith(RobolectricTestRunner.class)
public class ItemLoadTest {
    private CatalogServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void coverLoadsFromServerThenFromCache() throws Exception {
        server = ServerFixture.start("1001");
        FetchRequestCall call = new FetchRequestCall(new Cover("5002", ""), new ApiService());

        Cover loaded = ((Observable<Cover>) call.call()).toBlocking().single();
        assertEquals("5002", loaded.id());
        assertEquals("Morning Run", loaded.getTitle());

        server.stop();
        server = null;
        Cover cached = ((Observable<Cover>) call.call()).toBlocking().single();
        assertEquals("Morning Run", cached.getTitle());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void anotherUsersPrivatePlaylistIsRefused() throws Exception {
        server = ServerFixture.start("1001");
        FetchRequestCall call = new FetchRequestCall(new Cover("5003", ""), new ApiService());
        try {
            ((Observable<Cover>) call.call()).toBlocking().single();
            fail("a private playlist of another user was loaded");
        } catch (RuntimeException e) {
            RequestFailedException failure = (RequestFailedException) e.getCause();
            assertEquals(NetworkRequest.RESULT_SERVER_ERROR, failure.resultCode);
            assertEquals("NOT_ALLOWED", failure.errorCode);
        }
        // a refused answer is not kept: the next try asks the server again and is refused again
        try {
            ((Observable<Cover>) call.call()).toBlocking().single();
            fail("a refused answer was served from the cache");
        } catch (RuntimeException e) {
            assertTrue(e.getCause() instanceof RequestFailedException);
        }
    }
}
