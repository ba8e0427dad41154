package unnamed;

/**
 * Base of the events posted on the bus.
 */
public abstract class Event {
}
