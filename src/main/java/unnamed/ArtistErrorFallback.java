package unnamed;

import android.support.annotation.NonNull;

/**
 * The artist's top tracks when the server refused them (an artist without any): none, so that
 * the rest of the artist's page still shows. A failure to reach the server stays a failure.
 */
final class ArtistErrorFallback implements ErrorFallback<ArtistResponse> {
    @NonNull
    private final String artistId;

    ArtistErrorFallback(@NonNull String artistId) {
        this.artistId = artistId;
    }

    @NonNull
    @Override
    public ArtistResponse fallback(@NonNull Throwable error) throws Exception {
        if (AppError.from(error) instanceof ServerError) {
            ErrorReporter.log("no top tracks for artist " + artistId + ": " + error);
            return new ArtistResponse();
        }
        throw error instanceof Exception ? (Exception) error : new Exception(error);
    }
}
