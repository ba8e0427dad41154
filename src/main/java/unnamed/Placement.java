package unnamed;

/**
 * A place in the app where ads show, as the ad server describes it; what it holds is read by the
 * ad response parser.
 */
public final class Placement {
}
