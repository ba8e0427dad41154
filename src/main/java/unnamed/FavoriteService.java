package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * The radios from the server: the catalog's, and the favourite radios of a user, whom the calls
 * also make favourites or no longer.
 */
public final class FavoriteService {
    /**
     * The catalog's radios, with the user's favourites marked; each load asks the server, whatever
     * the player plays.
     */
    @NonNull
    public final EventStream<RadioList> load(boolean refresh, @Nullable TrackItem playing) {
        return ServerCall.stream("radio.getList").map(new io.reactivex.functions.Function<org.json.JSONObject, RadioList>() {
            @Override
            public RadioList apply(org.json.JSONObject results) {
                return RadioList.read(results);
            }
        });
    }

    /** The profile's favourite radios, in the order the profile added them. */
    @NonNull
    public final EventStream<RadioList> getFavorites(@NonNull String profileId, boolean refresh) {
        return ServerCall.stream("user.getRadios", "profile_id", profileId).map(new io.reactivex.functions.Function<org.json.JSONObject, RadioList>() {
            @Override
            public RadioList apply(org.json.JSONObject results) {
                return RadioList.read(results);
            }
        });
    }

    /**
     * The profile's favourite radios as the server keeps them now ({@link #getFavorites}), asked
     * as a call of its own: the request queue takes a call to the same address as a repeat of
     * the one it waits to send and drops that one.
     */
    @NonNull
    public final EventStream<RadioList> syncFavorites(@NonNull String profileId, boolean refresh) {
        return ServerCall.stream("user.getRadios", "profile_id", profileId, "sync", true).map(new io.reactivex.functions.Function<org.json.JSONObject, RadioList>() {
            @Override
            public RadioList apply(org.json.JSONObject results) {
                return RadioList.read(results);
            }
        });
    }

    /** Makes the radio a favourite of the user. */
    @NonNull
    public final RequestCall add(@NonNull String radioId) {
        AnalyticsContext.get().radioService.radio(radioId).favorite = true;
        return new RequestCall("user.addRadio", "radio_id", radioId);
    }

    /** Makes the radio no longer a favourite of the user. */
    @NonNull
    public final RequestCall remove(@NonNull String radioId) {
        AnalyticsContext.get().radioService.radio(radioId).favorite = false;
        return new RequestCall("user.removeRadio", "radio_id", radioId);
    }

    /** The same as {@link #add}. */
    @NonNull
    public final RequestCall addFavorite(@NonNull String radioId) {
        return add(radioId);
    }

    /** The same as {@link #remove}. */
    @NonNull
    public final RequestCall removeFavorite(@NonNull String radioId) {
        return remove(radioId);
    }
}
