package unnamed;

/**
 * Where the reactive work the app builds passes before it is used, so that hooks could wrap it;
 * the app installs none, so the work passes as it is.
 */
public final class AssemblyHooks {
    private AssemblyHooks() {
    }

    public static <T> T wrap(T source) {
        return source;
    }
}
