package unnamed;

/**
 * One of the four parts a {@link DiComponent} is built from. It holds no settings of its own, so
 * the builder makes it when the caller gives none.
 */
public final class ModuleThree {
}
