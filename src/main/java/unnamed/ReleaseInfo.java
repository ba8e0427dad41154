package unnamed;

import android.support.annotation.Nullable;

import java.util.Date;

/**
 * What is known of a release (an album, a show's episode): the date it came out.
 */
public final class ReleaseInfo {
    /** Null when the date is unknown. */
    @Nullable
    public final Date releaseDate;

    public ReleaseInfo(@Nullable Date releaseDate) {
        this.releaseDate = releaseDate;
    }
}
