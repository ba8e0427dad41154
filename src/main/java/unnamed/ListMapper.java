package unnamed;

import java.util.List;

/**
 * Turns a raw list response into playlists; the owner reference is kept but never read.
 */
final class ListMapper implements ErrorConsumer<RawResponse, List<Playlist>> {

    final FetchListCall owner;

    ListMapper(FetchListCall fetchListCall) {
        owner = fetchListCall;
    }

    @Override
    public final List<Playlist> apply(RawResponse rawResponse) {
        return new ParserFactory().playlists().parse(rawResponse);
    }
}
