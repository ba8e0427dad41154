/*
 * Holds a provider that can be handed out first and given its delegate later; get forwards to the
 * delegate once it is set and throws before that.
 */
package unnamed;

import javax.inject.Provider;

public final class DelegateFactory<T> implements ProviderAlias<T> {
    private Provider<T> provider;

    public final void setDelegate(Provider<T> delegate) {
        // The delegate is set only once: null throws IllegalArgumentException, and a second call
        // throws IllegalStateException.
        if (delegate == null) {
            throw new IllegalArgumentException();
        } else if (this.provider != null) {
            throw new IllegalStateException();
        } else {
            this.provider = delegate;
        }
    }

    @Override
    public final T get() {
        if (this.provider != null) {
            return this.provider.get();
        }
        throw new IllegalStateException();
    }
}
