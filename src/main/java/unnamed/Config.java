package unnamed;

import android.support.annotation.Nullable;

import org.json.JSONObject;

/**
 * Texts that the server sets for the player's radio messages, replacing the app's own texts for
 * some albums, artists and radio sources, and for the free trial offer. Built from the custom
 * texts block of the user's data:
 * <pre>
 * {"album": {"&lt;album id&gt;": {"title": "...", "description": "..."}},
 *  "artist": {...}, "playlist_radio": {"&lt;source&gt;": {...}}, "track_radio": {...},
 *  "trial_display": {"&lt;origin&gt;": {"title", "subtitle", "cta", "toast", "toast_error"}}}
 * </pre>
 * A text that the block does not set is null, and the message keeps its own.
 */
public final class Config {
    /** Per album id. */
    public final Texts albums;
    /** Per artist id. */
    public final Texts artists;
    /** Per source of a radio started from a playlist. */
    public final Texts playlistRadio;
    /** Per source of a radio started from a track (search results, track radios). */
    public final Texts trackRadio;
    /** The texts of the free trial offer, per place it is offered from. */
    public final TrialDisplays trialDisplays;

    /**
     * @param customTexts the custom texts block; null when the server sent none
     */
    public Config(@Nullable JSONObject customTexts) {
        albums = new Texts(section(customTexts, "album"));
        artists = new Texts(section(customTexts, "artist"));
        playlistRadio = new Texts(section(customTexts, "playlist_radio"));
        trackRadio = new Texts(section(customTexts, "track_radio"));
        trialDisplays = new TrialDisplays(section(customTexts, "trial_display"));
    }

    /** The options of the talk (podcast) pages. */
    public final Talk talk = new Talk();

    /**
     * What the talk pages offer.
     */
    public static final class Talk {
        /**
         * The user's own episodes page starts with a summary row of the latest episodes of the
         * shows the user follows; on unless switched off.
         */
        public volatile boolean latestEpisodesEnabled = true;
    }

    private static JSONObject section(JSONObject customTexts, String name) {
        return customTexts == null ? null : customTexts.optJSONObject(name);
    }

    /**
     * One section of the texts: a title (the message's header) and a description (its full
     * message) for each key.
     */
    public static final class Texts {
        @Nullable
        private final JSONObject definitions;

        Texts(@Nullable JSONObject definitions) {
            this.definitions = definitions;
        }

        @Nullable
        public CharSequence getTitle(Object key) {
            return text(key, "title");
        }

        @Nullable
        public CharSequence getDescription(Object key) {
            return text(key, "description");
        }

        /** The title for a content id. */
        @Nullable
        public CharSequence header(String id) {
            return getTitle(id);
        }

        /** The description for a content id. */
        @Nullable
        public CharSequence fullMessage(String id) {
            return getDescription(id);
        }

        /** A missing key, definition or field, and an empty text, all give null. */
        @Nullable
        private String text(Object key, String field) {
            JSONObject definition = definitions == null || key == null ? null : definitions.optJSONObject(String.valueOf(key));
            String text = definition == null ? "" : definition.optString(field, "");
            return text.isEmpty() ? null : text;
        }
    }

    /**
     * The texts of the free trial offer for each place it is offered from (by the place's
     * origin name, see {@link ListingSource#origin}).
     */
    public static final class TrialDisplays {
        @Nullable
        private final JSONObject definitions;

        TrialDisplays(@Nullable JSONObject definitions) {
            this.definitions = definitions;
        }

        /** The texts for the place; null when the server set none for it. */
        @Nullable
        public JSONObject getDefinition(ListingSource reason) {
            return definitions == null || reason == null ? null : definitions.optJSONObject(reason.origin.getName());
        }
    }
}
