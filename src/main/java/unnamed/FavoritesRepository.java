package unnamed;

import android.database.DatabaseUtils;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import rx.Subscriber;

/**
 * Holds the favourite state of one source id and builds the query that checks it.
 */
public class FavoritesRepository {
    static final String TAG = FavoritesRepository.class.getSimpleName();

    private static final String trackIdColumn = "tracks." + TrackTable.Columns.ID.name;
    private static final String favoriteColumn = "tracks." + TrackTable.Columns.FAVORITE;
    @NonNull
    public final Database database;
    public boolean isFavorite;
    @Nullable
    public Subscriber<Boolean> favoritesSubscription;
    @NonNull
    public String sourceId;

    public FavoritesRepository(@NonNull Database database) {
        // Starts empty, never null, as @NonNull requires.
        this.sourceId = "";
        this.database = database;
    }

    /**
     * Builds a query that finds the track row when it exists and is marked favourite. The result
     * holds a row only when the track is a favourite.
     */
    public static String buildIsFavoriteQuery(String sourceId) {
        StringBuilder sb = new StringBuilder("SELECT ");
        sb.append(trackIdColumn);
        sb.append(" FROM tracks");
        sb.append(" WHERE ");
        sb.append(trackIdColumn);
        sb.append(" = ");
        // The id is quoted and escaped as an SQL string literal.
        sb.append(DatabaseUtils.sqlEscapeString(sourceId));
        sb.append(" AND ");
        sb.append(favoriteColumn);
        sb.append(" =  ");
        sb.append(1);
        return sb.toString();
    }

    public interface Callback {
        void onResult(boolean z);
    }
}
