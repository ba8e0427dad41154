/*
 * Collects the settings for an AppInitializer and, in build, fills each one left unset with a
 * default before constructing it. Those defaults are a TaskExecutor.create() executor, a
 * main-looper Handler, an AndroidLogger chosen by the debug flag, the context's package name and
 * the no-op callback. The initializers are turned into a module map, and its values also feed the
 * ModuleRegistry, so the initializer and the registry share the same modules.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public final class AppInitializerBuilder {
    private final Context context;
    /**
     * Left null for an empty module map; otherwise turned into a map through AppInitializer.toMap.
     */
    Initializer[] initializers;
    private Handler handler;
    private Logger logger;
    private boolean debug;
    private Callback<AppInitializer> callback;
    private String name;
    private String packageName;
    private TaskExecutor taskExecutor;

    /**
     * The context is required up front because build reads the package name and creates the
     * registry from it.
     */
    public AppInitializerBuilder(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context must not be null.");
        }
        this.context = context;
    }

    /**
     * Each default is written back into this builder's own fields, so a second build call reuses
     * the executor, handler and logger made by the first.
     */
    public final AppInitializer build() {
        if (this.taskExecutor == null) {
            this.taskExecutor = TaskExecutor.create();
        }
        if (this.handler == null) {
            this.handler = new Handler(Looper.getMainLooper());
        }
        if (this.logger == null) {
            // With debug set, the logger writes from debug level up; otherwise it writes from info
            // level up.
            this.logger = this.debug ? new AndroidLogger() : new AndroidLogger((byte) 0);
        }
        if (this.packageName == null) {
            this.packageName = this.context.getPackageName();
        }
        if (this.callback == null) {
            this.callback = Callback.NO_OP;
        }
        Map modules = this.initializers == null ? new HashMap<>() : AppInitializer.toMap(Arrays.asList(this.initializers));
        ModuleRegistry moduleRegistry = new ModuleRegistry(this.context, this.packageName, this.name, modules.values());
        return new AppInitializer(this.context, modules, this.taskExecutor, this.handler, this.logger, this.debug,
                this.callback, moduleRegistry);
    }
}
