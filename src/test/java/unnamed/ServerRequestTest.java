/*
 * Drives request flows end to end against the local catalog server that ServerFixture starts,
 * through a RequestController and a ConnectionManager2, each built on its own Dispatcher. Each
 * test subscribes a listener that records which callback ran, sends a request, then pumps the main
 * looper with ServerFixture.await until a callback is recorded, so only the first recorded call is
 * asserted. The recorder's list is cleared before each further request so that the next await
 * waits for a new answer. The server a test started is stopped after it.
 */
package unnamed;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import deezer.android.app.DZMidlet;
import unnamed.server.CatalogServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Requests of the social settings go through the request queues and OkClient to the replacement
 * server and back to the listeners on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerRequestTest {
    private CatalogServer server;

    @After
    public void stopServer() {
        // Stays null when ServerFixture.start throws before the assignment, so the check keeps
        // teardown from adding a NullPointerException on top of that failure.
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void socialAccountLoadsAndUserDataRefreshes() throws Exception {
        // User 1001 is signed in with the session the server issued for that id, which the
        // following requests carry.
        server = ServerFixture.start("1001");
        RequestController controller = new RequestController(new Dispatcher());
        final Recorder recorder = new Recorder();
        controller.subscribe(recorder);

        controller.sendRequest("twitter", "77001");
        // The error answer leaves loadingState true; only the answer to start() further down sets
        // it to false.
        ServerFixture.await(recorder::answered);
        assertEquals("onProfileError", recorder.calls.get(0));
        assertEquals("@alexm", recorder.event.name);
        assertTrue(controller.loadingState.getValue());

        // Without clearing, answered() would already be true, await would return at once and
        // get(0) would still read onProfileError.
        recorder.calls.clear();
        controller.start();
        ServerFixture.await(recorder::answered);
        assertEquals("onSkip", recorder.calls.get(0));
        assertFalse(controller.loadingState.getValue());
    }

    @Test
    public void refusedOfflineAndUnlinkedRequestsReachTheErrorPath() throws Exception {
        server = ServerFixture.start("1001");
        RequestController controller = new RequestController(new Dispatcher());
        Recorder recorder = new Recorder();
        controller.subscribe(recorder);

        // the server refuses: the listener gets the network back with the refusal as status
        controller.sendRequest("twitter", "12345");
        ServerFixture.await(recorder::answered);
        assertEquals("onProfileUpdate", recorder.calls.get(0));
        assertEquals("twitter", recorder.update.name);
        assertEquals(NetworkRequest.RESULT_SERVER_ERROR, recorder.update.status);

        // offline: the request is tried three times, then given up
        recorder.calls.clear();
        // The offline switch is a preference on the shared app instance, so it is turned back off
        // once the offline answer is checked and before the unlinking part runs.
        DZMidlet.instance.preferences.setOffline(true);
        controller.start();
        ServerFixture.await(recorder::answered);
        assertEquals("onFinish", recorder.calls.get(0));
        DZMidlet.instance.preferences.setOffline(false);

        // unlinking changes the server's state, so the account is gone afterwards
        ConnectionManager2 connection = new ConnectionManager2(new Dispatcher());
        final List<String> connectionCalls = new ArrayList<String>();
        ResultListener listener = new ResultListener() {
            @Override public void onRefresh() { connectionCalls.add("onRefresh"); }
            @Override public void setUser(ProfileUpdate user) { connectionCalls.add("setUser"); }
            @Override public void onSuccess() { connectionCalls.add("onSuccess"); }
            @Override public void onStart() { connectionCalls.add("onStart"); }
            @Override public void onFailure() { connectionCalls.add("onFailure"); }
            @Override public void dispose() { }
        };
        connection.subscribe(listener);
        connection.reconnect();
        // The condition counts two calls because a refresh notice comes before the outcome;
        // stopping at the first call would see only onRefresh.
        ServerFixture.await(() -> connectionCalls.size() == 2);
        assertEquals("[onRefresh, onFailure]", connectionCalls.toString());
        assertFalse(connection.connectionState.isOnline());

        recorder.calls.clear();
        // With the account unlinked, a request without an id comes back through onProfileUpdate.
        controller.sendRequest("twitter", null);
        ServerFixture.await(recorder::answered);
        assertEquals("onProfileUpdate", recorder.calls.get(0));
    }

    /**
     * Records the name of each callback in call order and keeps the last update or error object,
     * so a test can check both which path ran and what it carried; dispose is not recorded.
     */
    static final class Recorder implements ProfileCallback {
        final List<String> calls = new ArrayList<String>();
        ProfileUpdate update;
        ProfileError event;

        /**
         * Serves as the await condition: true once any callback has run since the list was last
         * cleared.
         */
        boolean answered() {
            return !calls.isEmpty();
        }

        @Override public void onSkip() { calls.add("onSkip"); }
        @Override public void onFinish() { calls.add("onFinish"); }
        @Override public void onProfileUpdate(ProfileUpdate profileUpdate) { update = profileUpdate; calls.add("onProfileUpdate"); }
        @Override public void onProfileError(ProfileError profileError) { event = profileError; calls.add("onProfileError"); }
        @Override public void dispose() { }
    }
}
