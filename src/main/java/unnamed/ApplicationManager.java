package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The web apps on the server: loads an app and adds it to the user's apps, telling its listeners
 * on the main thread; keeps the apps opened, in order ({@link #history}).
 */
public final class ApplicationManager extends RxHost {
    private final List<ApplicationCallback> listeners = new CopyOnWriteArrayList<>();
    /** The names of the apps the user opened, oldest first. */
    public final List<String> history = new CopyOnWriteArrayList<>();

    public final void addListener(@NonNull ApplicationCallback listener) {
        listeners.add(listener);
    }

    public final void removeListener(@NonNull ApplicationCallback listener) {
        listeners.remove(listener);
    }

    public final void loadApp(@NonNull String appId) {
        requests.execute(itemRequest("app", appId, false), new Mapper<JSONObject, AppEntity>() {
            @Override
            public AppEntity apply(JSONObject results) {
                return new AppEntity(results.optString("ID"), results.optString("TITLE"));
            }
        }, new RequestCallback<AppEntity>() {
            @Override
            public void onResult(AppEntity app) {
                for (ApplicationCallback listener : new ArrayList<>(listeners)) {
                    listener.onAppLoaded(app);
                }
            }

            @Override
            public void onError(@NonNull ErrorInfo error) {
                for (ApplicationCallback listener : new ArrayList<>(listeners)) {
                    listener.onError(error);
                }
            }
        }, null);
    }

    /** Adds the app to the user's apps. */
    public final void addFavoriteApp(@NonNull final String appId) {
        send("user.addFavorite", new Callback2<JSONObject>() {
            @Override
            public void accept(JSONObject results) {
                for (ApplicationCallback listener : new ArrayList<>(listeners)) {
                    listener.onAppAdded(appId);
                }
            }
        }, new Callback2<ErrorInfo>() {
            @Override
            public void accept(ErrorInfo error) {
                for (ApplicationCallback listener : new ArrayList<>(listeners)) {
                    listener.onError(error);
                }
            }
        }, "type", "app", "id", appId);
    }
}
