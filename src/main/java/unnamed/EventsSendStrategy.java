package unnamed;

import java.io.IOException;

/**
 * When the events that a handler records are written down and sent.
 */
interface EventsSendStrategy<T> {
    /**
     * Writes the event down, to be sent later.
     */
    void recordEvent(T event) throws IOException;

    /**
     * Sends what was written down so far.
     */
    void sendEvents();
}
