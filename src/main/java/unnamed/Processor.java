/*
 * A type that is both a Publisher and a Subscriber, used here as raw types.
 */
package unnamed;

public interface Processor extends Publisher, Subscriber {}
