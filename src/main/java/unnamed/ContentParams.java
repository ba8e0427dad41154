package unnamed;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * What a content page was opened with: the extras of the link that opened its screen (the
 * sub-page, the action, where to start playing).
 */
public final class ContentParams {
    @NonNull
    public final Bundle extras;

    public ContentParams(@Nullable Bundle extras) {
        this.extras = extras == null ? new Bundle() : extras;
    }
}
