package unnamed;

/**
 * Runs a trending search when its row is tapped.
 */
public interface TrendingSearchListener {
    void onTrendingSearchClick(TrendingSearchItem item);
}
