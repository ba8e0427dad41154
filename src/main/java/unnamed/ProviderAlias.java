/*
 * A Provider subtype adding no methods; DelegateFactory implements it.
 */
package unnamed;

import javax.inject.Provider;

public interface ProviderAlias<T> extends Provider<T> {
}
