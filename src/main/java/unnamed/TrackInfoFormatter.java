/*
 * Produces title and subtitle text for a track, either plain for display or with labels for
 * text-to-speech. Titles first ask the TrackTextProvider chain and fall back to the track's own
 * title. Subtitles depend on the kind of item: talk episodes show duration and release date, ads,
 * uploads and tracks without an album show the artist, and all other tracks show artist and album.
 * Release dates come from a ReleaseLookup and are formatted with the injected DateFormat.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.concurrent.TimeUnit;

public final class TrackInfoFormatter {

    @NonNull
    private final ReleaseLookup lookup;
    @NonNull
    private final StringFormatter formatter;
    @NonNull
    private final DateFormat dateFormat;
    @NonNull
    private final TrackTextProvider[] textProviders;

    /**
     * Takes the date format as a parameter; the public constructor supplies a fixed pattern.
     */
    private TrackInfoFormatter(@NonNull ReleaseLookup lookup,
                              @NonNull StringFormatter formatter,
                              @NonNull DateFormat dateFormat,
                              @NonNull TrackTextProvider... textProviders) {
        this.lookup = lookup;
        this.formatter = formatter;
        this.dateFormat = dateFormat;
        this.textProviders = textProviders;
    }

    public TrackInfoFormatter(@NonNull ReleaseLookup releaseLookup,
                              @NonNull StringFormatter stringFormatter,
                              @NonNull TrackTextProvider... textProviders) {
        // SimpleDateFormat uses the default locale, giving the abbreviated month, the day and a
        // four-digit year.
        this(releaseLookup, stringFormatter, new SimpleDateFormat("MMM d, yyyy"), textProviders);
    }

    @NonNull
    public final String formatTitle(@Nullable MediaItem track, boolean forExpanded, boolean forTts) {
        String title = "";
        // A null track gives an empty title without consulting the providers.
        if (track != null) {
            // The first provider that returns a text wins
            for (TrackTextProvider textProvider : this.textProviders) {
                String text = textProvider.getText(track);
                if (text != null) {
                    return text;
                }
            }
            // Ads keep their title only in the expanded view.
            if (track.isAd() && !forExpanded) {
                return "";
            }
            if (forTts) {
                title = String.format("Title: %1$s", track.getTitle());
            } else {
                title = track.getTitle();
            }
        }
        return title;
    }

    @NonNull
    public final String formatSubtitle(@Nullable MediaItem track, boolean forTts) {
        String subtitle;
        if (track == null) {
            subtitle = "";
        } else if (track.isTalkEpisode()) {
            long minutes = TimeUnit.MILLISECONDS.toMinutes(track.getDurationMillis());
            CharSequence duration;
            // Only more than one minute uses the plural string: 150000 ms gives 2 and
            // "time.x.minutes", while 90000 ms truncates to 1 and uses the singular string.
            if (minutes > 1) {
                duration = StringFormatter.format("time.x.minutes", minutes);
            } else {
                duration = this.formatter.resolve("time.1.minute");
            }
            ReleaseInfo releaseInfo = this.lookup.findRelease(track.getReleaseId(), track.getReleaseType());
            // A missing release date leaves the date part empty, so the display text ends with " -
            // ".
            String date = releaseInfo.releaseDate == null ? "" : this.dateFormat.format(releaseInfo.releaseDate);
            if (forTts) {
                subtitle = String.format("Duration: %1$s, date: %2$s", duration.toString(), date);
            } else {
                StringBuilder sb = new StringBuilder();
                sb.append(duration.toString());
                sb.append(" - ");
                sb.append(date);
                subtitle = sb.toString();
            }
        } else if (track.isAd() || track.isUserUploaded() || TextUtils.isEmpty(track.getAlbumTitle())) {
            if (forTts) {
                subtitle = String.format("Artist: %1$s", track.getArtistName());
            } else {
                subtitle = track.getArtistName();
            }
        } else if (forTts) {
            subtitle = String.format("Artist: %1$s, album: %2$s", track.getArtistName(), track.getAlbumTitle());
        } else {
            StringBuilder sb2 = new StringBuilder();
            sb2.append(track.getArtistName());
            sb2.append(" - ");
            sb2.append(track.getAlbumTitle());
            subtitle = sb2.toString();
        }
        return subtitle;
    }

    /**
     * Finds release info by id and type; used here for talk episode dates.
     */
    public interface ReleaseLookup {
        ReleaseInfo findRelease(String releaseId, String releaseType);
    }
}
