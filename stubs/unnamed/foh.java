/*
 * Stand-in for RxJava 2's internal Functions under the minified name the app's code was built
 * against: b() is emptyConsumer(), c is EMPTY_ACTION.
 */
package unnamed;

public final class foh {
    public static final fnn c = new fnn() {
        @Override
        public void a() {
        }
    };

    private foh() {
    }

    public static <T> fnt<T> b() {
        return new fnt<T>() {
            @Override
            public void a(T t) {
            }
        };
    }
}
