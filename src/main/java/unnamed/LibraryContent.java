package unnamed;

import java.util.ArrayList;

/**
 * A user's library as the server lists it: its entries in order.
 */
public final class LibraryContent extends ArrayList<LibraryEntry> {
}
