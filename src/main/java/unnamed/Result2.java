/*
 * Holds either a value or an error; isError is true exactly when the error is non-null.
 */
package unnamed;

public abstract class Result2<T> {
    public final Throwable error;
    public final T value;

    public Result2(Throwable th) {
        this.value = null;
        this.error = th;
    }

    public Result2(T t) {
        this.value = t;
        this.error = null;
    }

    public final boolean isError() {
        return this.error != null;
    }
}
