package unnamed;

import java.util.Comparator;

/**
 * Orders radios by how many users like them, the most first.
 */
public final class PopularityComparator implements Comparator<Radio> {
    @Override
    public int compare(Radio a, Radio b) {
        return b.popularity - a.popularity;
    }
}
