package unnamed;

import org.json.JSONObject;

/**
 * The work of a signed-in session once the app is up: it loads the user's data from the server
 * ("user.getData", through the primary queue) into the user's {@link DataStore}, so that what the
 * user's offer allows is known.
 */
public final class SessionTask {
    /** Priority 1; a newer load of the user replaces a queued one. */
    private static final int COMMAND = 0x100 | 0x80 | 2;

    private final DataStore store;

    public SessionTask(DataStore store) {
        this.store = store;
    }

    /** Sends the request; the answer is stored when it comes, a failure leaves the data as it was. */
    public void start() {
        Log2.debug();
        new RequestExecutor().execute(new NetworkRequest(COMMAND, "user.getData", false) {
            @Override
            protected void onSuccess(JSONObject results) {
                JSONObject links = results.optJSONObject("LINKS");
                AppConfig.setLinks(new AppConfig.Links(links == null ? null : links.optString("URL", null)));
                // a phone account's re-login choices are kept on the device with its data
                JSONObject relog = results.optJSONObject("RELOG");
                if (relog != null) {
                    JsonUtils.storeSession(relog, new ImageAttachment());
                } else {
                    JsonUtils.clearSession(new ImageAttachment());
                }
                keep(noFreemium(results.optJSONObject("NO_FREEMIUM")));
                // the server's texts (radio messages, the free trial's offer) replace the app's own
                AnalyticsContext.getInstance().config = new Config(results.optJSONObject("CUSTOM_TEXTS"));
                UserData data = ModelParser.parse(results);
                PhoneInfo phone = data == null ? null : data.phoneInfo;
                AppConfig.getProfile().phoneNumber = phone == null ? null : new PhoneNumber(phone.dialCode, phone.number);
                if (data != null) {
                    // the offer's device limit, which the linked-devices page holds the list to
                    AppConfig.getInstance().maxDevices = data.maxNbDevices;
                    store.userData = data;
                    store.changes.a_(new TrackEvent());
                }
            }

            @Override
            protected void onFailure() {
                Log2.warn();
            }
        });
    }

    /** The no-freemium block of the user's data; an empty one when there is none. */
    private static NoFreemiumData noFreemium(JSONObject block) {
        NoFreemiumData data = new NoFreemiumData();
        if (block != null) {
            data.status = block.optInt("STATUS", -1);
            data.url = block.optString("URL", null);
            data.signUpText = block.optString("SIGNUP_TEXT");
            data.waitText = block.optString("WAIT_TEXT");
            data.connectingText = block.optString("CONNECTING_TEXT");
            data.paymentUrl = block.optString("PAYMENT_URL");
        }
        return data;
    }

    /**
     * Keeps the no-freemium data in the user-data store on the device, and reads the store back
     * into the app's configuration (see {@link AppConfig#getOfferConfig()}).
     */
    private static void keep(NoFreemiumData noFreemium) {
        UserDataStore userDataStore = new UserDataStoreImpl(PreferenceStore2.getInstance());
        userDataStore.saveNetworkConfig(noFreemium);
        final UserDataConsumer consumer = new UserDataConsumer();
        userDataStore.observeUserData().subscribe(new io.reactivex.functions.Consumer<UserDataBundle>() {
            @Override
            public void accept(UserDataBundle bundle) {
                consumer.onEvent(bundle);
            }
        });
    }
}
