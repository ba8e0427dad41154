package unnamed;

import io.reactivex.functions.Predicate;

/**
 * Lets through the list items that stand for a model (see {@link ListItem#payload}).
 */
public final class ItemFilter implements Predicate<TimedItem<ListItem>> {
    @Override
    public boolean test(TimedItem<ListItem> item) {
        return item.item().type != null && item.item().payload != null;
    }
}
