package unnamed;

import android.support.annotation.NonNull;
import android.view.View;

/**
 * What the rows of a list of entries ({@link EntryAdapter}) do; each gets the row's entry.
 */
public interface EntryActions {
    /** The row was tapped. */
    void openEntry(@NonNull Object data);

    /** The row's menu button was tapped. */
    void onEntryMenu(@NonNull View anchor, @NonNull Object data);

    /** The row was pressed long; true when that was handled. */
    boolean onEntryLongClick(@NonNull View anchor, @NonNull Object data);
}
