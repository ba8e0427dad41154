package unnamed;

import android.support.annotation.NonNull;

/**
 * What a load gives in place of its failure; it throws the failure when there is nothing to give.
 */
public interface ErrorFallback<T> {
    @NonNull
    T fallback(@NonNull Throwable error) throws Exception;
}
