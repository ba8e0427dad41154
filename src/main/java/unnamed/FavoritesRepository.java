package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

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

    /**
     * The artists that the profile played most, the top first (user.getTopArtists); each load
     * asks the server.
     */
    @NonNull
    public final EventStream<List<ArtistModel>> load(@NonNull Artwork profile, boolean refresh) {
        return ServerCall.stream("user.getTopArtists", "owner_id", profile.getId()).map(ARTISTS);
    }

    /**
     * The user follows the artist among the favourites, or no longer does when it is there
     * ({@link ArtistRepository#toggleFollow}); the listeners hear it once the server took it.
     */
    public final void addFavorite(@NonNull ArtistModel artist) {
        AnalyticsContext.get().repository.toggleFollow(artist);
    }

    public final void addListener(@NonNull FavoriteEvents listener) {
        AnalyticsContext.get().repository.addListener(listener);
    }

    public final void removeListener(@NonNull FavoriteEvents listener) {
        AnalyticsContext.get().repository.removeListener(listener);
    }

    /** The app's one object of the artist with the id. */
    @NonNull
    public static ArtistModel fromId(@NonNull String id) {
        return AnalyticsContext.get().repository.artist(id);
    }

    /**
     * The artists of a server's answer (its data), each the app's one object of it, with its name,
     * fans and when the user followed it.
     */
    static final io.reactivex.functions.Function<JSONObject, List<ArtistModel>> ARTISTS = new io.reactivex.functions.Function<JSONObject, List<ArtistModel>>() {
        @Override
        public List<ArtistModel> apply(JSONObject results) {
            JSONArray data = results.optJSONArray("data");
            List<ArtistModel> artists = new ArrayList<ArtistModel>();
            for (int i = 0; data != null && i < data.length(); i++) {
                JSONObject entry = data.optJSONObject(i);
                ArtistModel artist = fromId(entry.optString("ID"));
                artist.name = entry.optString("NAME");
                artist.fans = entry.optInt("NB_FAN", artist.fans);
                artist.added = entry.optLong("DATE_ADD", artist.added);
                artists.add(artist);
            }
            return artists;
        }
    };
}
