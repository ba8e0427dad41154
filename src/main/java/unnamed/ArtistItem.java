package unnamed;

import android.support.annotation.Nullable;

/**
 * The state of the pick-artists screen: the stack of artists, and the button under it that goes
 * on once enough artists are picked (shown, enabled, its text). The screen's bindings observe it.
 */
public final class ArtistItem extends StackItem {
    public boolean buttonVisible;
    public boolean buttonEnabled;
    @Nullable
    public CharSequence buttonText;
}
