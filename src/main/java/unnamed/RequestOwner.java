package unnamed;

/**
 * What the results of a screen's requests are delivered to ({@link RequestBinder}).
 */
public interface RequestOwner {
}
