package unnamed;

/**
 * Whether a recorded event is sent at once or waits for the next scheduled send.
 */
enum SendPolicy {
    IMMEDIATE, SCHEDULED
}
