package unnamed;

/**
 * The header of a list of sections, which the list's page loads.
 */
public interface Loadable {
}
