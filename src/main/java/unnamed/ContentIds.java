package unnamed;

import android.text.TextUtils;

/**
 * Rules on the ids of the content.
 */
public final class ContentIds {
    private ContentIds() {
    }

    /** An artist's radio goes by the artist's id with the radio prefix, as its links write it. */
    public static boolean isRadioId(String id) {
        return !TextUtils.isEmpty(id) && (id.startsWith("radio-") || id.startsWith("artist-"));
    }
}
