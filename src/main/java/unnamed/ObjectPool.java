package unnamed;

import android.support.annotation.NonNull;

import java.util.ArrayDeque;

/**
 * Objects kept for reuse, so that code that needs many short-lived ones (the tokenizer's string
 * builders) does not make a new one each time.
 */
public abstract class ObjectPool<T> {
    /**
     * An object ready for use: a kept one or, when none is kept, a new one.
     */
    @NonNull
    public abstract T acquire();

    /**
     * Gives the object back for reuse; the caller must not use it afterwards.
     */
    public abstract void release(@NonNull T object);

    /**
     * A pool of string builders: each one acquired is empty. Up to 64 are kept.
     */
    public static final class SimplePool extends ObjectPool<StringBuilder> {
        private static final int MAX_KEPT = 64;
        private final ArrayDeque<StringBuilder> kept = new ArrayDeque<>();

        @NonNull
        @Override
        public StringBuilder acquire() {
            StringBuilder builder = kept.poll();
            if (builder == null) {
                return new StringBuilder();
            }
            builder.setLength(0);
            return builder;
        }

        @Override
        public void release(@NonNull StringBuilder builder) {
            if (kept.size() < MAX_KEPT) {
                kept.push(builder);
            }
        }
    }
}
