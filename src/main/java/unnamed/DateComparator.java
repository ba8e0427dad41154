package unnamed;

import java.util.Comparator;

/**
 * Orders radios by when the user made them favourites, the latest first.
 */
public final class DateComparator implements Comparator<Radio> {
    @Override
    public int compare(Radio a, Radio b) {
        return b.added - a.added;
    }
}
