package unnamed;

/**
 * Reacts to one type of bus event. A subclass names the event class it takes, so the bus can hand
 * each posted event to the handlers registered for its class.
 */
public abstract class EventHandler<T extends Event> {

    public abstract Class<T> getEventClass();

    /**
     * The reaction to one event of the handled type.
     */
    public abstract void onEvent(T event);
}
