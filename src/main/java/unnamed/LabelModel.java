package unnamed;

import android.support.annotation.Nullable;

/**
 * What a label view shows: its text.
 */
public final class LabelModel {
    @Nullable
    public CharSequence text;

    /**
     * Makes a fresh model for each bind.
     */
    public static final class Builder {
        public final LabelModel build() {
            return new LabelModel();
        }
    }
}
