package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Starts the crash-reporting kit's modules, each once, on the kit's thread pool, and follows the
 * app's current activity for them. The callback hears of success once every module has started
 * (see AppInitializer$2), and of each failure at once. Made by AppInitializerBuilder.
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
        new ActivityTracker(context).register(new AppInitializer$1(this));
        final Callback<?> moduleCallback = new AppInitializer$2(this, modules.size());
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
}
