package unnamed;

/**
 * Provider that hands out the config store taken from the module holder's preferences.
 */
final class ComponentImpl$2 implements fdc {
    final ModuleHolder holder;
    final ComponentImpl outer;
    private final Preferences preferences;

    ComponentImpl$2(ComponentImpl ComponentImpl, ModuleHolder moduleHolder) {
        outer = ComponentImpl;
        holder = moduleHolder;
        preferences = holder.preferences;
    }

    @Override
    public final Object get() {
        // The same non-null check applies here, for the config store.
        return (ConfigStore) fde.a(preferences.getConfigStore(), "Cannot return null from a non-@Nullable component method");
    }
}
