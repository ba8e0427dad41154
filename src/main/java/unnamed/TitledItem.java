package unnamed;

/**
 * Something shown under a title.
 */
public interface TitledItem {
    String getTitle();
}
