package unnamed;

import javax.inject.Provider;

/**
 * Stand-in under the minified name of the injection library's provider interface: the generated
 * component's providers implement it. It is {@link Provider} itself, so they work wherever a
 * provider is taken (for example {@link DoubleCheck}).
 */
public interface fdc<T> extends Provider<T> {
}
