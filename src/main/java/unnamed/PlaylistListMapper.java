package unnamed;

import java.util.List;

/**
 * Reads the playlists of a deletion's answer ({@link PlaylistDto}).
 */
public final class PlaylistListMapper {
    public final Mapper<PlaylistDto, List<Playlist>> toMapper() {
        return new Mapper<PlaylistDto, List<Playlist>>() {
            @Override
            public List<Playlist> apply(PlaylistDto answer) {
                return new ParserFactory().playlists().apply(answer.results);
            }
        };
    }
}
