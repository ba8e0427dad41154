/*
 * Registers both adapter factories on a single Gson and reads JSON into Page, whose fields Gson
 * fills in directly; only ids and counts go through the factories, while title shows that a String
 * is read as usual.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.junit.Test;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Lists and maps that Gson reads through the app's adapter factories can't be changed, and a null
 * one comes back empty.
 */
public class JsonAdaptersTest {
    static final class Page {
        List<String> ids;
        Map<String, Integer> counts;
        String title;
    }

    @Test
    public void readListsAndMapsAreUnmodifiableAndNeverNull() {
        Gson gson = new GsonBuilder()
                .registerTypeAdapterFactory(new UnmodifiableListAdapterFactory())
                .registerTypeAdapterFactory(new UnmodifiableMapAdapterFactory())
                .create();

        // The JSON null for title stays null because String is not a type that either factory
        // handles.
        Page page = gson.fromJson("{\"ids\":[\"a\",\"b\"],\"counts\":{\"a\":1},\"title\":null}", Page.class);
        assertEquals("[a, b]", page.ids.toString());
        assertNull("other types pass unchanged", page.title);
        try {
            page.ids.add("c");
            fail("the list can be changed");
        } catch (UnsupportedOperationException expected) {
            // read-only, as meant
        }
        try {
            page.counts.put("b", 2);
            fail("the map can be changed");
        } catch (UnsupportedOperationException expected) {
            // read-only, as meant
        }

        // JSON nulls for ids and counts come back as empty collections, and title, absent here,
        // stays null.
        Page empty = gson.fromJson("{\"ids\":null,\"counts\":null}", Page.class);
        assertTrue(empty.ids.isEmpty());
        assertTrue(empty.counts.isEmpty());
    }
}
