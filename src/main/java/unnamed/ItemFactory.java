package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Makes the models of the player's items, and the rows of a profile's playlist list: one per
 * playlist, and the rows that lead the list (personal tracks, top tracks, history).
 */
public final class ItemFactory {
    private ItemFactory() {
    }

    /** The details of an episode of a show. */
    @NonNull
    public static AdInfo createAdInfo(String showId, String episodeId) {
        AdInfo info = new AdInfo();
        info.source = episodeId;
        info.showTitle = showId;
        return info;
    }

    /** Gives the track and the episode details of a player item. */
    public static class Mapper extends TrackMapper {
        @Nullable
        public final Track toTrack(@Nullable PlayerItem item) {
            return item == null ? null : map(item);
        }

        @NonNull
        public final AdInfo toAdInfo(String showId, String episodeId) {
            return createAdInfo(showId, episodeId);
        }
    }

    /** The view types of a playlist list's rows. */
    public static final int TYPE_HISTORY = 2131755044;
    public static final int TYPE_PERSONAL_SONGS = 2131755045;
    public static final int TYPE_PLAYLIST = 2131755046;
    public static final int TYPE_TOP = 2131755047;

    /**
     * The row of a playlist of the profile's list. Flags: 1 the track count under the title, 4 a
     * compact row (no picture), 8 the owner's name too (another user's list). A playlist that the
     * server's own list does not hold (yet) shows disabled.
     */
    @NonNull
    public static ListItem create(@NonNull Playlist playlist, int flags, String userId, @NonNull java.util.List<Playlist> remote) {
        TitleListItem item = new TitleListItem();
        item.itemType = TYPE_PLAYLIST;
        item.type = ListItem.Type.PLAYLIST;
        item.payload = playlist;
        item.title = playlist.getTitle() == null ? "" : playlist.getTitle();
        StringBuilder subtitle = new StringBuilder();
        if ((flags & 1) != 0) {
            int count = playlist.getTrackCount();
            subtitle.append(Strings.get(count == 1 ? "tracks.count.single" : "tracks.count.plural", count));
        }
        if ((flags & 8) != 0 && !android.text.TextUtils.isEmpty(playlist.A())) {
            subtitle.append(subtitle.length() == 0 ? "" : " - ").append(playlist.A());
        }
        item.subtitle = subtitle.toString();
        item.avatarUrl = (flags & 4) != 0 ? null : playlist.getImage();
        item.enabled = remote.isEmpty() || remote.contains(playlist);
        return item;
    }

    /** A row that leads the list and opens a part of the profile. */
    static class LinkItem extends TitleListItem {
        LinkItem(int itemType, String titleKey, @Nullable CharSequence profileName) {
            this.itemType = itemType;
            this.title = Strings.get(titleKey);
            this.subtitle = profileName == null ? null : profileName.toString();
        }
    }

    /** The row of the profile's personal tracks. */
    public static final class TitleItem extends LinkItem {
        public TitleItem(@Nullable CharSequence profileName) {
            super(TYPE_PERSONAL_SONGS, "title.mymp3s", profileName);
        }
    }

    /** The row of the profile's top tracks. */
    public static final class SortItem extends LinkItem {
        public SortItem(@Nullable CharSequence profileName) {
            super(TYPE_TOP, "title.top.tracks", profileName);
        }
    }

    /** The row of the user's history (the own profile's only). */
    public static final class ShuffleItem extends LinkItem {
        public ShuffleItem(@Nullable CharSequence profileName) {
            super(TYPE_HISTORY, "title.history", profileName);
        }
    }
}
