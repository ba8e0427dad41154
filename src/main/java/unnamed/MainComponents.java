package unnamed;

import android.support.annotation.NonNull;

/**
 * The app's shared objects as a host screen hands them to its fragments
 * ({@code Injector.from(activity)}).
 */
public final class MainComponents {
    /** The app component: account state and the usage log. */
    @NonNull
    public final AppComponent appComponent;
    /** What the user keeps on the device. */
    @NonNull
    public final Downloads downloads = new Downloads();

    /** The signed-in session (its user). */
    @NonNull
    public final AnalyticsContext session = AnalyticsContext.get();

    MainComponents(@NonNull AppComponent appComponent) {
        this.appComponent = appComponent;
    }
}
