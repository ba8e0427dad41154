/*
 * Checks user-data parsing in three ways. A ToggleRequest runs through RequestExecutor against a
 * CatalogServer for user 1002, and its PlaylistHolder result carries the parsed UserData in
 * extras[0]. ModelParser.parse reads hand-written JSON, skips unknown keys and returns null when a
 * block has the wrong type. JsonUtils stores a relogin session in preferences and on an
 * ImageAttachment, then clears both.
 */
package unnamed;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.server.CatalogServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The server's user data is read by ModelParser through the user-data and offer deserializers.
 */
@RunWith(RobolectricTestRunner.class)
public class UserDataTest {
    private CatalogServer server;

    @After
    public void stopServer() {
        // Only the first test starts a server, so the null check covers the other two.
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void serverUserDataIsParsed() throws Exception {
        server = ServerFixture.start("1002");
        final PlaylistHolder[] result = new PlaylistHolder[1];
        // Only the result hooks matter here. Success and error both store the holder, so the wait
        // ends either way; the start and listener hooks do nothing.
        RequestCallback callback = new RequestCallback(call -> { }) {
            @Override protected void onStarted() { }
            @Override protected void onSuccessResult(PlaylistHolder r) { result[0] = r; }
            @Override protected void onErrorResult(PlaylistHolder r) { result[0] = r; }
            @Override protected void sendSuccessToListener(PlaylistHolder r, Subscription l) { }
            @Override protected void sendErrorToListener(PlaylistHolder r, Subscription l) { }
            @Override protected void sendCancelToListener(PlaylistHolder r, Subscription l) { }
        };
        new RequestExecutor().execute(new ToggleRequest(callback, new Dispatcher()));
        // The request completes off the test thread, and await polls until a holder arrives.
        ServerFixture.await(() -> result[0] != null);

        // The parsed user data travels in the holder's first extra, inside a ResponseWrapper.
        UserData data = ((ResponseWrapper) result[0].extras[0]).response;
        assertEquals("1002", data.id);
        assertEquals("sam@example.com", data.email);
        // The hash is checked only by its length of 40 characters.
        assertEquals(40, data.hash.length());
        assertTrue(data.isKid);
        assertEquals(3, data.maxNbDevices);
        assertNull("a user without a favourites playlist has no default one", data.defaultPlaylistId);
        assertEquals("Premium", data.settings.offerName);
        assertEquals("subscription", data.settings.type);
        assertFalse(data.settings.isB2b);
        assertTrue(data.settings.termsUrl.endsWith("/legal/terms"));
        // coBranding keeps its raw JSON text, here an object whose NAME is empty.
        assertEquals("{\"NAME\":\"\"}", data.settings.coBranding.value);
        // audioSettings and multiAccountSettings also keep raw JSON text, parsed again here to
        // read QUALITY and to count two PROFILES.
        assertEquals("STANDARD", new JSONObject(data.audioSettings.value).getString("QUALITY"));
        assertEquals(2, new JSONObject(data.multiAccountSettings.value).getJSONArray("PROFILES").length());
    }

    @Test
    public void unknownBlocksAreSkippedAndBrokenDataGivesNull() throws Exception {
        // NEW_BLOCK is an unknown object whose nested LIST holds its own EMAIL, yet the top-level
        // EMAIL is read; the unknown EXTRA array inside SETTINGS is skipped too.
        UserData data = ModelParser.parse(new JSONObject(
                "{\"NEW_BLOCK\":{\"ID\":\"x\",\"LIST\":[1,{\"EMAIL\":\"no\"}]},\"ID\":\"7\",\"EMAIL\":\"a@b.c\","
                        + "\"SETTINGS\":{\"EXTRA\":[1,2],\"OFFER_NAME\":\"Family\"}}"));
        assertEquals("7", data.id);
        assertEquals("a@b.c", data.email);
        assertEquals("Family", data.settings.offerName);

        // SETTINGS given as a string instead of an object makes the whole parse give null, not a
        // partial UserData.
        assertNull(ModelParser.parse(new JSONObject("{\"ID\":\"7\",\"SETTINGS\":\"premium\"}")));
    }

    @Test
    public void reloginSessionIsStoredAndReadBack() throws Exception {
        JSONObject session = new JSONObject("{\"ORIGIN\":\"arl_expired\",\"PHONE\":{\"PHONE_NUMBER\":\"+33612345678\","
                + "\"COUNTRY\":\"France\",\"DIAL_CODE\":\"33\"},\"RELOG_FLOW\":[\"msisdn\",\"facebook\",\"email\"]}");
        ImageAttachment attachment = new ImageAttachment();
        // Stores the session under a preference key and puts its origin on the attachment.
        JsonUtils.storeSession(session, attachment);

        ReloginFlow stored = JsonUtils.parseJsonObject(PreferenceStore2.getInstance().getString("E2BE93BE", null));
        assertEquals("+33612345678", stored.phoneNumber);
        assertEquals("33", stored.phone.dialCode);
        // only the phone and email choices are offered, in the server's order
        assertEquals("msisdn", stored.getOption(0).key);
        assertEquals("email", stored.getOption(1).key);
        assertFalse(stored.hasOption(2));
        assertEquals("", stored.getOption(2).key);
        assertEquals("arl_expired", attachment.image.origin);

        JsonUtils.clearSession(attachment);
        // Clearing drops the attachment's image and the stored session, which then parses to null.
        assertNull(attachment.image);
        assertNull(JsonUtils.parseJsonObject(PreferenceStore2.getInstance().getString("E2BE93BE", null)));
    }
}
