package unnamed;

/**
 * Says whether a list keeps an item ({@link CollectionUtils#filter}).
 */
public interface ItemCondition {
    boolean matches(Object item);
}
