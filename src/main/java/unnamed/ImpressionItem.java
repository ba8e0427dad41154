package unnamed;

import android.support.annotation.Nullable;

/**
 * A list adapter whose rows show content that the app's usage statistics count as seen.
 */
public interface ImpressionItem {
    /**
     * The id of the content that the row at the position shows; null for a row that shows none
     * (a header, a loading or error row).
     */
    @Nullable
    String getImpressionId(int position);
}
