package unnamed;

/**
 * The listener that a screen registers its component's {@link ListenerModule} with.
 */
public final class FragmentCacheModule implements ListenerModule.ListenerModuleBuilder {
}
