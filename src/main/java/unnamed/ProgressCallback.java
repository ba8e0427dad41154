/*
 * Told when a tracked progress animation has reached its end.
 */
package unnamed;

public interface ProgressCallback {
    void onComplete();
}
