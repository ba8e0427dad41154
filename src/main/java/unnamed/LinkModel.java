package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * A link row: a section the user can open (its id says which), with an icon and, when there is
 * something in it, the number of its items. A detailed link also has a description.
 */
public final class LinkModel {
    public final int id;
    /** One of {@link LinkIcons}' types. */
    public final int iconType;
    @NonNull
    public final CharSequence title;
    /** 0 or less: no number shown. */
    public final int count;
    public final boolean detailed;
    @Nullable
    public final CharSequence description;

    public LinkModel(int id, int iconType, @NonNull CharSequence title, int count, boolean detailed, @Nullable CharSequence description) {
        this.id = id;
        this.iconType = iconType;
        this.title = title;
        this.count = count;
        this.detailed = detailed;
        this.description = description;
    }
}
