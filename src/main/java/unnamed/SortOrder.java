package unnamed;

import java.util.Comparator;

/**
 * The order of the radios after the top ones: the most popular first, then by title.
 */
public final class SortOrder implements Comparator<Radio> {
    @Override
    public int compare(Radio a, Radio b) {
        int byPopularity = new PopularityComparator().compare(a, b);
        return byPopularity != 0 ? byPopularity : SelectableFilter.compareText(a.title, b.title);
    }
}
