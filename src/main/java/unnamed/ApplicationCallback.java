package unnamed;

import java.util.List;

/**
 * Hears the web apps that the {@link ApplicationManager} loads and changes.
 */
public interface ApplicationCallback {
    void onAppLoaded(AppEntity app);

    void onAppsLoaded(List<AppEntity> apps);

    void onAppAdded(String appId);

    void onAppRemoved(String appId);

    void onAppRemoveFailed(String appId);

    void onError(ErrorInfo error);
}
