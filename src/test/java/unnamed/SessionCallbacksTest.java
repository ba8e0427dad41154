package unnamed;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** Callbacks that act on the session: a change of the user's groups. */
@RunWith(RobolectricTestRunner.class)
public class SessionCallbacksTest {

    @After
    public void signOut() {
        AppConfig.reset();
    }

    @Test
    public void groupChangeReconnectsOnlyTheSignedInUsersSession() {
        ResourceCache cache = ResourceCache.getInstance();
        cache.put(1, "user-answer", "{}".getBytes());
        GroupUpdateCallback callback = new GroupUpdateCallback();

        AppConfig.getUser().id = "1001";
        callback.onChanged(true);   // nobody signed in on this device
        AppConfig.userId = "1002";
        callback.onChanged(true);   // the session is another user's
        AppConfig.userId = "1001";
        callback.onChanged(false);  // the groups did not change
        assertNotNull(cache.get(1, "user-answer"));

        // reconnecting forgets what the old connection answered
        callback.onChanged(true);
        assertNull(cache.get(1, "user-answer"));
    }
}
