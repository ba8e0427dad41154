package unnamed;

import android.support.annotation.NonNull;

import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The user's top radios first, in the order of the list last synced, then the others in the sort
 * order.
 */
public final class TopSorter extends ComparatorSorter {
    public TopSorter(@NonNull final AtomicReference<List<Radio>> top, @NonNull final Comparator<Radio> order) {
        super(new Comparator<Radio>() {
            @Override
            public int compare(Radio a, Radio b) {
                List<Radio> ranked = top.get();
                int rankA = ranked.indexOf(a);
                int rankB = ranked.indexOf(b);
                if (rankA >= 0 || rankB >= 0) {
                    return rankA < 0 ? 1 : rankB < 0 ? -1 : rankA - rankB;
                }
                return order.compare(a, b);
            }
        });
    }
}
