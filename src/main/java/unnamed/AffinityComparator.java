package unnamed;

import java.util.Comparator;

/**
 * Orders radios by how close they are to the user's tastes, the closest first, then by
 * popularity.
 */
public final class AffinityComparator implements Comparator<Radio> {
    @Override
    public int compare(Radio a, Radio b) {
        return b.affinity != a.affinity ? b.affinity - a.affinity : new PopularityComparator().compare(a, b);
    }
}
