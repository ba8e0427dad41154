/*
 * Wraps a provider so its first result is computed once and returned to every later caller. The
 * provider and lazy factories hand back inputs that are already DoubleCheck or Lazy instead of
 * wrapping them again.
 */
package unnamed;

import dagger.Lazy;

import javax.inject.Provider;

public final class DoubleCheck<T> implements Lazy<T>, Provider<T> {
    private static final Object UNINITIALIZED = new Object();
    private volatile Provider<T> provider;
    /**
     * Holds the sentinel until the first get stores a result; volatile lets the unlocked first
     * read see a stored result.
     */
    private volatile Object instance = UNINITIALIZED;

    private DoubleCheck(Provider<T> provider) {
        assert provider != null;
        this.provider = provider;
    }

    public static <T> Provider<T> provider(Provider<T> delegate) {
        Checks.checkNotNull(delegate);
        if (delegate instanceof DoubleCheck) {
            return delegate;
        }
        return new DoubleCheck<>(delegate);
    }

    public static <T> Lazy<T> lazy(Provider<T> provider) {
        if (provider instanceof Lazy) {
            return (Lazy) provider;
        }
        return new DoubleCheck<>((Provider<T>) Checks.checkNotNull(provider));
    }

    @Override
    public final T get() {
        Object result = this.instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = this.instance;
                if (result == UNINITIALIZED) {
                    result = this.provider.get();
                    Object currentInstance = this.instance;
                    // A get re-entered from inside provider.get on the same thread can store an
                    // instance first. A result that is the same reference is kept, and a different
                    // one throws.
                    if (currentInstance == UNINITIALIZED || currentInstance == result) {
                        this.instance = result;
                        // Drops the provider once the result is stored, since it is never called
                        // again.
                        this.provider = null;
                    } else {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + currentInstance + " & " + result);
                    }
                }
            }
        }
        return (T) result;
    }
}
