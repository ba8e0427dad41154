package unnamed;

import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A card or row of a content page, in the section of the page it belongs to. The page's adapter
 * tints the placeholders of neighbouring sections apart by {@link #groupIndex}.
 */
public final class GroupedItem implements ContentItem {

    /**
     * The section of the page that items belong to.
     */
    public static final class Group {
        /** Items of the same key belong to the same section. */
        @Nullable
        public final String groupKey;

        public Group(@Nullable String groupKey) {
            this.groupKey = groupKey;
        }
    }

    @NonNull
    public final Group content;
    /** Set by the adapter: which placeholder tint the item's section takes; -1 for none. */
    public int groupIndex = -1;
    /** The view type of the item's card (a layout id of the content adapter). */
    @IdRes
    public final int layoutId;
    @NonNull
    private final ContentKind kind;
    @NonNull
    private final CharSequence title;
    @Nullable
    public final CharSequence subtitle;
    @Nullable
    public final String pictureUrl;
    /** A second picture (for example the artist of a radio); null for none. */
    @Nullable
    public String secondaryPictureUrl;
    @Nullable
    private final String url;
    @Nullable
    private final Object data;
    /** The cards that a carousel item holds; none for other items. */
    @NonNull
    public List<GroupedItem> children = Collections.emptyList();

    public GroupedItem(@NonNull Group content, @IdRes int layoutId, @NonNull ContentKind kind, @NonNull CharSequence title,
                       @Nullable CharSequence subtitle, @Nullable String pictureUrl, @Nullable String url, @Nullable Object data) {
        this.content = content;
        this.layoutId = layoutId;
        this.kind = kind;
        this.title = title;
        this.subtitle = subtitle;
        this.pictureUrl = pictureUrl;
        this.url = url;
        this.data = data;
    }

    /**
     * Whether the item's data is the content itself, as a tap plays it; false for content known by
     * its id alone, which a tap opens (and a play button plays).
     */
    public boolean loaded = true;

    @Override
    public boolean isLoaded() {
        return data != null && loaded;
    }

    @Nullable
    @Override
    public String getUrl() {
        return url;
    }

    @Nullable
    @Override
    public Link getLink() {
        return null;
    }

    @Nullable
    @Override
    public Object getData() {
        return data;
    }

    @NonNull
    @Override
    public ContentKind getKind() {
        return kind;
    }

    @NonNull
    @Override
    public CharSequence getTitle() {
        return title;
    }

    @NonNull
    @Override
    public List<String> getImages() {
        List<String> images = new ArrayList<>(2);
        if (pictureUrl != null) {
            images.add(pictureUrl);
        }
        if (secondaryPictureUrl != null) {
            images.add(secondaryPictureUrl);
        }
        return images;
    }
}
