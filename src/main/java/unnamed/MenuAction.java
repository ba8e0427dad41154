package unnamed;

import android.support.annotation.Nullable;

/**
 * An entry of a menu or button list: its label, what a tap runs, and the value it acts on.
 */
public class MenuAction {
    /** The text shown. */
    public CharSequence label;
    /** Runs when the entry is tapped; none when the host handles the entry itself. */
    @Nullable
    public ActionCallback callback;
    /** What the action applies to, for example a track or a playlist. */
    @Nullable
    public Object value;

    /**
     * The work of a tapped entry.
     */
    public interface ActionCallback {
        void execute();
    }
}
