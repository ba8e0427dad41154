package unnamed;

/**
 * What a {@link ContentItem} stands for, which says how its data is opened.
 */
public enum ContentKind {
    ALBUM_MODEL, PLAYLIST, MIX, USER, EPISODE, ALBUM, TRACK, GENRE, CHANNEL
}
