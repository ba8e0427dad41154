package unnamed;

/**
 * The figures a simple page shows over its list.
 */
public final class StatsSpec {
}
