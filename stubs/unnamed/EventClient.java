/*
 * Stand-in for the social-login SDK's event client (the SDK is not served).
 */
package unnamed;

public interface EventClient {
    void log(EventName name);
}
