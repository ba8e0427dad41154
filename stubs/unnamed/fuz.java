/*
 * Stand-in for RxJava 2's RxJavaPlugins under the minified name the app's code was built against:
 * a(source) is onAssembly(source), which hands the stream back as it is (no plugin is set).
 */
package unnamed;

public final class fuz {
    private fuz() {
    }

    public static <T> fms<T> a(fms<T> source) {
        return source;
    }

    public static <T> fmz<T> a(fmz<T> source) {
        return source;
    }

    public static <T> fqe<T> a(fqe<T> source) {
        return source;
    }
}
