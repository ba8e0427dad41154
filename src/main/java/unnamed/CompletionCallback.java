/*
 * Callback run once a card animation has ended.
 */
package unnamed;

interface CompletionCallback {
    void onAnimationDone();
}
