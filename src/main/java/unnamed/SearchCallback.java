package unnamed;

import android.support.annotation.NonNull;

import java.util.List;

/**
 * A search listener that also hears the search screen's own events: suggestions while typing,
 * changed settings, mixed results, list events, artworks and the errors of each kind.
 */
public interface SearchCallback extends SearchResultListener {
    void onSuggestions(@NonNull SearchOptions settings, Suggestions suggestions);

    void onSettingsChanged(@NonNull SearchOptions settings);

    void onSearchResults(@NonNull SearchOptions settings, SearchResults results);

    void onTrackError(Content content);

    void onEvent(ListEvent event);

    void onStreamError(Content content);

    void onArtworks(List<Artwork> artworks);

    void onUnknownError(Content content);
}
