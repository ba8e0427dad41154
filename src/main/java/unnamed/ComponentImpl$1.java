package unnamed;

/**
 * Provider that hands out the session store taken from the module holder's preferences.
 */
final class ComponentImpl$1 implements fdc {
    final ModuleHolder holder;
    final ComponentImpl outer;
    private final Preferences preferences;

    ComponentImpl$1(ComponentImpl ComponentImpl, ModuleHolder moduleHolder) {
        outer = ComponentImpl;
        holder = moduleHolder;
        preferences = holder.preferences;
    }

    @Override
    public final Object get() {
        // fde.a is given a message saying a null may not be returned, so a null store is treated
        // as an error.
        return (SessionStore) fde.a(preferences.getSessionStore(), "Cannot return null from a non-@Nullable component method");
    }
}
