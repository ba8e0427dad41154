package unnamed;

import java.io.IOException;

/**
 * Stand-in for the social-login SDK's event transform: turns one event into the bytes that its
 * event files store.
 */
public interface EventBytesTransform {
    byte[] serialize(Object event) throws IOException;
}
