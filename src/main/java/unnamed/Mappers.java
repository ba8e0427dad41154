package unnamed;

import rx.Observable;
import rx.functions.Func1;

/**
 * Makes stream steps out of mappers.
 */
public final class Mappers {
    private Mappers() {
    }

    /**
     * A step that maps each value of a stream with the mapper.
     */
    public static <A, B> Observable.Transformer<A, B> of(final Mapper<A, B> mapper) {
        return new Observable.Transformer<A, B>() {
            @Override
            public Observable<B> call(Observable<A> values) {
                return values.map(new Func1<A, B>() {
                    @Override
                    public B call(A value) {
                        return mapper.apply(value);
                    }
                });
            }
        };
    }

    /** The mapper as a function of the streams' steps. */
    public static <A, B> fnu<A, B> toFunction(final Mapper<A, B> mapper) {
        return new fnu<A, B>() {
            @Override
            public B a(A value) {
                return mapper.apply(value);
            }
        };
    }

    /** The reader of server answers as a function of the streams' steps. */
    public static <B> fnu<org.json.JSONObject, B> toFunction(final ResultMapper<B> mapper) {
        return new fnu<org.json.JSONObject, B>() {
            @Override
            public B a(org.json.JSONObject results) {
                return mapper.map(results);
            }
        };
    }
}
