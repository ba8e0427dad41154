/*
 * Runnable that does nothing, for callers that need one.
 */
package unnamed;

final class NoOpRunnable implements Runnable {
    NoOpRunnable() {
    }

    @Override
    public final void run() {
    }
}
