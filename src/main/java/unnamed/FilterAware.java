package unnamed;

/**
 * A list with sort options: the position of the one picked.
 */
public interface FilterAware {
    int getSortIndex();
}
