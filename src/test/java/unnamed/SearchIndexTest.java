/*
 * Exercises the search index helper against a real Robolectric SQLite database. Rows of id, name
 * and rank become one index row per distinct word. Searches match word prefixes within one kind of
 * content; an index can be replaced or added to; and a first-version schema gets upgraded. Each
 * test opens a fresh helper and closes it afterwards, while the upgrade test closes it early so it
 * can write the old database itself.
 */
package unnamed;

import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/**
 * The local search index: names of content are split into words, and a search finds the content
 * whose words start with each word searched for, best ranked first.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchIndexTest {
    /**
     * Kind codes passed to the helper to choose which index a call works on.
     */
    private static final int TRACKS = 1;
    private static final int PLAYLISTS = 2;
    private SearchIndexHelper index;

    @Before
    public void open() {
        index = new SearchIndexHelper(RuntimeEnvironment.getApplication(), new AndroidLogger());
    }

    @After
    public void close() {
        index.close();
    }

    @Test
    public void tracksAreFoundByTheStartOfEachWordBestRankedFirst() {
        // Rows with a null name or an empty id add no words, so all ten counted rows come from the
        // four named tracks.
        int rows = index.replaceIndex(tracks(
                new Object[]{"100", "Harbour Lights", 5},
                new Object[]{"104", "Night Market", 7},
                new Object[]{"105", "AC/DC Night", 3},
                new Object[]{"107", "Beyoncé", 2},
                new Object[]{"108", null, 9},
                new Object[]{"", "No Id", 9}), TRACKS);
        // harbour, lights, night, market, ac, acdc, ac/dc, dc, night, beyonce
        assertEquals(10, rows);

        // Both tracks contain "night"; 104 has rank 7 and 105 has rank 3, so the higher rank comes
        // first.
        assertArrayEquals(new String[]{"104", "105"}, index.search("night", 10, TRACKS));
        // Matching ignores case and works on prefixes; a limit of 1 keeps only the better ranked
        // of the two.
        assertArrayEquals(new String[]{"104"}, index.search("NI", 1, TRACKS));
        // Repeated words and extra spaces change nothing, and each searched word must be the start
        // of some word of the same track.
        assertArrayEquals(new String[]{"100"}, index.search("lig  har lig", 10, TRACKS));
        // No single track holds both words, so the searched words are combined with AND.
        assertArrayEquals(new String[0], index.search("harbour night", 10, TRACKS));
        // punctuation inside a word: with it, without it, and the parts
        assertArrayEquals(new String[]{"105"}, index.search("acdc", 10, TRACKS));
        assertArrayEquals(new String[]{"105"}, index.search("ac/dc", 10, TRACKS));
        assertArrayEquals(new String[]{"105"}, index.search("dc", 10, TRACKS));
        // accents don't count, on either side
        assertArrayEquals(new String[]{"107"}, index.search("beyonce", 10, TRACKS));
        assertArrayEquals(new String[]{"107"}, index.search("Beyoncé", 10, TRACKS));
        // what is typed can't widen the match
        assertArrayEquals(new String[0], index.search("%", 10, TRACKS));
        assertArrayEquals(new String[0], index.search("_arbour", 10, TRACKS));
        // each kind of content has its own index
        assertArrayEquals(new String[0], index.search("night", 10, PLAYLISTS));
    }

    @Test
    public void rebuildReplacesAnIndexAndAddingKeepsIt() {
        index.replaceIndex(tracks(new Object[]{"100", "Harbour Lights", 5}), TRACKS);
        index.addToIndex(tracks(new Object[]{"101", "Salt and Stone", 1}), TRACKS);
        assertArrayEquals(new String[]{"100"}, index.search("harbour", 10, TRACKS));
        assertArrayEquals(new String[]{"101"}, index.search("stone", 10, TRACKS));
        // the same word of the same track is kept once (the attempt still counts)
        assertEquals(1, index.addToIndex(tracks(new Object[]{"101", "Stone Stone", 1}), TRACKS));
        // Five rows in all: "harbour" and "lights" from the rebuild, plus "salt", "and" and
        // "stone" from the add; the repeated "stone" was not stored again.
        assertEquals(5, index.deleteAll());

        index.replaceIndex(tracks(new Object[]{"100", "Harbour Lights", 5}), TRACKS);
        // An empty cursor still empties the kind's index, and the call returns 0.
        assertEquals(0, index.replaceIndex(tracks(), TRACKS));
        assertArrayEquals(new String[0], index.search("harbour", 10, TRACKS));

        index.replaceIndex(tracks(new Object[]{"104", "Night Market", 7}), TRACKS);
        index.replaceIndex(tracks(new Object[]{"5002", "Morning Run", 1}), PLAYLISTS);
        // deleteAll spans every kind: "night" and "market" for tracks, plus "morning" and "run"
        // for playlists.
        assertEquals(4, index.deleteAll());
        assertArrayEquals(new String[0], index.search("night", 10, TRACKS));
        try {
            // Kind 7 is outside the known kinds, so the helper throws IllegalArgumentException.
            index.search("night", 10, 7);
            fail("there are six kinds of content");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void anIndexOfTheFirstVersionGetsItsRankColumn() {
        index.close();
        // Writes a version-1 database by hand under the helper's file name, with the six kind
        // tables but no rank column, so the next helper has to upgrade it.
        SQLiteDatabase old = RuntimeEnvironment.getApplication().openOrCreateDatabase("pokedex.db", 0, null);
        for (String table : new String[]{"tracksIdx", "playlistsIdx", "artistsIdx", "albumsIdx", "podcastsIdx", "usersIdx"}) {
            old.execSQL("CREATE TABLE " + table + " (query TEXT, object_id TEXT, flag_to_delete INTEGER, PRIMARY KEY (query, object_id))");
        }
        old.execSQL("INSERT INTO tracksIdx (query, object_id) VALUES ('harbour', '100')");
        old.setVersion(1);
        old.close();

        index = new SearchIndexHelper(RuntimeEnvironment.getApplication(), new AndroidLogger());
        // The row written before the upgrade is still found.
        assertArrayEquals(new String[]{"100"}, index.search("harbour", 10, TRACKS));
        index.addToIndex(tracks(new Object[]{"104", "Harbour Night", 3}), TRACKS);
        // The new row, with rank 3, comes before the upgraded row, which had no rank.
        assertArrayEquals(new String[]{"104", "100"}, index.search("harbour", 10, TRACKS));
    }

    /** Id, name and rank of each row, ranked by the rank column. */
    private static RankedCursor tracks(Object[]... rows) {
        // The column order id, name, rank matches the arrays each test passes in.
        MatrixCursor cursor = new MatrixCursor(new String[]{"id", "name", "rank"});
        for (Object[] row : rows) {
            cursor.addRow(row);
        }
        return new RankedCursor(cursor, new RankedCursor.ColumnRank());
    }
}
