/*
 * Turns a raw response into playlists with a fresh parser on each call, and offers a helper that
 * lifts an item converter to whole lists.
 */
package unnamed;

import java.util.List;

final class ListMapper implements ErrorConsumer<RawResponse, List<Playlist>> {

    final FetchListCall owner;

    ListMapper(FetchListCall fetchListCall) {
        owner = fetchListCall;
    }

    @Override
    public final List<Playlist> apply(RawResponse rawResponse) {
        return new ParserFactory().playlists().parse(rawResponse);
    }

    /** Converts each value of a list with the converter, in order. */
    static <A, B> Converter<List<A>, List<B>> of(final Converter<A, B> converter) {
        return new Converter<List<A>, List<B>>() {
            @Override
            public List<B> convert(List<A> values) {
                // Builds a new list sized to the input and leaves the input as is. An empty list
                // gives an empty list, and a null list throws.
                List<B> converted = new java.util.ArrayList<B>(values.size());
                for (A value : values) {
                    converted.add(converter.convert(value));
                }
                return converted;
            }
        };
    }
}
