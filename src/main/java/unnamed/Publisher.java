/*
 * A source that accepts subscribers of T or of any supertype of T.
 */
package unnamed;

public interface Publisher<T> {
    void subscribe(Subscriber<? super T> subscriber);
}
