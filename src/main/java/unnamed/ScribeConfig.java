package unnamed;

/**
 * How the analytics ("scribe") events of the social-login SDK are sent.
 */
final class ScribeConfig {
    /** Seconds between two scheduled sends. */
    final int sendInterval;

    ScribeConfig(int sendInterval) {
        this.sendInterval = sendInterval;
    }
}
