package unnamed;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The overview of a list's tracks: a title row, then one row per track. {@link #build()} reads the
 * tracks, so the rows keep them after the track list is let go.
 */
public final class OverviewItem {
    @NonNull
    private final Tracklist tracklist;
    @NonNull
    private final CharSequence title;

    public OverviewItem(@NonNull Tracklist tracklist, @NonNull CharSequence title) {
        this.tracklist = tracklist;
        this.title = title;
    }

    @NonNull
    public SectionItem build() {
        List<Track> tracks = new ArrayList<>(tracklist.getCount());
        for (int i = 0; i < tracklist.getCount(); i++) {
            tracklist.setCurrentIndex(i);
            tracks.add(tracklist.current());
        }
        return new Rows(title, Collections.unmodifiableList(tracks));
    }

    private static final class Rows extends SectionItem {
        private final CharSequence title;
        private final List<Track> tracks;

        Rows(CharSequence title, List<Track> tracks) {
            this.title = title;
            this.tracks = tracks;
        }

        @Override
        public int getRowCount() {
            return 1 + tracks.size();
        }

        @Override
        public int getLayoutId(int row) {
            return row == 0 ? R.id.list_row_text : R.id.list_row_track_cover;
        }

        @NonNull
        @Override
        public Object getRow(int row) {
            return row == 0 ? title : tracks.get(row - 1);
        }
    }
}
