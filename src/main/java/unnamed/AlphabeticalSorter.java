package unnamed;

import java.util.Comparator;

/**
 * Sorts radios from A to Z by title.
 */
public final class AlphabeticalSorter extends ComparatorSorter {
    public AlphabeticalSorter() {
        super(new Comparator<Radio>() {
            @Override
            public int compare(Radio a, Radio b) {
                return SelectableFilter.compareText(a.title, b.title);
            }
        });
    }
}
