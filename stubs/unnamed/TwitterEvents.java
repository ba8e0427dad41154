/*
 * Stand-in for the social-login SDK's analytics (the SDK is not served): there is no event
 * client, so nothing is logged.
 */
package unnamed;

public final class TwitterEvents {
    public static EventClient client;

    private TwitterEvents() {
    }
}
