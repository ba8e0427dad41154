package unnamed;

import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Shows all items in one section without a caption, sorted by the given comparator or, without
 * one, in the order they were added.
 */
public class DefaultChangeListener<T> implements ChangeListener<T> {
    /** The caption that {@link Section} does not show. */
    private static final String NO_CAPTION = "__";

    @Nullable
    private final Comparator<? super T> comparator;

    public DefaultChangeListener(@Nullable Comparator<? super T> comparator) {
        this.comparator = comparator;
    }

    @Override
    public void onItemsChanged(List<Section<? extends T>> sections, List<T> items) {
        sections.clear();
        List<T> elements = items;
        // Without a comparator the section shares the items list, so clearing the items also
        // empties the section until the next change.
        if (comparator != null) {
            elements = new ArrayList<T>(items);
            Collections.sort(elements, comparator);
        }
        sections.add(new Section<T>(NO_CAPTION, elements));
    }
}
