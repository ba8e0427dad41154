package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Loads the tracks of a mix from the server (mix.getTracks): the mix that the player makes of a
 * request's content (an artist, a radio, an album, a playlist, a user's flow).
 */
final class MixLoader {
    private MixLoader() {
    }

    /**
     * The kind of content that a request from the scope names; null for a scope of no kind of its
     * own, whose requests name a radio.
     */
    @Nullable
    static SocialMixType typeOf(@Nullable PlayScope scope) {
        if (scope == null) {
            return null;
        }
        switch (scope) {
            case ALBUM:
                return SocialMixType.ALBUM;
            case PLAYLIST:
                return SocialMixType.PLAYLIST;
            case ARTIST:
            case ARTIST_PAGE:
                return SocialMixType.ARTIST;
            case GENRE:
                return SocialMixType.GENRE;
            case FLOW:
                return SocialMixType.FLOW;
            default:
                return null;
        }
    }

    /**
     * Loads the mix's tracks and hands them to the callback; a failed load hands an empty list on.
     */
    static void load(@NonNull PlayRequest request, @NonNull final Callback2<List<Track>> callback) {
        SocialMixType type = typeOf(request.scope);
        String kind = type == SocialMixType.FLOW ? "user" : type == null ? "radio" : type.name().toLowerCase(Locale.ROOT);
        ServerCall.fetch("mix.getTracks", "type", kind, "id", request.id)
                .d(ResultMappers.wrap(new TrackListParser(new TrackParser())))
                .a(new fnt<List<Track>>() {
                    @Override
                    public void a(List<Track> tracks) {
                        callback.onChanged(tracks);
                    }
                }, new fnt<Throwable>() {
                    @Override
                    public void a(Throwable error) {
                        ErrorReporter.log("mix load failed: " + error);
                        callback.onChanged(Collections.<Track>emptyList());
                    }
                });
    }
}
