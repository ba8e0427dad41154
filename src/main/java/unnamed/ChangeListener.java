package unnamed;

import java.util.List;

/**
 * Arranges a choices list into the sections that its adapter shows, each time the list of items
 * changes.
 */
public interface ChangeListener<T> {
    /**
     * Replaces the content of {@code sections} with sections built from {@code items}.
     */
    void onItemsChanged(List<Section<? extends T>> sections, List<T> items);
}
