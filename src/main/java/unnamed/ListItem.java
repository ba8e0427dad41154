package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * An entry of a choice list (a playlist to pick, a section), kept by a fragment of its own so a
 * subclass can retain what it shows across configuration changes.
 */
public abstract class ListItem extends CaptureFragment {
    @NonNull
    public abstract CharSequence getTitle();

    /** The line under the title; null for none. */
    @Nullable
    public abstract String getSubtitle();

    /** A disabled entry is shown but can't be picked. */
    public abstract boolean isEnabled();

    /** What the entry stands for, when it stands for a model (see {@link #payload}). */
    public enum Type {
        ARTIST, ALBUM, PLAYLIST, TRACK, EPISODE, LABEL, PROFILE, GENRE, RADIO
    }

    /** The kind of the entry's model; null for an entry that stands for none. */
    @Nullable
    public Type type;
    /** The model the entry stands for (an {@link ArtistModel} for {@link Type#ARTIST}...). */
    @Nullable
    public Object payload;
    /** The view type of the entry's row in a list; 0 when it has none of its own. */
    public int itemType;

    /** The model the entry stands for ({@link #payload}). */
    @Nullable
    public final Object getData() {
        return payload;
    }

    /** The address of the entry's picture; null for none. */
    @Nullable
    public String avatarUrl;
}
