package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Who the kit's modules run for: the app's package, the name it was built with (may be null) and
 * the modules themselves.
 */
public final class ModuleRegistry {
    final Context context;
    final String packageName;
    final String name;
    final List<Initializer> modules;

    public ModuleRegistry(Context context, String packageName, String name, Collection<Initializer> modules) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.packageName = packageName;
        this.name = name;
        this.modules = Collections.unmodifiableList(new ArrayList<>(modules));
    }
}
