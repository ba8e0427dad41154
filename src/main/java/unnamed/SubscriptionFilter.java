package unnamed;

import io.reactivex.functions.Predicate;

/**
 * Lets through the values that hold something: not an empty list, not an item without its content.
 */
public final class SubscriptionFilter implements Predicate<Object> {
    @Override
    public boolean test(Object value) {
        if (value instanceof java.util.Collection) {
            return !((java.util.Collection<?>) value).isEmpty();
        }
        return !(value instanceof TimedItem) || ((TimedItem<?>) value).item() != null;
    }
}
