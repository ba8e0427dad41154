package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * One sort option of a list as the filter menu shows it: its label (and the label in capitals for
 * the header), the key it is saved under, and how it sorts.
 */
public final class SelectableFilter<T> {
    @NonNull
    public final CharSequence label;
    @NonNull
    public final CharSequence upperLabel;
    @NonNull
    public final String key;
    @NonNull
    public final Sorter<T> sorter;
    /** The option shows its items in captioned sections that its sorter builds. */
    public final boolean sectioned;

    public SelectableFilter(@NonNull CharSequence label, @NonNull CharSequence upperLabel, @NonNull String key, @NonNull Sorter<T> sorter) {
        this(label, upperLabel, key, sorter, false);
    }

    public SelectableFilter(@NonNull CharSequence label, @NonNull CharSequence upperLabel, @NonNull String key, @NonNull Sorter<T> sorter, boolean sectioned) {
        this.label = label;
        this.upperLabel = upperLabel;
        this.key = key;
        this.sorter = sorter;
        this.sectioned = sectioned;
    }

    /**
     * The option saved under the settings key, or the first option when none is saved or the saved
     * one is no longer offered.
     */
    @NonNull
    public static <T> SelectableFilter<T> find(@NonNull String settingKey, @NonNull List<SelectableFilter<T>> options) {
        String saved = PreferenceStore2.getInstance().getString(settingKey, null);
        int index = indexOf(options, saved);
        return options.get(index < 0 ? 0 : index);
    }

    /** Where the option with the key is among the options; -1 when none has it. */
    public static <T> int indexOf(@NonNull List<SelectableFilter<T>> options, @Nullable String key) {
        for (int i = 0; i < options.size(); i++) {
            if (options.get(i).key.equals(key)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The sort options of a track list: as the list comes (the first), by title, by artist, by
     * album.
     */
    @NonNull
    public static List<SelectableFilter<Track>> defaults() {
        List<SelectableFilter<Track>> options = new ArrayList<>(4);
        options.add(new SelectableFilter<>(Strings.get("filter.common.default"), Strings.get("filter.common.default.uppercase"), "default", new ByComparator<Track>(null)));
        options.add(new SelectableFilter<>(Strings.get("filter.common.byAZOnTrack"), Strings.get("filter.common.byAZOnTrack.uppercase"), "AZ", new ByComparator<Track>(new TrackAzComparator(true))));
        options.add(new SelectableFilter<>(Strings.get("filter.common.byAZOnArtist"), Strings.get("filter.common.byAZOnArtist.uppercase"), "artistsAZ", new ByComparator<Track>(new ArtistAzComparator())));
        options.add(new SelectableFilter<>(Strings.get("filter.common.byAZOnAlbum"), Strings.get("filter.common.byAZOnAlbum.uppercase"), "albumsAZ", new ByComparator<Track>(new AlbumAzComparator(true))));
        return options;
    }

    /** Text order that ignores case; missing text comes last. */
    static int compareText(@Nullable String a, @Nullable String b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : 1) : -1;
        }
        return a.compareToIgnoreCase(b);
    }

    /** Sorts by a comparator, in one section; with none the items keep their order. */
    private static final class ByComparator<T> implements Sorter<T> {
        @Nullable
        private final Comparator<T> comparator;

        ByComparator(@Nullable Comparator<T> comparator) {
            this.comparator = comparator;
        }

        @Nullable
        @Override
        public Comparator<T> getComparator() {
            return comparator != null ? comparator : new Comparator<T>() {
                @Override
                public int compare(T a, T b) {
                    return 0;
                }
            };
        }

        @Override
        public void fill(@NonNull List<Section<T>> sections, @NonNull List<T> items) {
            List<T> sorted = new ArrayList<>(items);
            Collections.sort(sorted, getComparator());
            sections.add(new Section<>("__", sorted));
        }
    }

    /** Its label, as a list of the options shows it. */
    @Override
    public String toString() {
        return String.valueOf(label);
    }

    /**
     * Tells the statistics which option of the screen's list the user picked.
     */
    public static <T> void logSelection(@NonNull List<SelectableFilter<T>> options, int position, @NonNull String screen) {
        if (position >= 0 && position < options.size()) {
            AnalyticsContext.getTracker().trackEvent("filter_selected", new String[]{"screen", screen, "filter", options.get(position).key});
        }
    }

    /**
     * Tells the statistics which option of a profile's list the user picked, and whether the list
     * is the user's own (false for a list of no profile, such as an artist's).
     */
    public static <T> void logSelection(@NonNull List<SelectableFilter<T>> options, int position, @NonNull String screen,
                                        boolean own) {
        if (position >= 0 && position < options.size()) {
            AnalyticsContext.getTracker().trackEvent("filter_selected", new String[]{"screen", screen, "filter",
                    options.get(position).key, "own", String.valueOf(own)});
        }
    }
}
