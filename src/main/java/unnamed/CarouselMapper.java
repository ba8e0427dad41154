package unnamed;

import android.support.annotation.NonNull;

import java.util.List;

/**
 * Makes the carousel of the albums the user added last.
 */
public final class CarouselMapper implements Mapper<List<AlbumModel>, AlbumCarousel> {
    @NonNull
    private final String sourceKey;

    public CarouselMapper(@NonNull String sourceKey) {
        this.sourceKey = sourceKey;
    }

    @Override
    public AlbumCarousel apply(List<AlbumModel> albums) {
        return new AlbumCarousel(sourceKey, albums);
    }
}
