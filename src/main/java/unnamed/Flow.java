package unnamed;

/**
 * How many events a combined stream keeps for each of its streams.
 */
public final class Flow {
    private Flow() {
    }

    public static int bufferSize() {
        return io.reactivex.Flowable.bufferSize();
    }
}
