/*
 * Reduces an is-favorite query cursor to a Boolean, where the presence of a first row means
 * favorite. The result is also written to the repository's isFavorite field, and the cursor is
 * closed before returning.
 */
package unnamed;

import android.database.Cursor;

public final class CursorToBooleanMapper implements ErrorConsumer<Cursor, Boolean> {
    final FavoritesRepository repository;

    public CursorToBooleanMapper(FavoritesRepository repository) {
        this.repository = repository;
    }

    private Boolean readFavorite(Cursor cursor) {
        this.repository.isFavorite = cursor.moveToFirst();
        CursorCloser.closeQuietly(cursor);
        return this.repository.isFavorite;
    }

    @Override
    public final Boolean apply(Cursor cursor) {
        return readFavorite(cursor);
    }
}
