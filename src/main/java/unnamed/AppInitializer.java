package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Starts the crash-reporting kit's modules, each once, on the kit's thread pool, and follows the
 * app's current activity for them. The callback hears of success once every module has started
 * (see ModulesCallback), and of each failure at once. Made by AppInitializerBuilder.
 */
public final class AppInitializer {
    private final Context context;
    private final Map<Class<? extends Initializer>, Initializer> modules;
    private final TaskExecutor taskExecutor;
    private final Handler handler;
    private final Logger logger;
    private final boolean debug;
    private final Callback<AppInitializer> callback;
    private final ModuleRegistry moduleRegistry;
    private final AtomicBoolean initialized = new AtomicBoolean(false);
    private WeakReference<Activity> currentActivity;
    private boolean started;

    /** The initializer made last: its logger serves the parts that log without one at hand. */
    private static volatile AppInitializer current;
    private static final Logger DEFAULT_LOGGER = new AndroidLogger();

    /** The logger of the app's initializer; the Android log until one is made. */
    public static Logger getLogger() {
        AppInitializer initializer = current;
        return initializer == null ? DEFAULT_LOGGER : initializer.logger;
    }

    AppInitializer(Context context, Map<Class<? extends Initializer>, Initializer> modules, TaskExecutor taskExecutor,
                   Handler handler, Logger logger, boolean debug, Callback<AppInitializer> callback,
                   ModuleRegistry moduleRegistry) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.modules = modules;
        this.taskExecutor = taskExecutor;
        this.handler = handler;
        this.logger = logger;
        this.debug = debug;
        this.callback = callback;
        this.moduleRegistry = moduleRegistry;
        current = this;
        if (context instanceof Activity) {
            setCurrentActivity((Activity) context);
        }
    }

    /**
     * One module per class; a later module of the same class replaces the earlier one.
     */
    static Map<Class<? extends Initializer>, Initializer> toMap(Collection<? extends Initializer> initializers) {
        Map<Class<? extends Initializer>, Initializer> map = new HashMap<>(initializers.size());
        for (Initializer initializer : initializers) {
            map.put(initializer.getClass(), initializer);
        }
        return map;
    }

    static AtomicBoolean getInitialized(AppInitializer appInitializer) {
        return appInitializer.initialized;
    }

    static Callback<AppInitializer> getCallback(AppInitializer appInitializer) {
        return appInitializer.callback;
    }

    /**
     * Starts following the activities and starts every module; a second call does nothing.
     */
    public void initialize() {
        if (started) {
            return;
        }
        started = true;
        new ActivityTracker(context).register(new CurrentActivityCallbacks(this));
        final Callback<?> moduleCallback = new ModulesCallback(this, modules.size());
        for (final Initializer module : modules.values()) {
            taskExecutor.execute(() -> {
                try {
                    module.initialize(context, moduleCallback);
                } catch (RuntimeException e) {
                    logger.error("AppInitializer", "Module failed to start: " + module.getClass().getName(), e);
                    moduleCallback.onFailure(e);
                }
            });
        }
    }

    public AppInitializer setCurrentActivity(Activity activity) {
        this.currentActivity = new WeakReference<>(activity);
        return this;
    }

    /**
     * The activity last created, started or resumed, or null when there is none or it is gone.
     */
    public Activity getCurrentActivity() {
        return currentActivity != null ? currentActivity.get() : null;
    }

    /**
     * Every create, start and resume of a tracked activity makes it the current activity.
     */
    static final class CurrentActivityCallbacks
    extends ActivityTracker.ActivityCallbacks {
        final AppInitializer appInitializer;

        CurrentActivityCallbacks(AppInitializer appInitializer) {
            this.appInitializer = appInitializer;
        }

        @Override
        public final void onActivityCreated(Activity activity) {
            this.appInitializer.setCurrentActivity(activity);
        }

        @Override
        public final void onActivityStarted(Activity activity) {
            this.appInitializer.setCurrentActivity(activity);
        }

        @Override
        public final void onActivityResumed(Activity activity) {
            appInitializer.setCurrentActivity(activity);
        }

    }

    /**
     * Reports overall success only after count successes; each failure is passed on at once, so the
     * callback may see several failures and no success.
     */
    static final class ModulesCallback
    implements Callback {
        final CountDownLatch latch;
        final int count;
        final AppInitializer appInitializer;

        ModulesCallback(AppInitializer appInitializer, int n) {
            this.appInitializer = appInitializer;
            this.count = n;
            // A count of zero never triggers success, because onSuccess first counts down and then
            // checks for zero.
            this.latch = new CountDownLatch(this.count);
        }

        @Override
        public final void onSuccess() {
            this.latch.countDown();
            // Only the call that reaches zero gets here; extra calls after that see zero again and
            // would repeat success.
            if (this.latch.getCount() == 0L) {
                AppInitializer.getInitialized(this.appInitializer).set(true);
                AppInitializer.getCallback(this.appInitializer).onSuccess();
            }
        }

        @Override
        public final void onFailure(Exception exception) {
            AppInitializer.getCallback(this.appInitializer).onFailure(exception);
        }

    }
}
