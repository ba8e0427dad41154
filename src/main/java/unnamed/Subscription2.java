/*
 * Handle through which a subscriber requests n more items or cancels.
 */
package unnamed;

public interface Subscription2 {
    void request(long n);
    void cancel();
}
