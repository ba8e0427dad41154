package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The profiles of the signed-in user's account (the family's profiles, see
 * {@link MultiAccountSettings}), from the server: loads them, creates and deletes one, and tells
 * the pages that follow them ({@link PageCallbacks}), on the main thread.
 */
public final class ProfileManager {
    /** Queue priority of the profiles' calls; they replace no other request. */
    private static final int COMMAND = 10;

    /** What the account's offer allows about profiles. */
    public static final class Settings {
        /** The account may have profiles at all. */
        public volatile boolean enabled;
        /** The account's offer includes profiles. */
        public volatile boolean hasOffer;
        /** New profiles may be made now. */
        public volatile boolean creationAllowed;
    }

    @NonNull
    public volatile List<Profile> profiles = Collections.emptyList();
    @NonNull
    public final Settings settings = new Settings();
    private final List<PageCallbacks> listeners = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public void addListener(@NonNull PageCallbacks listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(@NonNull PageCallbacks listener) {
        listeners.remove(listener);
    }

    @NonNull
    public List<Profile> getProfiles() {
        return profiles;
    }

    public boolean isLoggedIn() {
        return UserSession.isActive(AppConfig.getSession());
    }

    public boolean isProfilesEnabled() {
        return settings.enabled;
    }

    public boolean hasProfileOffer() {
        return settings.hasOffer;
    }

    /** Loads the profiles again; the pages hear onProfilesLoaded, or onAccessError. */
    public void refreshProfiles() {
        new RequestExecutor().execute(new NetworkRequest(COMMAND, "user.getProfiles", false) {
            @Override
            protected void onSuccess(JSONObject results) {
                JSONArray data = results.optJSONArray("data");
                List<Profile> loaded = new ArrayList<>();
                for (int i = 0; data != null && i < data.length(); i++) {
                    JSONObject profile = data.optJSONObject(i);
                    loaded.add(new Profile(profile.optString("ID"), profile.optString("NAME"), profile.optString("PICTURE"),
                            profile.optBoolean("IS_MASTER"), profile.optBoolean("IS_KID")));
                }
                JSONObject multiAccount = results.optJSONObject("MULTI_ACCOUNT");
                settings.enabled = multiAccount != null && multiAccount.optBoolean("ENABLED");
                settings.hasOffer = multiAccount != null && multiAccount.optBoolean("HAS_OFFER");
                settings.creationAllowed = multiAccount != null && multiAccount.optBoolean("CREATION_ALLOWED");
                AppConfig.getInstance().maxProfiles = multiAccount == null ? 0 : multiAccount.optInt("MAX_PROFILES");
                profiles = Collections.unmodifiableList(loaded);
                tell(new Call() {
                    @Override
                    public void on(PageCallbacks listener) {
                        listener.onProfilesLoaded();
                    }
                });
            }

            @Override
            protected void onFailure() {
                tell(new Call() {
                    @Override
                    public void on(PageCallbacks listener) {
                        listener.onAccessError();
                    }
                });
            }
        });
    }

    /**
     * Makes a profile of the account with the name, birth date (yyyy-MM-dd), gender code (M, F or
     * empty) and whether it is a kid's; the pages hear onProfileCreated, or onCreationError.
     */
    public void createProfile(String name, String birthday, String gender, boolean kid) {
        new RequestExecutor().execute(new NetworkRequest(COMMAND, "user.addProfile", true,
                "name", name, "birthday", birthday, "sex", gender, "kid", kid) {
            @Override
            protected void onSuccess(JSONObject results) {
                tell(new Call() {
                    @Override
                    public void on(PageCallbacks listener) {
                        listener.onProfileCreated();
                    }
                });
            }

            @Override
            protected void onFailure() {
                tell(new Call() {
                    @Override
                    public void on(PageCallbacks listener) {
                        listener.onCreationError();
                    }
                });
            }
        });
    }

    /** Deletes the profile; the pages hear onProfileDeleted, or onDeleteError. */
    public void deleteProfile(String id) {
        new RequestExecutor().execute(new NetworkRequest(COMMAND, "user.deleteProfile", true, "profile_id", id) {
            @Override
            protected void onSuccess(JSONObject results) {
                tell(new Call() {
                    @Override
                    public void on(PageCallbacks listener) {
                        listener.onProfileDeleted();
                    }
                });
            }

            @Override
            protected void onFailure() {
                tell(new Call() {
                    @Override
                    public void on(PageCallbacks listener) {
                        listener.onDeleteError();
                    }
                });
            }
        });
    }

    private interface Call {
        void on(PageCallbacks listener);
    }

    private void tell(final Call call) {
        main.post(new Runnable() {
            @Override
            public void run() {
                for (PageCallbacks listener : listeners) {
                    call.on(listener);
                }
            }
        });
    }
}
