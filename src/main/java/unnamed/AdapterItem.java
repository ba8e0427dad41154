package unnamed;

import android.support.annotation.NonNull;

/**
 * An entry of a simple list. Special entries are the list's content; the others (headers,
 * hints) only accompany it, so a list of those alone counts as empty.
 */
public final class AdapterItem {
    @NonNull
    public final CharSequence label;
    public final boolean special;

    public AdapterItem(@NonNull CharSequence label, boolean special) {
        this.label = label;
        this.special = special;
    }
}
