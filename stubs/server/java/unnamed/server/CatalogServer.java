package unnamed.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A small replacement for the app's own server, which can't be had: it is not part of the app
 * and is built only with the tests. Plain Java on the JDK's HTTP server, listening on 127.0.0.1.
 * It answers the calls that the app's request classes make ({@code /api/<method>}, parameters
 * form-encoded in the query or a POST body), computing each answer from the catalog file
 * {@code catalog.tsv} beside this class, and keeps what users change (their social links) in
 * memory. Answers are {@code {"error": {...}, "results": {...}}}; the error block is empty on
 * success and holds CODE and MESSAGE otherwise.
 * <p>
 * Start it by hand with {@code java -cp target/test-classes unnamed.server.CatalogServer [port]}
 * (port 0 or none picks a free one); it prints the base URL to put in the app's
 * {@code server_url} setting.
 */
public final class CatalogServer {
    private final HttpServer http;
    /** Catalog items by kind, then by id, in file order. */
    private final Map<String, Map<String, Map<String, String>>> catalog = new HashMap<>();
    /** Codes the operators sent, by operator name and login (email or phone number). */
    private final Map<String, String> operatorCodes = new HashMap<>();
    /** Accounts the operators confirmed: operator name and login, to the user id (empty: none signed in). */
    private final Map<String, String> associations = new HashMap<>();
    private final java.security.SecureRandom random = new java.security.SecureRandom();
    /** The key pair whose public half the app encrypts passwords with (sent at each sign-in). */
    private final java.security.KeyPair userInfoKeys;
    /** Activation codes sent by text message, by phone number (+ and digits). */
    private final Map<String, String> activationCodes = new HashMap<>();
    /** The code of the last text message (or operator's email) sent. */
    private String lastTextMessage;
    /** Open sessions: the token (ARL) a sign-in gave, to the user id. */
    private final Map<String, String> sessions = new HashMap<>();
    /** Social links by user id, then by network type: what users change. */
    private final Map<String, Map<String, Map<String, String>>> socialLinks = new HashMap<>();
    /** What users picked in the onboarding, by user id: "channels" and "artists", comma-separated ids. */
    private final Map<String, Map<String, String>> onboardingPicks = new HashMap<>();

    private CatalogServer(int port) throws IOException {
        load();
        try {
            java.security.KeyPairGenerator generator = java.security.KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            userInfoKeys = generator.generateKeyPair();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/api/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
        http.createContext("/offers", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                offersPage(exchange);
            }
        });
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                appPage(exchange);
            }
        });
        HttpHandler media = new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                media(exchange);
            }
        };
        http.createContext("/media/", media);
        http.createContext("/preview/", media);
        http.createContext("/images/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                image(exchange);
            }
        });
    }

    /** Starts a server on the port (0: a free one). */
    public static CatalogServer start(int port) throws IOException {
        CatalogServer server = new CatalogServer(port);
        server.http.start();
        return server;
    }

    /**
     * Opens a session of the user as a sign-in does, for a caller that starts signed in (a test);
     * its token, or null when the catalog has no such user.
     */
    public synchronized String sessionFor(String userId) {
        return item("user", userId) == null ? null : String.valueOf(openSession(userId).get("ARL"));
    }

    /** The base URL for the app's server_url setting, e.g. http://127.0.0.1:41234. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        CatalogServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.url());
    }

    // --- the calls ---

    private Json call(String method, Map<String, String> params) throws ApiError {
        switch (method) {
            case "user.getData":
                return userData(user(params));
            case "social.getAccount":
                return socialAccount(user(params), params.get("type"), params.get("id"));
            case "social.link":
                return link(user(params), params.get("type"), params.get("token"));
            case "social.unlink":
                return unlink(user(params), params.get("type"));
            case "content.get":
                return content(params.get("type"), params.get("id"), actor(params));
            case "playlist.getTracks":
                return content("playlist", params.get("playlist_id"), actor(params));
            case "playlist.search":
                return searchPlaylists(actor(params), params.get("searcher_id"), Boolean.parseBoolean(params.get("all")),
                        params.get("query"), params.get("start"), params.get("nb"));
            case "user.getPlaylists":
                return userPlaylists(actor(params), params.get("owner_id"), Boolean.parseBoolean(params.get("favorites")));
            case "user.getAlbums":
                return userAlbums(params.get("owner_id"));
            case "user.getTopAlbums":
                return topAlbums(params.get("owner_id"));
            case "user.getAddedPlaylists":
                return addedPlaylists(actor(params), params.get("owner_id"));
            case "playlist.delete":
                return deletePlaylist(user(params), params.get("playlist_id"));
            case "playlist.create":
                return createPlaylist(user(params), params.get("title"), params.get("description"),
                        Boolean.parseBoolean(params.get("public")), params.get("tracks"));
            case "playlist.addTracks":
                return addTracks(user(params), params.get("playlist_id"), params.get("tracks"));
            case "playlist.update":
                return updatePlaylist(user(params), params.get("playlist_id"), params.get("title"),
                        params.get("description"), Boolean.parseBoolean(params.get("public")));
            case "user.getArtists":
                return followedArtists(params.containsKey("owner_id") ? item("user", params.get("owner_id")) : user(params));
            case "user.getTopArtists":
                return topArtists(params.get("owner_id"));
            case "user.getApps":
                return userApps(params.get("owner_id"));
            case "user.addFavorite":
                return favorite(user(params), params.get("type"), params.get("id"), true);
            case "user.removeFavorite":
                return favorite(user(params), params.get("type"), params.get("id"), false);
            case "user.getFriends":
                return friends(params.get("owner_id"));
            case "user.getFollowings":
            case "user.getFollowers":
                return follows(user(params), params.get("user_id"), "user.getFollowings".equals(method),
                        params.get("start"), params.get("nb"));
            case "user.removeApp":
                return removeApp(user(params), params.get("app_id"));
            case "user.getLibrary":
                return userLibrary(actor(params), params.get("owner_id"));
            case "artist.getTopTracks":
                return artistTopTracks(params.get("artist_id"), params.get("nb"))
                        .put("ALBUMS", artistAlbums(params.get("artist_id"), null).get("data"));
            case "artist.getPlaylists":
                return artistPlaylists(params.get("artist_id"), params.get("nb"));
            case "track.getLyrics":
                return lyrics(params.get("track_id"));
            case "user.getEpisodes":
                return userEpisodes(params.get("owner_id"));
            case "user.addEpisode":
                return favoriteEpisode(user(params), params.get("episode_id"), true);
            case "user.removeEpisode":
                return favoriteEpisode(user(params), params.get("episode_id"), false);
            case "user.login":
                if (params.containsKey("phone")) {
                    return loginWithPhone(params.get("country_code"), params.get("phone"), params.get("code"));
                }
                return login(params.get("email"), params.get("password"), params.get("arl"));
            case "user.signup":
                if (params.containsKey("phone")) {
                    return signupWithPhone(params);
                }
                return signup(params.get("email"), params.get("password"), params.get("name"), params.get("age"), params.get("sex"));
            case "user.logout":
                return logout(params.get("arl"));
            case "operator.getList":
                return operators();
            case "telco.requestCode":
                return requestOperatorCode(params.get("operator"), params.get("login"));
            case "telco.checkCode":
                return checkOperatorCode(params.get("operator"), params.get("login"), params.get("code"), actor(params));
            case "track.getList":
                return tracks(list(params.get("track_ids")));
            case "search.get":
                return search(params.get("type"), params.get("query"), actor(params));
            case "episode.get":
                return episode(params.get("episode_id"));
            case "livestream.get":
                return livestream(params.get("livestream_id"));
            case "user.activateTrial":
                return activateTrial(user(params));
            case "network.getType":
                return networkType(user(params));
            case "user.getDevices":
                return devices(user(params));
            case "user.removeDevice":
                return removeDevice(user(params), params.get("device_id"));
            case "user.replaceDevice":
                return replaceDevice(user(params), params);
            case "artist.getAlbums":
                return artistAlbums(params.get("artist_id"), params.get("nb"));
            case "radio.getList":
                return radios(user(params).get("id"), null);
            case "user.getRadios":
                return radios(user(params).get("id"), params.get("profile_id") != null ? params.get("profile_id") : user(params).get("id"));
            case "artist.getBiography":
                return biography(params.get("artist_id"), params.get("length"));
            case "user.addAlbum":
                return keep(user(params), "library", "albums", "album", params.get("album_id"), true);
            case "user.removeAlbum":
                return keep(user(params), "library", "albums", "album", params.get("album_id"), false);
            case "user.addArtist":
                return keep(user(params), "follow", "artists", "artist", params.get("artist_id"), true);
            case "user.removeArtist":
                return keep(user(params), "follow", "artists", "artist", params.get("artist_id"), false);
            case "user.addPlaylist":
                return keep(user(params), "follow", "playlists", "playlist", params.get("playlist_id"), true);
            case "user.removePlaylist":
                return keep(user(params), "follow", "playlists", "playlist", params.get("playlist_id"), false);
            case "user.addRadio":
                return keep(user(params), "library", "radios", "radio", params.get("radio_id"), true);
            case "user.removeRadio":
                return keep(user(params), "library", "radios", "radio", params.get("radio_id"), false);
            case "album.getTracks":
                return albumTracks(params.get("album_id"));
            case "mix.getTracks":
                return mixTracks(params.get("type"), params.get("id"));
            case "user.getTracks":
                return userTracks(params.get("owner_id"));
            case "user.getHistory":
                return playedTracks(params.get("owner_id"));
            case "user.getPersonalSongs":
                return personalSongs(user(params));
            case "onboarding.getChannels":
                return onboardingChannels(user(params));
            case "onboarding.getArtists":
                return onboardingArtists(list(params.get("channel_ids")));
            case "onboarding.savePicks":
                return savePicks(user(params), params.get("channel_ids"), params.get("artist_ids"));
            case "custo.check":
                return customization(user(params), params.get("version_key"), Boolean.parseBoolean(params.get("full")));
            case "page.get":
                return page(params.get("page"));
            case "user.getFeed":
                return feed(user(params));
            case "user.getCards":
                return cards(user(params));
            case "user.getProfile":
                return profile(actor(params), params.get("owner_id"));
            case "user.countItems":
                return countItems(actor(params), params.get("owner_id"), list(params.get("types")));
            case "user.follow":
                return followUser(user(params), params.get("follow_id"), true);
            case "user.unfollow":
                return followUser(user(params), params.get("follow_id"), false);
            case "user.changePassword":
                return changePassword(user(params), params.get("old_password"), params.get("new_password"));
            case "user.changeEmail":
                return changeEmail(user(params), params.get("old_email"), params.get("password"), params.get("new_email"));
            case "user.getProfiles":
                return profiles(user(params));
            case "user.addProfile":
                return addProfile(user(params), params);
            case "user.deleteProfile":
                return deleteProfile(user(params), params.get("profile_id"));
            case "user.switchProfile":
                return switchProfile(user(params), params.get("profile_id"));
            case "country.getList":
                return countries();
            case "user.getActivationCode":
                return sendActivationCode(params.get("country_code"), params.get("phone"));
            case "user.updatePhoneNumber":
                return updatePhoneNumber(user(params), params.get("new_country_code"), params.get("new_phone"), params.get("code"));
            case "user.updatePhoneNumberWithCode":
                return updatePhoneNumberWithCode(user(params), params.get("country_code"), params.get("phone"),
                        params.get("code"), params.get("password"));
            case "user.addCredentials":
                return addCredentials(params.get("arl") != null ? sessionUser(params.get("arl")) : user(params),
                        params.get("email"), params.get("password"));
            default:
                throw new ApiError("UNKNOWN_METHOD", "No method " + method);
        }
    }

    /**
     * The id of the user the request acts for: the user of the session that it carries (sid, the
     * token that a sign-in gave), whatever user_id it names; null without an open session.
     */
    private String actor(Map<String, String> params) {
        return sessions.get(params.get("sid"));
    }

    private Map<String, String> user(Map<String, String> params) throws ApiError {
        Map<String, String> user = item("user", actor(params));
        if (user == null) {
            throw new ApiError("NO_USER", "Not signed in");
        }
        return user;
    }

    /** The keys are the ones the app's user-data reader takes. */
    private Json userData(Map<String, String> user) throws ApiError {
        String id = user.get("id");
        Map<String, String> offer = item("offer", user.get("offer"));
        Json settings = new Json()
                .put("ID", offer.get("id"))
                .put("TYPE", offer.get("type"))
                .put("STATUS", offer.get("status"))
                .put("DATE_START", offer.get("start"))
                .put("OFFER_NAME", offer.get("name"))
                .put("IS_B2B", Boolean.parseBoolean(offer.get("b2b")))
                .put("URL_TERMS_CONDITIONS", url() + offer.get("terms"))
                .put("OFFER_CO_BRANDING", new Json().put("NAME", offer.get("cobrand")));
        List<Object> profiles = new ArrayList<>();
        for (String profileId : list(user.get("profiles"))) {
            Map<String, String> profile = item("user", profileId);
            if (profile != null) {
                profiles.add(new Json().put("ID", profileId).put("NAME", profile.get("name"))
                        .put("IS_KID", Boolean.parseBoolean(profile.get("kid"))));
            }
        }
        Map<String, String> twitter = links(id).get("twitter");
        return new Json()
                .put("ID", id)
                .put("EMAIL", user.get("email"))
                .put("HASH", sha1(id + ":" + user.get("email")))
                .put("SETTINGS", settings)
                .put("DEFAULT_PLAYLIST_ID", favoritesPlaylist(id))
                .put("ZONE", user.get("zone"))
                .put("DESCRIPTION", user.get("name"))
                .put("AGE", user.get("age"))
                .put("SEX", user.get("sex"))
                .put("IS_KID", Boolean.parseBoolean(user.get("kid")))
                .put("MAX_NB_DEVICES", Integer.parseInt(user.get("devices")))
                .put("DEVICE_ALREADY_LINKED", false)
                .put("TWITTER_TOKEN", twitter == null ? null : "tw-" + twitter.get("id"))
                .put("AUDIO_SETTINGS", new Json().put("QUALITY", user.get("quality")))
                .put("MULTI_ACCOUNT", new Json().put("ENABLED", profiles.size() > 1).put("PROFILES", profiles))
                .put("OFFER_ELIGIBILITIES", new Json().put("TRIAL", "free".equals(offer.get("type"))))
                .put("CUSTOM_TEXTS", new Json().put("trial_display", trialTexts("free".equals(offer.get("type")))))
                .put("NOTIFICATION_UNREAD", 0)
                .put("OFFER_BOX_URL", url() + "/offers?user_id=" + id)
                .put("NO_FREEMIUM", noFreemium(id))
                .put("LINKS", new Json().put("URL", url() + "/offers?user_id=" + id))
                .put("USER_PHONE", phoneOf(user))
                .put("RELOG", relog(user))
                .put("LAUNCH_ONBOARDING", false)
                .put("WAITING_FOR_PAYMENT", false);
    }

    /**
     * The owner's talk episodes: the kept ones, and (when the owner follows shows) the playlist of
     * the newest two episodes of each followed show, each with its play state (0 new, 2 played).
     */
    private Json userEpisodes(String ownerId) throws ApiError {
        if (item("user", ownerId) == null) {
            throw new ApiError("NOT_FOUND", "No user " + ownerId);
        }
        Map<String, String> talk = item("talk", ownerId);
        List<Object> data = new ArrayList<>();
        for (String episodeId : list(talk == null ? null : talk.get("favorites"))) {
            Map<String, String> episode = item("episode", episodeId);
            if (episode != null) {
                data.add(episode(episode));
            }
        }
        Json results = new Json().put("data", data);
        List<String> shows = list(talk == null ? null : talk.get("shows"));
        if (!shows.isEmpty()) {
            List<String> played = list(talk.get("played"));
            List<Object> tracks = new ArrayList<>();
            for (String showId : shows) {
                int taken = 0;
                for (Map<String, String> episode : items("episode")) {
                    if (showId.equals(episode.get("show")) && taken < 2) {
                        taken++;
                        tracks.add(episode(episode).put("PLAY_STATE", played.contains(episode.get("id")) ? 2 : 0));
                    }
                }
            }
            results.put("latest", new Json().put("ID", "latest_" + ownerId).put("TITLE", "Latest episodes").put("tracks", tracks));
        }
        return results;
    }

    /** Puts the episode first among the user's favourites, or takes it out of them. */
    private synchronized Json favoriteEpisode(Map<String, String> user, String episodeId, boolean add) throws ApiError {
        if (item("episode", episodeId) == null) {
            throw new ApiError("NOT_FOUND", "No episode " + episodeId);
        }
        String userId = user.get("id");
        Map<String, String> talk = item("talk", userId);
        if (talk == null) {
            talk = new HashMap<>();
            talk.put("id", userId);
            catalog.computeIfAbsent("talk", kind -> new LinkedHashMap<>()).put(userId, talk);
        }
        List<String> favorites = list(talk.get("favorites"));
        if (!favorites.remove(episodeId) && !add) {
            throw new ApiError("NOT_FOUND", "No episode " + episodeId + " among the favourites");
        }
        if (add) {
            favorites.add(0, episodeId);
        }
        talk.put("favorites", String.join(",", favorites));
        return new Json().put("FAVORITE", add);
    }

    private Json episode(Map<String, String> episode) {
        Map<String, String> show = item("podcast", episode.get("show"));
        return new Json().put("ID", episode.get("id")).put("TITLE", episode.get("title"))
                .put("DESCRIPTION", episode.get("description")).put("SHOW_ID", episode.get("show"))
                .put("SHOW_TITLE", show == null ? null : show.get("title"));
    }

    /**
     * Signs a user in with a session token (ARL) given earlier, or with email and password: the
     * answer carries the user's id and the session token.
     */
    private synchronized Json login(String email, String password, String arl) throws ApiError {
        if (arl != null && !arl.isEmpty()) {
            String userId = sessions.get(arl);
            if (userId == null) {
                throw new ApiError("INVALID_ARL", "The session has ended");
            }
            return new Json().put("USER_ID", userId).put("ARL", arl);
        }
        if (email == null || email.isEmpty() || password == null || password.isEmpty()) {
            throw new ApiError("LOGIN_MISSING", "Email and password are needed");
        }
        for (Map<String, String> user : items("user")) {
            if (email.trim().equalsIgnoreCase(user.get("email")) && password.equals(user.get("password"))) {
                return openSession(user.get("id"));
            }
        }
        throw new ApiError("LOGIN_FAILED", "Wrong email or password");
    }

    /**
     * Makes a new free account and signs it in. The email must look like one and be free, the
     * password must have at least 6 characters, the name 2 to 50, the age must be 0 to 99.
     */
    private synchronized Json signup(String email, String password, String name, String age, String sex) throws ApiError {
        if (email == null || !email.matches(EMAIL)) {
            throw new ApiError("EMAIL_INVALID", "Not an email address: " + email);
        }
        for (Map<String, String> user : items("user")) {
            if (email.equalsIgnoreCase(user.get("email"))) {
                throw new ApiError("EMAIL_TAKEN", "An account already uses " + email);
            }
        }
        if (password == null || password.length() < 6) {
            throw new ApiError("PASSWORD_TOO_SHORT", "The password needs at least 6 characters");
        }
        return newUser(email, password, name, age, sex);
    }

    /** A new free account with the name (2 to 50 characters) and age (0 to 99), signed in. */
    private Json newUser(String email, String password, String name, String age, String sex) throws ApiError {
        if (name == null || name.trim().length() < 2 || name.trim().length() > 50) {
            throw new ApiError("NAME_INVALID", "The name needs 2 to 50 characters");
        }
        int years;
        try {
            years = Integer.parseInt(age);
        } catch (NumberFormatException e) {
            throw new ApiError("AGE_INVALID", "Not an age: " + age);
        }
        if (years < 0 || years > 99) {
            throw new ApiError("AGE_INVALID", "Not an age: " + age);
        }
        int next = 3001;
        while (item("user", String.valueOf(next)) != null) {
            next++;
        }
        String id = String.valueOf(next);
        Map<String, String> user = new LinkedHashMap<>();
        user.put("id", id);
        user.put("name", name.trim());
        user.put("email", email);
        user.put("password", password);
        user.put("zone", "FR");
        user.put("age", String.valueOf(years));
        user.put("sex", sex == null ? "" : sex);
        user.put("kid", "false");
        user.put("offer", "free");
        user.put("devices", "1");
        user.put("quality", "STANDARD");
        user.put("profiles", id);
        catalog.get("user").put(id, user);
        return openSession(id);
    }

    /** Most profiles an account may have, the master's included. */
    private static final int MAX_PROFILES = 6;

    /**
     * The profiles of the user's account (the first is the master's, whose offer is the
     * account's) and what the offer allows: profiles at all (when the account has more than one),
     * the offer's profiles (a subscription offer), new ones (up to the most).
     */
    private synchronized Json profiles(Map<String, String> user) {
        List<String> family = list(user.get("profiles"));
        List<Object> data = new ArrayList<>();
        for (String id : family) {
            Map<String, String> profile = item("user", id);
            if (profile != null) {
                data.add(new Json().put("ID", id).put("NAME", profile.get("name")).put("PICTURE", id)
                        .put("IS_KID", Boolean.parseBoolean(profile.get("kid"))).put("IS_MASTER", id.equals(family.get(0))));
            }
        }
        boolean offer = "subscription".equals(item("offer", user.get("offer")).get("type"));
        return new Json().put("data", data).put("MULTI_ACCOUNT", new Json().put("ENABLED", family.size() > 1)
                .put("HAS_OFFER", offer).put("CREATION_ALLOWED", offer && family.size() < MAX_PROFILES)
                .put("MAX_PROFILES", MAX_PROFILES - 1));
    }

    /**
     * A new profile of the account, with the name (2 to 50 characters), the birth date
     * (yyyy-MM-dd), gender and whether it is a kid's; refused unless the account's offer has
     * profiles and room for one more.
     */
    private synchronized Json addProfile(Map<String, String> user, Map<String, String> params) throws ApiError {
        List<String> family = list(user.get("profiles"));
        if (!"subscription".equals(item("offer", user.get("offer")).get("type")) || family.size() >= MAX_PROFILES) {
            throw new ApiError("PROFILE_NOT_ALLOWED", "No more profiles for this account");
        }
        String birthday = params.get("birthday");
        if (birthday == null || !birthday.matches("[0-9]{4}-[0-9]{2}-[0-9]{2}")) {
            throw new ApiError("AGE_INVALID", "Not a birth date: " + birthday);
        }
        int age = java.time.Year.now().getValue() - Integer.parseInt(birthday.substring(0, 4));
        Json session = newUser("", null, params.get("name"), String.valueOf(age), params.get("sex"));
        String id = String.valueOf(session.get("USER_ID"));
        sessions.values().remove(id);
        Map<String, String> profile = item("user", id);
        profile.put("kid", String.valueOf(Boolean.parseBoolean(params.get("kid"))));
        profile.put("offer", user.get("offer"));
        family.add(id);
        for (String member : family) {
            item("user", member).put("profiles", String.join(",", family));
        }
        return new Json().put("ID", id);
    }

    /** Deletes a profile of the account other than the master's and the user's own. */
    private synchronized Json deleteProfile(Map<String, String> user, String id) throws ApiError {
        List<String> family = list(user.get("profiles"));
        if (!family.contains(id) || id.equals(family.get(0)) || id.equals(user.get("id"))) {
            throw new ApiError("NOT_ALLOWED", "Profile " + id + " can't be deleted");
        }
        family.remove(id);
        for (String member : family) {
            item("user", member).put("profiles", String.join(",", family));
        }
        catalog.get("user").remove(id);
        return new Json().put("DELETED", true);
    }

    /** A session of another profile of the user's account. */
    private synchronized Json switchProfile(Map<String, String> user, String id) throws ApiError {
        if (!list(user.get("profiles")).contains(id)) {
            throw new ApiError("NOT_ALLOWED", "Profile " + id + " is not of this account");
        }
        return openSession(id);
    }

    /** The countries a phone number may be from, in the catalog's order. */
    private Json countries() {
        List<Object> data = new ArrayList<>();
        for (Map<String, String> country : items("country")) {
            data.add(new Json().put("COUNTRY", country.get("id")).put("NAME", country.get("name"))
                    .put("DIAL_CODE", country.get("code")));
        }
        return new Json().put("data", data);
    }

    /**
     * A phone number in full, "+" and digits: the country's dialling code and the number within
     * the country (spaces and a leading 0 dropped); null unless the code is a catalog country's and
     * the number has 6 to 12 digits.
     */
    private String fullNumber(String countryCode, String number) {
        String digits = number == null ? "" : number.replace(" ", "");
        if (digits.startsWith("0")) {
            digits = digits.substring(1);
        }
        for (Map<String, String> country : items("country")) {
            if (country.get("code").equals(countryCode) && digits.matches("[0-9]{6,12}")) {
                return countryCode + digits;
            }
        }
        return null;
    }

    /**
     * Sends a 6-digit code by text message to the phone number (RECEIVED_BY 2), as the operators
     * do; it replaces the code sent to it before. Not a phone number: refused with code -1.
     */
    private synchronized Json sendActivationCode(String countryCode, String number) throws ApiError {
        String phone = fullNumber(countryCode, number);
        if (phone == null) {
            throw new ApiError("-1", "Not a phone number: " + countryCode + " " + number);
        }
        String code = String.format("%06d", random.nextInt(1000000));
        activationCodes.put(phone, code);
        lastTextMessage = code;
        System.out.println("Text message to " + phone + ": " + code + " is your activation code");
        return new Json().put("RECEIVED_BY", 2);
    }

    /** Takes the code last sent to the phone number, once; refused (-1) unless it is that code. */
    private synchronized String checkActivationCode(String countryCode, String number, String code) throws ApiError {
        String phone = fullNumber(countryCode, number);
        String sent = phone == null ? null : activationCodes.get(phone);
        if (sent == null) {
            throw new ApiError("-1", "No code was sent to " + countryCode + " " + number);
        }
        if (!sent.equals(code == null ? null : code.trim())) {
            throw new ApiError("-1", "Wrong code");
        }
        activationCodes.remove(phone);
        return phone;
    }

    /** The code of the last text message (or operator's email) this server sent, as the user reads it; null if none. */
    public synchronized String lastTextMessage() {
        return lastTextMessage;
    }

    /** The user whose account has the phone number (+ and digits), or null. */
    private Map<String, String> userWithPhone(String phone) {
        for (Map<String, String> entry : items("phone")) {
            if (phone.equals(entry.get("number"))) {
                return item("user", entry.get("id"));
            }
        }
        return null;
    }

    /** The user's phone number (its country, dialling code and number), or null. */
    private Json phoneOf(Map<String, String> user) {
        Map<String, String> entry = item("phone", user.get("id"));
        if (entry == null) {
            return null;
        }
        for (Map<String, String> country : items("country")) {
            String code = country.get("code");
            if (entry.get("number").startsWith(code)) {
                return new Json().put("COUNTRY", country.get("id")).put("NAME", country.get("name"))
                        .put("DIAL_CODE", code).put("PHONE_NUMBER", entry.get("number").substring(code.length()));
            }
        }
        return null;
    }

    /**
     * How a phone account (a phone number and no email) signs in again once its session ends:
     * with its number, or with an email and password that it adds. Null for other accounts.
     */
    private Json relog(Map<String, String> user) {
        Json phone = phoneOf(user);
        if (phone == null || (user.get("email") != null && !user.get("email").isEmpty())) {
            return null;
        }
        return new Json().put("ORIGIN", "arl_expired").put("PHONE", phone)
                .put("RELOG_FLOW", java.util.Arrays.<Object>asList("msisdn", "email"));
    }

    /** The user whose session the token opened. */
    private Map<String, String> sessionUser(String arl) throws ApiError {
        String userId = sessions.get(arl);
        if (userId == null) {
            throw new ApiError("INVALID_ARL", "The session has ended");
        }
        return item("user", userId);
    }

    /** Gives the account the phone number (+ and digits), unless another account has it. */
    private void linkPhone(Map<String, String> user, String phone) throws ApiError {
        Map<String, String> other = userWithPhone(phone);
        if (other != null && !other.get("id").equals(user.get("id"))) {
            throw new ApiError("PHONE_TAKEN", "This number is already linked to another account.");
        }
        Map<String, String> entry = new LinkedHashMap<>();
        entry.put("id", user.get("id"));
        entry.put("number", phone);
        catalog.computeIfAbsent("phone", kind -> new LinkedHashMap<>()).put(user.get("id"), entry);
    }

    /**
     * Moves the account to the new number with the code sent to it; the next sign-in by phone
     * takes the new number, and the old one signs nobody in.
     */
    private synchronized Json updatePhoneNumber(Map<String, String> user, String countryCode, String number, String code) throws ApiError {
        String phone = fullNumber(countryCode, number);
        Map<String, String> other = phone == null ? null : userWithPhone(phone);
        if (other != null && !other.get("id").equals(user.get("id"))) {
            throw new ApiError("PHONE_TAKEN", "This number is already linked to another account.");
        }
        linkPhone(user, checkActivationCode(countryCode, number, code));
        return new Json().put("RESULT", true);
    }

    /**
     * A phone account signs in again: the number, with the code sent to it, becomes the account's
     * (the password too, when the account has one) and a new session opens.
     */
    private synchronized Json updatePhoneNumberWithCode(Map<String, String> user, String countryCode, String number,
                                                        String code, String password) throws ApiError {
        String own = user.get("password");
        if (own != null && !own.isEmpty() && !own.equals(password)) {
            throw new ApiError("PASSWORD_INVALID", "Wrong password");
        }
        String phone = fullNumber(countryCode, number);
        Map<String, String> other = phone == null ? null : userWithPhone(phone);
        if (other != null && !other.get("id").equals(user.get("id"))) {
            throw new ApiError("PHONE_TAKEN", "This number is already linked to another account.");
        }
        linkPhone(user, checkActivationCode(countryCode, number, code));
        return openSession(user.get("id"));
    }

    /**
     * A phone account gets an email (well-formed and unused) and a password (6 or more
     * characters) to sign in with, and a new session.
     */
    private synchronized Json addCredentials(Map<String, String> user, String email, String password) throws ApiError {
        if (user.get("email") != null && !user.get("email").isEmpty()) {
            throw new ApiError("EMAIL_INVALID", "The account has an email already");
        }
        if (email == null || !email.matches(EMAIL)) {
            throw new ApiError("EMAIL_INVALID", "The format of your email address is not valid.");
        }
        for (Map<String, String> other : items("user")) {
            if (email.equalsIgnoreCase(other.get("email"))) {
                throw new ApiError("EMAIL_INVALID", "This email address is already associated with another account.");
            }
        }
        if (password == null || password.length() < 6) {
            throw new ApiError("PASSWORD_INVALID", "password_too_short");
        }
        user.put("email", email);
        user.put("password", password);
        return openSession(user.get("id"));
    }

    /** Signs in the user of the phone number with the code sent to it. */
    private synchronized Json loginWithPhone(String countryCode, String number, String code) throws ApiError {
        Map<String, String> user = userWithPhone(checkActivationCode(countryCode, number, code));
        if (user == null) {
            throw new ApiError("PHONE_UNLINKED", "No account is linked to this number");
        }
        return openSession(user.get("id"));
    }

    /**
     * Makes a new free account for the phone number with the code sent to it, as {@link #signup}
     * does for an email (name of 2 to 50 characters, age 0 to 99), and signs it in. A number that
     * an account has already is refused.
     */
    private synchronized Json signupWithPhone(Map<String, String> params) throws ApiError {
        String phone = fullNumber(params.get("country_code"), params.get("phone"));
        if (phone != null && userWithPhone(phone) != null) {
            throw new ApiError("PHONE_TAKEN", "An account already uses this number");
        }
        phone = checkActivationCode(params.get("country_code"), params.get("phone"), params.get("code"));
        Json session = newUser("", null, params.get("name"), params.get("age"), params.get("sex"));
        String userId = String.valueOf(session.get("USER_ID"));
        Map<String, String> entry = new LinkedHashMap<>();
        entry.put("id", userId);
        entry.put("number", phone);
        catalog.computeIfAbsent("phone", kind -> new LinkedHashMap<>()).put(userId, entry);
        return session;
    }

    private Json openSession(String userId) {
        String arl = sha1(userId + ":" + System.nanoTime() + ":" + sessions.size());
        sessions.put(arl, userId);
        return new Json().put("USER_ID", userId).put("ARL", arl)
                .put("PUBLIC_KEY", java.util.Base64.getEncoder().encodeToString(userInfoKeys.getPublic().getEncoded()));
    }

    /**
     * A password the app sent: the UTF-8 bytes encrypted with the session's public key
     * (RSA, PKCS#1 padding), in Base64. Refused (SERVER_ERROR) when it is not one.
     */
    private String decrypt(String sent) throws ApiError {
        try {
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(javax.crypto.Cipher.DECRYPT_MODE, userInfoKeys.getPrivate());
            return new String(cipher.doFinal(java.util.Base64.getDecoder().decode(sent)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new ApiError("SERVER_ERROR", "Not an encrypted value");
        }
    }

    /** Changes the password once the old one is given (both encrypted); the next sign-in takes the new one. */
    private synchronized Json changePassword(Map<String, String> user, String oldPassword, String newPassword) throws ApiError {
        if (oldPassword == null || oldPassword.isEmpty()) {
            throw new ApiError("PASSWORD_INVALID", "Empty old password");
        }
        if (!decrypt(oldPassword).equals(user.get("password"))) {
            throw new ApiError("PASSWORD_INVALID", "Old password does not match with DB");
        }
        String password = decrypt(newPassword);
        if (password.length() < 6) {
            throw new ApiError("PASSWORD_INVALID", "password_too_short");
        }
        if (password.length() > 50) {
            throw new ApiError("PASSWORD_INVALID", "password_too_long");
        }
        user.put("password", password);
        return new Json().put("CHANGED", true);
    }

    /**
     * Changes the email once the current one and the password (encrypted) are given; the new one
     * must look like an email and be free. The next sign-in takes the new one.
     */
    private synchronized Json changeEmail(Map<String, String> user, String oldEmail, String password, String newEmail) throws ApiError {
        if (oldEmail == null || oldEmail.isEmpty()) {
            throw new ApiError("EMAIL_INVALID", "Old email empty");
        }
        if (!oldEmail.trim().equalsIgnoreCase(user.get("email"))) {
            throw new ApiError("EMAIL_INVALID", "Old email doesn't match with DB");
        }
        if (password == null || !decrypt(password).equals(user.get("password"))) {
            throw new ApiError("PASSWORD_INVALID", "Wrong password");
        }
        if (newEmail == null || !newEmail.matches(EMAIL)) {
            throw new ApiError("EMAIL_INVALID", "Incorrect mail format");
        }
        for (Map<String, String> other : items("user")) {
            if (newEmail.equalsIgnoreCase(other.get("email"))) {
                throw new ApiError("EMAIL_INVALID", "Email already exists");
            }
        }
        user.put("email", newEmail);
        return new Json().put("EMAIL", newEmail);
    }

    /** Ends the session of the token; false when it had already ended. */
    private synchronized Json logout(String arl) {
        return new Json().put("LOGGED_OUT", arl != null && sessions.remove(arl) != null);
    }

    /** The mobile operators that offer the app, in the catalog's order. */
    private Json operators() {
        List<Object> data = new ArrayList<>();
        for (Map<String, String> operator : items("operator")) {
            data.add(new Json().put("ID", operator.get("id")).put("NAME", operator.get("name"))
                    .put("OFFER_NAME", operator.get("offer")).put("LOGO_MD5", operator.get("md5")));
        }
        return new Json().put("data", data);
    }

    /**
     * The operator sends a 6-digit code to the login: by email (RECEIVED_BY 3) or by text message
     * to a phone number of 8 to 15 digits (RECEIVED_BY 2). Anything else, or an operator that is
     * not in the catalog, is refused with code -1.
     */
    private synchronized Json requestOperatorCode(String operator, String login) throws ApiError {
        if (operator(operator) == null) {
            throw new ApiError("-1", "No operator " + operator);
        }
        int receivedBy;
        if (login != null && login.matches(EMAIL)) {
            receivedBy = 3;
        } else if (login != null && login.replace(" ", "").matches("\\+?[0-9]{8,15}")) {
            receivedBy = 2;
        } else {
            throw new ApiError("-1", "Not an email address or phone number: " + login);
        }
        String code = String.format("%06d", random.nextInt(1000000));
        operatorCodes.put(operator + "|" + login, code);
        lastTextMessage = code;
        System.out.println((receivedBy == 3 ? "Email to " : "Text message to ") + login + ": " + code + " is your " + operator + " code");
        return new Json().put("RECEIVED_BY", receivedBy);
    }

    /** The code must be the last one the operator sent to the login; it can be used once. */
    private synchronized Json checkOperatorCode(String operator, String login, String code, String userId) throws ApiError {
        String sent = operatorCodes.get(operator + "|" + login);
        if (sent == null) {
            throw new ApiError("-1", "No code was sent to " + login);
        }
        if (!sent.equals(code == null ? null : code.trim())) {
            throw new ApiError("-1", "Wrong code");
        }
        operatorCodes.remove(operator + "|" + login);
        associations.put(operator + "|" + login, userId == null ? "" : userId);
        return new Json().put("ASSOCIATED", true);
    }

    private Map<String, String> operator(String name) {
        for (Map<String, String> operator : items("operator")) {
            if (operator.get("name").equals(name)) {
                return operator;
            }
        }
        return null;
    }

    /** The code the operator sent to the login, as the user reads it in the message; null if none. */
    public synchronized String codeSentTo(String operator, String login) {
        return operatorCodes.get(operator + "|" + login);
    }

    /** The user whose account the operator confirmed for the login (empty: nobody signed in); null if none. */
    public synchronized String associatedUser(String operator, String login) {
        return associations.get(operator + "|" + login);
    }

    /**
     * The operator customisation of the user's operator (the custo item that lists the user), when
     * the app holds another version or asks for the full one; nothing otherwise.
     */
    private Json customization(Map<String, String> user, String versionKey, boolean full) {
        for (Map<String, String> custo : items("custo")) {
            if (!list(custo.get("users")).contains(user.get("id"))) {
                continue;
            }
            if (!full && custo.get("version").equals(versionKey)) {
                return new Json();
            }
            Json networks = new Json();
            for (String network : list(custo.get("networks"))) {
                networks.put(network, true);
            }
            Json data = new Json()
                    .put("name", custo.get("name"))
                    .put("lang", new Json().put("locale", new ArrayList<Object>(list(custo.get("locales"))))
                            .put("default_locale", custo.get("default_locale")))
                    .put("logos", new Json().put("header", custo.get("header")));
            return new Json()
                    .put("custo", new Json().put("VERSION_KEY", custo.get("version")).put("DATA", data))
                    .put("networks", networks);
        }
        return new Json();
    }

    /**
     * The kind of network the user's operator sees the device on: the operator network of the
     * customisation that lists the user (its NETWORK_ entry), else NETWORK_UNKNOWN.
     */
    private Json networkType(Map<String, String> user) {
        for (Map<String, String> custo : items("custo")) {
            if (list(custo.get("users")).contains(user.get("id"))) {
                for (String network : list(custo.get("networks"))) {
                    if (network.startsWith("NETWORK_")) {
                        return new Json().put("VALUE", network);
                    }
                }
            }
        }
        return new Json().put("VALUE", "NETWORK_UNKNOWN");
    }

    /**
     * Where a user of a market without a free offer is sent: the offers page at the first
     * subscription offer of the catalog, with the texts of its sign-up.
     */
    private Json noFreemium(String userId) {
        for (Map<String, String> offer : items("offer")) {
            if ("subscription".equals(offer.get("type"))) {
                return new Json().put("STATUS", 1).put("URL", url() + "/offers?user_id=" + userId + "&offer_id=" + offer.get("id"))
                        .put("PAYMENT_URL", url() + "/offers?user_id=" + userId + "&offer_id=" + offer.get("id"))
                        .put("SIGNUP_TEXT", "Subscribe to " + offer.get("name"));
            }
        }
        return new Json().put("STATUS", 0);
    }

    /** The free trial's texts by the place it is offered from, for a user who may try; none else. */
    private Json trialTexts(boolean mayTry) {
        Json texts = new Json();
        for (Map<String, String> text : mayTry ? items("trialtext") : Collections.<Map<String, String>>emptyList()) {
            texts.put(text.get("id"), new Json().put("title", text.get("title")).put("subtitle", text.get("subtitle"))
                    .put("cta", text.get("cta")).put("toast", text.get("toast")).put("toast_error", text.get("toast_error")));
        }
        return texts;
    }

    /** The offers page (HTML): the catalog's offers, the user's own and the one asked for marked. */
    private void offersPage(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        Map<String, String> user = item("user", params.get("user_id"));
        StringBuilder page = new StringBuilder("<html><body><h1>Offers</h1><ul>");
        for (Map<String, String> offer : items("offer")) {
            page.append("<li id=\"").append(offer.get("id")).append("\">").append(offer.get("name"));
            if (user != null && offer.get("id").equals(user.get("offer"))) {
                page.append(" (your offer)");
            }
            if (offer.get("id").equals(params.get("offer_id"))) {
                page.append(" <b>Subscribe</b>");
            }
            page.append("</li>");
        }
        byte[] body = page.append("</ul></body></html>").toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * A web app's page (HTML, /&lt;language&gt;/mobile/app/&lt;id&gt;): the app's name and its
     * button that adds the app to the user's apps through the page's script object; any other
     * address is not found. An artist's biography (/artist/&lt;id&gt;/biography) is a page of its
     * name and its catalog text.
     */
    private void appPage(HttpExchange exchange) throws IOException {
        java.util.regex.Matcher path = java.util.regex.Pattern.compile("/[^/]+/mobile/app/([^/?]+)").matcher(exchange.getRequestURI().getPath());
        Map<String, String> app = path.matches() ? item("app", path.group(1)) : null;
        java.util.regex.Matcher bio = java.util.regex.Pattern.compile("/artist/([^/?]+)/biography").matcher(exchange.getRequestURI().getPath());
        Map<String, String> artist = bio.matches() ? item("artist", bio.group(1)) : null;
        if (artist != null) {
            app = artist;
        }
        byte[] body = (app == null ? "<html><body>Not found</body></html>"
                : artist != null ? ("<html><body><h1>" + artist.get("name") + "</h1><p>" + artist.getOrDefault("bio", "") + "</p></body></html>")
                : "<html><body><h1>" + app.get("name") + "</h1><button onclick=\"DZMobile.addFavoriteApp('" + app.get("id")
                + "')\">Add to my apps</button></body></html>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(app == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The channels the onboarding offers to pick, the ones the user picked before marked. */
    private synchronized Json onboardingChannels(Map<String, String> user) {
        Map<String, String> picks = onboardingPicks.get(user.get("id"));
        List<String> picked = list(picks == null ? null : picks.get("channels"));
        List<Object> data = new ArrayList<>();
        for (Map<String, String> channel : items("onboarding")) {
            data.add(new Json().put("ID", channel.get("id")).put("NAME", channel.get("name"))
                    .put("SELECTED", picked.contains(channel.get("id"))));
        }
        return new Json().put("data", data);
    }

    /** The artists recommended for the picked channels, each once, in the channels' order. */
    private Json onboardingArtists(List<String> channelIds) {
        List<Object> data = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (String channelId : channelIds) {
            Map<String, String> channel = item("onboarding", channelId);
            for (String artistId : list(channel == null ? null : channel.get("artists"))) {
                Map<String, String> artist = item("artist", artistId);
                if (artist != null && !seen.contains(artistId)) {
                    seen.add(artistId);
                    data.add(new Json().put("ART_ID", artistId).put("ART_NAME", artist.get("name")));
                }
            }
        }
        return new Json().put("data", data);
    }

    /** Keeps the user's picks: the channels and the artists liked. */
    private synchronized Json savePicks(Map<String, String> user, String channelIds, String artistIds) {
        Map<String, String> picks = new HashMap<>();
        picks.put("channels", channelIds == null ? "" : channelIds);
        picks.put("artists", artistIds == null ? "" : artistIds);
        onboardingPicks.put(user.get("id"), picks);
        return new Json().put("CHANNELS", list(channelIds)).put("ARTISTS", list(artistIds));
    }

    /** Starting a trial is a licence decision, which this replacement never grants. */
    private Json activateTrial(Map<String, String> user) throws ApiError {
        throw new ApiError("TRIAL_REFUSED", "No trial can be started for user " + user.get("id"));
    }

    private Json socialAccount(Map<String, String> user, String type, String id) throws ApiError {
        Map<String, String> link = links(user.get("id")).get(type);
        if (link == null || (id != null && !id.isEmpty() && !id.equals(link.get("id")))) {
            throw new ApiError("NOT_LINKED", "No " + type + " account linked");
        }
        return new Json().put("TYPE", type).put("ID", link.get("id")).put("NAME", link.get("name"));
    }

    /** Links the account that the network's token stands for; the token serves as its id. */
    private Json link(Map<String, String> user, String type, String token) throws ApiError {
        if (type == null || token == null || token.isEmpty()) {
            throw new ApiError("INVALID_TOKEN", "No " + type + " token");
        }
        Map<String, String> link = new LinkedHashMap<>();
        link.put("user", user.get("id"));
        link.put("type", type);
        link.put("id", token);
        link.put("name", "");
        links(user.get("id")).put(type, link);
        return new Json().put("LINKED", true);
    }

    private Json unlink(Map<String, String> user, String type) {
        return new Json().put("UNLINKED", links(user.get("id")).remove(type) != null);
    }

    private Json content(String type, String id, String ownerId) throws ApiError {
        Map<String, String> item = item(type, id);
        if (item == null) {
            throw new ApiError("NOT_FOUND", "No " + type + " " + id);
        }
        if ("playlist".equals(type) && !Boolean.parseBoolean(item.get("public")) && !item.get("owner").equals(ownerId)) {
            throw new ApiError("NOT_ALLOWED", "Playlist " + id + " is private");
        }
        Json json = new Json().put("ID", id).put("TYPE", type)
                .put("TITLE", item.containsKey("title") ? item.get("title") : item.get("name"));
        if (item.containsKey("tracks")) {
            List<Object> tracks = new ArrayList<>();
            int duration = 0;
            for (String trackId : list(item.get("tracks"))) {
                Map<String, String> track = item("track", trackId);
                tracks.add(trackSummary(track));
                duration += Integer.parseInt(track.get("duration"));
            }
            json.put("TRACKS", tracks).put("NB_TRACKS", tracks.size()).put("DURATION", duration);
        }
        if ("album".equals(type)) {
            Map<String, String> library = item("library", ownerId);
            json.put("ARTIST", item("artist", item.get("artist")).get("name")).put("ARTIST_ID", item.get("artist"))
                    .put("IS_FAVORITE", library != null && list(library.get("albums")).contains(id));
        }
        if ("podcast".equals(type)) {
            Map<String, String> talk = item("talk", ownerId);
            List<Object> episodes = new ArrayList<>();
            for (Map<String, String> episode : items("episode")) {
                if (id.equals(episode.get("show"))) {
                    episodes.add(episode(episode));
                }
            }
            json.put("DESCRIPTION", item.get("description")).put("EPISODES", episodes)
                    .put("IS_SUBSCRIBED", talk != null && list(talk.get("shows")).contains(id));
        }
        if ("artist".equals(type)) {
            Map<String, String> follows = item("follow", ownerId);
            json.put("NB_FAN", Integer.parseInt(item.get("fans")))
                    .put("IS_FOLLOWED", follows != null && list(follows.get("artists")).contains(id))
                    .put("ALBUMS", artistAlbums(id, null).get("data"));
        }
        if ("radio".equals(type)) {
            // A radio plays its artist's tracks: they are the radio's overview.
            Map<String, String> library = item("library", ownerId);
            json.put("TRACKS", artistTopTracks(item.get("artist"), null).get("data"))
                    .put("IS_FAVORITE", library != null && list(library.get("radios")).contains(id));
        }
        if ("podcast".equals(type)) {
            List<Object> episodes = new ArrayList<>();
            for (Map<String, String> episode : items("episode")) {
                if (id.equals(episode.get("show"))) {
                    episodes.add(episode(episode));
                }
            }
            json.put("EPISODES", episodes);
        }
        if ("playlist".equals(type)) {
            json.put("DESCRIPTION", item.containsKey("description") ? item.get("description") : "");
            json.put("OWNER_ID", item.get("owner")).put("IS_PUBLIC", Boolean.parseBoolean(item.get("public")))
                    .put("IS_FAVORITES", Boolean.parseBoolean(item.get("favorites")));
        }
        return json;
    }

    /**
     * Public playlists; with all, also the private ones of the searcher when the searcher is the
     * signed-in user. With a query, only those whose title has each of its words (in any case);
     * with start and nb, only that page of them.
     */
    private Json searchPlaylists(String userId, String searcherId, boolean all, String query, String start, String nb) {
        List<Object> data = new ArrayList<>();
        String[] words = query == null || query.trim().isEmpty() ? new String[0] : query.trim().toLowerCase(Locale.ROOT).split("\\s+");
        for (Map<String, String> playlist : items("playlist")) {
            boolean own = all && searcherId != null && searcherId.equals(userId) && searcherId.equals(playlist.get("owner"));
            if (!Boolean.parseBoolean(playlist.get("public")) && !own) {
                continue;
            }
            String title = playlist.get("title").toLowerCase(Locale.ROOT);
            boolean matches = true;
            for (String word : words) {
                matches &= title.contains(word);
            }
            if (matches) {
                data.add(playlistSummary(playlist));
            }
        }
        int from = start == null ? 0 : Math.min(Integer.parseInt(start), data.size());
        int to = nb == null ? data.size() : Math.min(from + Integer.parseInt(nb), data.size());
        return new Json().put("data", new ArrayList<>(data.subList(from, to)));
    }

    /**
     * The playlists that the owner made (private ones only for the owner); the favourite-tracks
     * playlist only with favorites.
     */
    private Json userPlaylists(String userId, String ownerId, boolean favorites) throws ApiError {
        if (item("user", ownerId) == null) {
            throw new ApiError("NOT_FOUND", "No user " + ownerId);
        }
        List<Object> data = new ArrayList<>();
        for (Map<String, String> playlist : items("playlist")) {
            if (!ownerId.equals(playlist.get("owner"))
                    || (!Boolean.parseBoolean(playlist.get("public")) && !ownerId.equals(userId))
                    || (!favorites && Boolean.parseBoolean(playlist.get("favorites")))) {
                continue;
            }
            data.add(playlistSummary(playlist));
        }
        return new Json().put("data", data);
    }

    /** The albums the owner keeps, in the order kept, with when each was kept (its place in the list). */
    private Json userAlbums(String ownerId) throws ApiError {
        if (item("user", ownerId) == null) {
            throw new ApiError("NOT_FOUND", "No user " + ownerId);
        }
        Map<String, String> library = item("library", ownerId);
        List<Object> data = new ArrayList<>();
        List<String> albums = list(library == null ? null : library.get("albums"));
        for (int i = 0; i < albums.size(); i++) {
            Map<String, String> album = item("album", albums.get(i));
            data.add(new Json().put("ID", albums.get(i)).put("TITLE", album.get("title"))
                    .put("ARTIST", item("artist", album.get("artist")).get("name")).put("ARTIST_ID", album.get("artist"))
                    .put("IS_FAVORITE", true).put("DATE_ADD", i + 1));
        }
        return new Json().put("data", data);
    }

    /** The albums the owner played, the last played first (the owner's history). */
    private Json topAlbums(String ownerId) throws ApiError {
        if (item("user", ownerId) == null) {
            throw new ApiError("NOT_FOUND", "No user " + ownerId);
        }
        Map<String, String> history = item("history", ownerId);
        List<Object> data = new ArrayList<>();
        for (String entry : list(history == null ? null : history.get("items"))) {
            if (entry.startsWith("album:")) {
                Map<String, String> album = item("album", entry.substring("album:".length()));
                if (album != null) {
                    data.add(new Json().put("ID", album.get("id")).put("TITLE", album.get("title"))
                            .put("ARTIST", item("artist", album.get("artist")).get("name")));
                }
            }
        }
        return new Json().put("data", data);
    }

    /** The playlists of others that the owner added (user.addPlaylist): the public ones, or all for the owner. */
    private Json addedPlaylists(String userId, String ownerId) throws ApiError {
        if (item("user", ownerId) == null) {
            throw new ApiError("NOT_FOUND", "No user " + ownerId);
        }
        Map<String, String> follows = item("follow", ownerId);
        List<Object> data = new ArrayList<>();
        for (String playlistId : list(follows == null ? null : follows.get("playlists"))) {
            Map<String, String> playlist = item("playlist", playlistId);
            if (playlist != null && (Boolean.parseBoolean(playlist.get("public")) || ownerId.equals(userId))) {
                data.add(playlistSummary(playlist));
            }
        }
        return new Json().put("data", data);
    }

    /** Only the playlist's owner may delete it. */
    private synchronized Json deletePlaylist(Map<String, String> user, String id) throws ApiError {
        Map<String, String> playlist = item("playlist", id);
        if (playlist == null) {
            throw new ApiError("NOT_FOUND", "No playlist " + id);
        }
        if (!user.get("id").equals(playlist.get("owner"))) {
            throw new ApiError("NOT_ALLOWED", "Playlist " + id + " is not the user's");
        }
        catalog.get("playlist").remove(id);
        return userPlaylists(user.get("id"), user.get("id"), true).put("DELETED", true);
    }

    /** A new playlist of the user's, with the tracks that the catalog has; the title may not be empty. */
    private synchronized Json createPlaylist(Map<String, String> user, String title, String description, boolean isPublic,
                                             String tracks) throws ApiError {
        if (title == null || title.trim().isEmpty()) {
            throw new ApiError("INVALID_TITLE", "A playlist needs a title");
        }
        List<String> kept = new ArrayList<>();
        for (String trackId : list(tracks)) {
            if (item("track", trackId) != null) {
                kept.add(trackId);
            }
        }
        int id = 5001;
        while (item("playlist", String.valueOf(id)) != null) {
            id++;
        }
        Map<String, String> playlist = new LinkedHashMap<>();
        playlist.put("id", String.valueOf(id));
        playlist.put("title", title.trim());
        playlist.put("owner", user.get("id"));
        playlist.put("public", String.valueOf(isPublic));
        playlist.put("favorites", "false");
        playlist.put("tracks", String.join(",", kept));
        playlist.put("description", description == null ? "" : description);
        playlist.put("added", String.valueOf(System.currentTimeMillis()));
        playlist.put("updated", playlist.get("added"));
        catalog.get("playlist").put(playlist.get("id"), playlist);
        return playlistSummary(playlist);
    }

    /**
     * Only the playlist's owner may add tracks to it; the tracks it holds already are refused, and
     * so are the ones the catalog does not have.
     */
    private synchronized Json addTracks(Map<String, String> user, String id, String tracks) throws ApiError {
        Map<String, String> playlist = item("playlist", id);
        if (playlist == null) {
            throw new ApiError("NOT_FOUND", "No playlist " + id);
        }
        if (!user.get("id").equals(playlist.get("owner"))) {
            throw new ApiError("NOT_ALLOWED", "Playlist " + id + " is not the user's");
        }
        List<String> held = list(playlist.get("tracks"));
        List<Object> added = new ArrayList<>();
        List<Object> refused = new ArrayList<>();
        for (String trackId : list(tracks)) {
            if (item("track", trackId) == null || held.contains(trackId)) {
                refused.add(trackId);
            } else {
                held.add(trackId);
                added.add(trackId);
            }
        }
        playlist.put("tracks", String.join(",", held));
        playlist.put("updated", String.valueOf(System.currentTimeMillis()));
        return playlistSummary(playlist).put("ADDED", added).put("REFUSED", refused);
    }

    /** Only the playlist's owner may change its title (never empty), description and public flag. */
    private synchronized Json updatePlaylist(Map<String, String> user, String id, String title, String description,
                                             boolean isPublic) throws ApiError {
        Map<String, String> playlist = item("playlist", id);
        if (playlist == null) {
            throw new ApiError("NOT_FOUND", "No playlist " + id);
        }
        if (!user.get("id").equals(playlist.get("owner"))) {
            throw new ApiError("NOT_ALLOWED", "Playlist " + id + " is not the user's");
        }
        if (title == null || title.trim().isEmpty()) {
            throw new ApiError("INVALID_TITLE", "A playlist needs a title");
        }
        playlist.put("title", title.trim());
        playlist.put("description", description == null ? "" : description);
        playlist.put("public", String.valueOf(isPublic));
        playlist.put("updated", String.valueOf(System.currentTimeMillis()));
        return playlistSummary(playlist);
    }

    /** The artists the user follows, in the catalog's order. */
    private Json followedArtists(Map<String, String> user) {
        Map<String, String> follows = item("follow", user.get("id"));
        List<Object> data = new ArrayList<>();
        List<String> artists = list(follows == null ? null : follows.get("artists"));
        for (int i = 0; i < artists.size(); i++) {
            Map<String, String> artist = item("artist", artists.get(i));
            if (artist != null) {
                data.add(new Json().put("ID", artists.get(i)).put("NAME", artist.get("name"))
                        .put("NB_FAN", Integer.parseInt(artist.get("fans"))).put("DATE_ADD", i + 1));
            }
        }
        return new Json().put("data", data);
    }

    /** The artists the owner played, the last played first (the owner's history). */
    private Json topArtists(String ownerId) throws ApiError {
        if (item("user", ownerId) == null) {
            throw new ApiError("NOT_FOUND", "No user " + ownerId);
        }
        Map<String, String> history = item("history", ownerId);
        List<Object> data = new ArrayList<>();
        for (String entry : list(history == null ? null : history.get("items"))) {
            Map<String, String> artist = entry.startsWith("artist:") ? item("artist", entry.substring("artist:".length())) : null;
            if (artist != null) {
                data.add(new Json().put("ID", artist.get("id")).put("NAME", artist.get("name")));
            }
        }
        return new Json().put("data", data);
    }

    /**
     * The owner's library: the flow first, then the playlists the owner made (private ones only
     * for the owner) and the ones kept, the artists followed and the albums kept.
     */
    private Json userLibrary(String userId, String ownerId) throws ApiError {
        if (item("user", ownerId) == null) {
            throw new ApiError("NOT_FOUND", "No user " + ownerId);
        }
        List<Object> data = new ArrayList<>();
        data.add(new Json().put("TYPE", "flow"));
        for (Map<String, String> playlist : items("playlist")) {
            if (ownerId.equals(playlist.get("owner"))
                    && (Boolean.parseBoolean(playlist.get("public")) || ownerId.equals(userId))) {
                data.add(playlistSummary(playlist).put("TYPE", "playlist")
                        .put("OWNER_NAME", item("user", playlist.get("owner")).get("name")));
            }
        }
        Map<String, String> kept = item("library", ownerId);
        for (String playlistId : list(kept == null ? null : kept.get("playlists"))) {
            Map<String, String> playlist = item("playlist", playlistId);
            data.add(playlistSummary(playlist).put("TYPE", "playlist"));
        }
        Map<String, String> follows = item("follow", ownerId);
        for (String artistId : list(follows == null ? null : follows.get("artists"))) {
            data.add(new Json().put("TYPE", "artist").put("ID", artistId).put("NAME", item("artist", artistId).get("name")));
        }
        Map<String, String> library = item("library", ownerId);
        for (String albumId : list(library == null ? null : library.get("albums"))) {
            Map<String, String> album = item("album", albumId);
            data.add(new Json().put("TYPE", "album").put("ID", albumId).put("TITLE", album.get("title"))
                    .put("ARTIST", item("artist", album.get("artist")).get("name")));
        }
        return new Json().put("data", data);
    }

    /** The artist's tracks in catalog order, at most nb of them. */
    /**
     * The artist's top playlists: the public playlists that hold the artist's tracks, the ones
     * with the most of them first (catalog order among equals).
     */
    private Json artistPlaylists(String artistId, String nb) throws ApiError {
        if (item("artist", artistId) == null) {
            throw new ApiError("NOT_FOUND", "No artist " + artistId);
        }
        final Map<String, Integer> counts = new HashMap<>();
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> playlist : items("playlist")) {
            if (!Boolean.parseBoolean(playlist.get("public"))) {
                continue;
            }
            int count = 0;
            for (String trackId : list(playlist.get("tracks"))) {
                Map<String, String> track = item("track", trackId);
                if (track != null && artistId.equals(track.get("artist"))) {
                    count++;
                }
            }
            if (count > 0) {
                counts.put(playlist.get("id"), count);
                found.add(playlist);
            }
        }
        Collections.sort(found, new Comparator<Map<String, String>>() {
            @Override
            public int compare(Map<String, String> a, Map<String, String> b) {
                return counts.get(b.get("id")) - counts.get(a.get("id"));
            }
        });
        int max = nb == null ? Integer.MAX_VALUE : Integer.parseInt(nb);
        List<Object> data = new ArrayList<>();
        for (Map<String, String> playlist : found.subList(0, Math.min(max, found.size()))) {
            data.add(playlistSummary(playlist));
        }
        return new Json().put("data", data);
    }

    /** The artist's albums, the newest first (catalog order among equals), at most nb of them. */
    private Json artistAlbums(String artistId, String nb) throws ApiError {
        Map<String, String> artist = item("artist", artistId);
        if (artist == null) {
            throw new ApiError("NOT_FOUND", "No artist " + artistId);
        }
        List<Map<String, String>> albums = new ArrayList<>();
        for (Map<String, String> album : items("album")) {
            if (artistId.equals(album.get("artist"))) {
                albums.add(album);
            }
        }
        Collections.sort(albums, new Comparator<Map<String, String>>() {
            @Override
            public int compare(Map<String, String> a, Map<String, String> b) {
                return Integer.parseInt(b.get("year")) - Integer.parseInt(a.get("year"));
            }
        });
        int max = nb == null ? Integer.MAX_VALUE : Integer.parseInt(nb);
        List<Object> data = new ArrayList<>();
        for (Map<String, String> album : albums.subList(0, Math.min(max, albums.size()))) {
            data.add(new Json().put("ID", album.get("id")).put("TITLE", album.get("title"))
                    .put("ARTIST", artist.get("name")).put("YEAR", album.get("year")).put("SECTION", 0));
        }
        return new Json().put("data", data);
    }

    /** The start of the artist's biography, at most length characters. */
    private Json biography(String artistId, String length) throws ApiError {
        Map<String, String> artist = item("artist", artistId);
        if (artist == null) {
            throw new ApiError("NOT_FOUND", "No artist " + artistId);
        }
        String bio = artist.containsKey("bio") ? artist.get("bio") : "";
        int max = length == null ? bio.length() : Math.min(bio.length(), Integer.parseInt(length));
        return new Json().put("ID", artistId).put("BIO", bio.substring(0, max));
    }

    /**
     * Adds the catalog item (of the kind) to the list of the user's item of the other kind (such as
     * an album to the user's library), or removes it from there.
     */
    private synchronized Json keep(Map<String, String> user, String listKind, String field, String kind, String id, boolean add) throws ApiError {
        if (item(kind, id) == null) {
            throw new ApiError("NOT_FOUND", "No " + kind + " " + id);
        }
        String userId = user.get("id");
        Map<String, String> holder = item(listKind, userId);
        if (holder == null) {
            holder = new HashMap<>();
            holder.put("id", userId);
            catalog.computeIfAbsent(listKind, k -> new LinkedHashMap<>()).put(userId, holder);
        }
        List<String> ids = list(holder.get(field));
        ids.remove(id);
        if (add) {
            ids.add(id);
        }
        holder.put(field, String.join(",", ids));
        return new Json().put("KEPT", add);
    }

    /**
     * The catalog's radios, or with ownerId the radios that user keeps, in the order kept: each
     * with its genre, its popularity (its artist's fans), the viewer's affinity (1 when the viewer
     * follows its artist), whether the viewer keeps it and its place among the kept ones.
     */
    private Json radios(String viewerId, String ownerId) {
        Map<String, String> viewerLibrary = item("library", viewerId);
        Map<String, String> follows = item("follow", viewerId);
        List<String> kept = list(viewerLibrary == null ? null : viewerLibrary.get("radios"));
        List<String> ids = new ArrayList<>();
        if (ownerId == null) {
            for (Map<String, String> radio : items("radio")) {
                ids.add(radio.get("id"));
            }
        } else {
            Map<String, String> ownerLibrary = item("library", ownerId);
            ids.addAll(list(ownerLibrary == null ? null : ownerLibrary.get("radios")));
        }
        List<Object> data = new ArrayList<>();
        for (int i = 0; i < ids.size(); i++) {
            Map<String, String> radio = item("radio", ids.get(i));
            if (radio == null) {
                continue;
            }
            Map<String, String> artist = item("artist", radio.get("artist"));
            Map<String, String> genre = item("genre", radio.get("genre"));
            data.add(new Json().put("ID", radio.get("id")).put("TITLE", radio.get("title"))
                    .put("GENRE_ID", radio.getOrDefault("genre", "")).put("GENRE", genre == null ? "" : genre.get("name"))
                    .put("POPULARITY", artist == null ? 0 : Integer.parseInt(artist.get("fans")))
                    .put("AFFINITY", follows != null && list(follows.get("artists")).contains(radio.get("artist")) ? 1 : 0)
                    .put("IS_FAVORITE", kept.contains(radio.get("id"))).put("ADDED", ownerId == null ? kept.indexOf(radio.get("id")) : i));
        }
        return new Json().put("data", data);
    }

    private Json artistTopTracks(String artistId, String nb) throws ApiError {
        Map<String, String> artist = item("artist", artistId);
        if (artist == null) {
            throw new ApiError("NOT_FOUND", "No artist " + artistId);
        }
        int max = nb == null ? Integer.MAX_VALUE : Integer.parseInt(nb);
        List<Object> data = new ArrayList<>();
        for (Map<String, String> track : catalog.get("track").values()) {
            if (artistId.equals(track.get("artist")) && data.size() < max) {
                Map<String, String> album = item("album", track.get("album"));
                data.add(new Json().put("ID", track.get("id")).put("TITLE", track.get("title"))
                        .put("ARTIST", artist.get("name")).put("ALBUM", album == null ? "" : album.get("title"))
                        .put("DURATION", Integer.parseInt(track.get("duration")))
                        .put("ALBUM_ID", track.get("album")).put("ARTIST_ID", artistId)
                        .put("PREVIEW", url() + "/preview/" + track.get("id")));
            }
        }
        return new Json().put("data", data);
    }

    /** The apps in the owner's library. */
    private synchronized Json userApps(String ownerId) throws ApiError {
        if (item("user", ownerId) == null) {
            throw new ApiError("NOT_FOUND", "No user " + ownerId);
        }
        List<Object> data = new ArrayList<>();
        for (Map<String, String> app : items("app")) {
            if (list(app.get("users")).contains(ownerId)) {
                data.add(new Json().put("ID", app.get("id")).put("NAME", app.get("name")));
            }
        }
        return new Json().put("data", data);
    }

    /**
     * Adds the item to the user's favourites, or takes it out: an album or a playlist to the
     * library, an artist or a friend (another user) to those followed, an app to the user's apps, a
     * track to the user's favourite tracks. An item the catalog does not have, or that is not among them to take out, is refused.
     */
    private synchronized Json favorite(Map<String, String> user, String type, String id, boolean add) throws ApiError {
        String kind = "friend".equals(type) ? "user" : type;
        Map<String, String> item = item(kind, id);
        if (item == null || !Arrays.asList("album", "playlist", "artist", "user", "app", "track").contains(kind)) {
            throw new ApiError("NOT_FOUND", "No " + type + " " + id);
        }
        String userId = user.get("id");
        Map<String, String> holder;
        String field;
        if ("app".equals(kind)) {
            holder = item;
            field = "users";
            id = userId;
        } else if ("track".equals(kind)) {
            // A liked track is kept first in the user's favourite-tracks playlist.
            holder = item("playlist", favoritesPlaylist(userId));
            field = "tracks";
            if (holder == null) {
                throw new ApiError("NOT_FOUND", "No favourite tracks of " + userId);
            }
        } else {
            String holderKind = "album".equals(kind) || "playlist".equals(kind) ? "library" : "artist".equals(kind) ? "follow" : "following";
            holder = item(holderKind, userId);
            if (holder == null) {
                holder = new HashMap<>();
                holder.put("id", userId);
                catalog.computeIfAbsent(holderKind, k -> new LinkedHashMap<>()).put(userId, holder);
            }
            field = "album".equals(kind) ? "albums" : "playlist".equals(kind) ? "playlists" : "artist".equals(kind) ? "artists" : "users";
        }
        List<String> ids = list(holder.get(field));
        if (add && !ids.contains(id)) {
            ids.add(0, id);
        } else if (!add && !ids.remove(id)) {
            throw new ApiError("NOT_FOUND", "No " + type + " " + item.get("id") + " among the favourites");
        }
        holder.put(field, String.join(",", ids));
        return new Json().put("FAVORITE", add);
    }

    /** The owner's friends: the users that the owner follows. */
    private Json friends(String ownerId) {
        Map<String, String> following = item("following", ownerId);
        List<Object> data = new ArrayList<>();
        for (String friendId : list(following == null ? null : following.get("users"))) {
            data.add(new Json().put("ID", friendId).put("NAME", item("user", friendId).get("name")));
        }
        return new Json().put("data", data);
    }

    /**
     * A page of the users that the user follows, or of those that follow the user (from start, at
     * most nb), each with whether the asking user follows it.
     */
    private Json follows(Map<String, String> asking, String userId, boolean followings, String start, String nb) throws ApiError {
        if (item("user", userId) == null) {
            throw new ApiError("NOT_FOUND", "No user " + userId);
        }
        List<String> ids = new ArrayList<>();
        if (followings) {
            Map<String, String> following = item("following", userId);
            ids.addAll(list(following == null ? null : following.get("users")));
        } else {
            for (Map<String, String> following : items("following")) {
                if (list(following.get("users")).contains(userId)) {
                    ids.add(following.get("id"));
                }
            }
        }
        Map<String, String> own = item("following", asking.get("id"));
        List<String> followed = list(own == null ? null : own.get("users"));
        int from = start == null ? 0 : Integer.parseInt(start);
        int count = nb == null ? ids.size() : Integer.parseInt(nb);
        List<Object> data = new ArrayList<>();
        for (String id : ids.subList(Math.min(from, ids.size()), Math.min(from + count, ids.size()))) {
            data.add(new Json().put("USER_ID", id).put("NAME", item("user", id).get("name"))
                    .put("IS_FOLLOWED", followed.contains(id)));
        }
        return new Json().put("data", data).put("total", ids.size());
    }

    /** Takes the app out of the user's library; an app that is not there is refused. */
    private synchronized Json removeApp(Map<String, String> user, String appId) throws ApiError {
        Map<String, String> app = item("app", appId);
        List<String> users = list(app == null ? null : app.get("users"));
        if (!users.remove(user.get("id"))) {
            throw new ApiError("NOT_FOUND", "No app " + appId + " in the library");
        }
        app.put("users", String.join(",", users));
        return new Json().put("REMOVED", true);
    }

    /**
     * The lyrics of the track: lines are written {@code time@text} (milliseconds from the start of
     * the track), separated by {@code |}.
     */
    private Json lyrics(String trackId) throws ApiError {
        Map<String, String> lyrics = item("lyrics", trackId);
        if (lyrics == null) {
            throw new ApiError("NOT_FOUND", "No lyrics for track " + trackId);
        }
        List<Object> lines = new ArrayList<>();
        for (String line : lyrics.get("lines").split("\\|")) {
            int at = line.indexOf('@');
            lines.add(new Json().put("TIME", Long.parseLong(line.substring(0, at))).put("TEXT", line.substring(at + 1)));
        }
        return new Json().put("TRACK_ID", trackId).put("SYNCED", Boolean.parseBoolean(lyrics.get("synced")))
                .put("LINES", lines).put("COPYRIGHT", lyrics.get("copyright")).put("YEAR", lyrics.get("year"));
    }

    /** The album's tracks, in the album's order. */
    private Json albumTracks(String albumId) throws ApiError {
        Map<String, String> album = item("album", albumId);
        if (album == null) {
            throw new ApiError("NOT_FOUND", "No album " + albumId);
        }
        return tracks(list(album.get("tracks")));
    }

    /**
     * The tracks of the mix that the player makes of an item: of a radio, of an artist, of an
     * album or a track (its artist's), of a playlist (its tracks' artists'), of a user (the flow:
     * the artists the user follows): the artists' tracks in the catalog's order.
     */
    private Json mixTracks(String type, String id) throws ApiError {
        Map<String, String> item = item(type, id);
        if (item == null || !(type.equals("radio") || type.equals("artist") || type.equals("album")
                || type.equals("track") || type.equals("playlist") || type.equals("user"))) {
            throw new ApiError("NOT_FOUND", "No mix of " + type + " " + id);
        }
        List<String> artists = new ArrayList<>();
        if (type.equals("artist")) {
            artists.add(id);
        } else if (type.equals("user")) {
            Map<String, String> follows = item("follow", id);
            artists.addAll(list(follows == null ? null : follows.get("artists")));
        } else if (type.equals("playlist")) {
            for (String trackId : list(item.get("tracks"))) {
                artists.add(item("track", trackId).get("artist"));
            }
        } else {
            artists.add(item.get("artist"));
        }
        List<String> ids = new ArrayList<>();
        for (Map<String, String> track : items("track")) {
            if (artists.contains(track.get("artist"))) {
                ids.add(track.get("id"));
            }
        }
        return tracks(ids);
    }

    /** The tracks of the user's favourite-tracks playlist. */
    private Json userTracks(String ownerId) throws ApiError {
        if (item("user", ownerId) == null) {
            throw new ApiError("NOT_FOUND", "No user " + ownerId);
        }
        for (Map<String, String> playlist : items("playlist")) {
            if (ownerId.equals(playlist.get("owner")) && Boolean.parseBoolean(playlist.get("favorites"))) {
                return tracks(list(playlist.get("tracks")));
            }
        }
        return tracks(Collections.<String>emptyList());
    }

    /** The tracks the user played lately, newest first (the catalog's playedtracks). */
    private Json playedTracks(String ownerId) throws ApiError {
        if (item("user", ownerId) == null) {
            throw new ApiError("NOT_FOUND", "No user " + ownerId);
        }
        Map<String, String> played = item("playedtracks", ownerId);
        return tracks(played == null ? Collections.<String>emptyList() : list(played.get("tracks")));
    }

    /** The tracks the user uploaded, newest first (the catalog's personalsongs). */
    private Json personalSongs(Map<String, String> user) {
        Map<String, String> uploads = item("personalsongs", user.get("id"));
        return tracks(uploads == null ? Collections.<String>emptyList() : list(uploads.get("tracks")));
    }

    /** Whether a user other than this one uploaded the track (the catalog's personalsongs). */
    private boolean uploadedByOther(String trackId, String userId) {
        for (Map<String, String> uploads : items("personalsongs")) {
            if (!uploads.get("id").equals(userId) && list(uploads.get("tracks")).contains(trackId)) {
                return true;
            }
        }
        return false;
    }

    /** The tracks of the ids, in their order; ids the catalog doesn't know are left out. */
    private Json tracks(List<String> ids) {
        List<Object> data = new ArrayList<>();
        for (String id : ids) {
            Map<String, String> track = item("track", id);
            if (track != null) {
                data.add(trackSummary(track));
            }
        }
        return new Json().put("data", data);
    }

    private Json trackSummary(Map<String, String> track) {
        Map<String, String> artist = item("artist", track.get("artist"));
        Map<String, String> album = item("album", track.get("album"));
        return new Json().put("ID", track.get("id")).put("TITLE", track.get("title"))
                .put("ARTIST", artist == null ? "" : artist.get("name")).put("ARTIST_ID", track.get("artist"))
                .put("ALBUM", album == null ? "" : album.get("title")).put("ALBUM_ID", track.get("album"))
                .put("DURATION", Integer.parseInt(track.get("duration"))).put("PREVIEW", url() + "/preview/" + track.get("id"));
    }

    /**
     * The items of one kind (track, artist, album with its artist's name, playlist: public ones
     * only, talkshow: the podcasts) whose title or name has each word of the query, in any case.
     */
    private Json search(String type, String query, String userId) throws ApiError {
        String kind = "talkshow".equals(type) ? "podcast" : type;
        if (!"track".equals(kind) && !"artist".equals(kind) && !"album".equals(kind) && !"playlist".equals(kind)
                && !"podcast".equals(kind) && !"livestream".equals(kind)) {
            throw new ApiError("INVALID_TYPE", "No search of " + type);
        }
        String[] words = query == null || query.trim().isEmpty() ? new String[0] : query.trim().toLowerCase(Locale.ROOT).split("\\s+");
        List<Object> data = new ArrayList<>();
        for (Map<String, String> item : items(kind)) {
            if ("playlist".equals(kind) && !Boolean.parseBoolean(item.get("public"))) {
                continue;
            }
            // a track that a user uploaded is found by that user only
            if ("track".equals(kind) && uploadedByOther(item.get("id"), userId)) {
                continue;
            }
            String name = (item.containsKey("title") ? item.get("title") : item.get("name")).toLowerCase(Locale.ROOT);
            boolean matches = words.length > 0;
            for (String word : words) {
                matches &= name.contains(word);
            }
            if (!matches) {
                continue;
            }
            if ("track".equals(kind)) {
                data.add(trackSummary(item));
            } else if ("playlist".equals(kind)) {
                data.add(playlistSummary(item));
            } else if ("album".equals(kind)) {
                data.add(new Json().put("ID", item.get("id")).put("TITLE", item.get("title"))
                        .put("ARTIST", item("artist", item.get("artist")).get("name")));
            } else if ("livestream".equals(kind)) {
                data.add(livestream(item.get("id")));
            } else {
                data.add(new Json().put("ID", item.get("id")).put("TITLE", item.get("title")).put("NAME", item.get("name")));
            }
        }
        return new Json().put("data", data);
    }

    /** An episode with its show. */
    private Json episode(String id) throws ApiError {
        Map<String, String> episode = item("episode", id);
        if (episode == null) {
            throw new ApiError("NOT_FOUND", "No episode " + id);
        }
        Map<String, String> show = item("podcast", episode.get("show"));
        return new Json().put("ID", id).put("TITLE", episode.get("title")).put("SHOW_ID", episode.get("show"))
                .put("SHOW_TITLE", show == null ? "" : show.get("title"));
    }

    /**
     * A live stream: its addresses by quality are written {@code quality@path}, separated by
     * {@code |}, and served from this server's base URL.
     */
    private Json livestream(String id) throws ApiError {
        Map<String, String> stream = item("livestream", id);
        if (stream == null) {
            throw new ApiError("NOT_FOUND", "No livestream " + id);
        }
        Json urls = new Json();
        for (String entry : stream.get("urls").split("\\|")) {
            int at = entry.indexOf('@');
            urls.put(entry.substring(0, at), url() + entry.substring(at + 1));
        }
        return new Json().put("ID", id).put("TITLE", stream.get("title")).put("DESCRIPTION", stream.get("description"))
                .put("COVER_MD5", stream.get("cover")).put("LIVE", Boolean.parseBoolean(stream.get("live")))
                .put("STREAM_URLS", urls);
    }

    private Json playlistSummary(Map<String, String> playlist) {
        return new Json().put("ID", playlist.get("id")).put("TITLE", playlist.get("title"))
                .put("NB_TRACKS", list(playlist.get("tracks")).size()).put("OWNER_ID", playlist.get("owner"))
                .put("OWNER_NAME", item("user", playlist.get("owner")).get("name"))
                .put("IS_PUBLIC", Boolean.parseBoolean(playlist.get("public")))
                .put("IS_FAVORITES", Boolean.parseBoolean(playlist.get("favorites")))
                .put("DESCRIPTION", playlist.containsKey("description") ? playlist.get("description") : "")
                .put("DATE_ADD", Long.parseLong(playlist.containsKey("added") ? playlist.get("added") : "0"))
                .put("DATE_MOD", Long.parseLong(playlist.containsKey("updated") ? playlist.get("updated") : "0"));
    }

    private String favoritesPlaylist(String userId) {
        for (Map<String, String> playlist : items("playlist")) {
            if (userId.equals(playlist.get("owner")) && Boolean.parseBoolean(playlist.get("favorites"))) {
                return playlist.get("id");
            }
        }
        return null;
    }

    private synchronized Map<String, Map<String, String>> links(String userId) {
        Map<String, Map<String, String>> links = socialLinks.get(userId);
        if (links == null) {
            links = Collections.synchronizedMap(new LinkedHashMap<String, Map<String, String>>());
            socialLinks.put(userId, links);
        }
        return links;
    }

    // --- the catalog ---

    private void load() throws IOException {
        InputStream in = CatalogServer.class.getResourceAsStream("catalog.tsv");
        if (in == null) {
            throw new IOException("catalog.tsv is not on the class path");
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] parts = line.split("\t");
                Map<String, String> fields = new LinkedHashMap<>();
                for (int i = 1; i < parts.length; i++) {
                    int eq = parts[i].indexOf('=');
                    fields.put(parts[i].substring(0, eq), parts[i].substring(eq + 1));
                }
                if ("social".equals(parts[0])) {
                    links(fields.get("user")).put(fields.get("type"), fields);
                } else {
                    Map<String, Map<String, String>> kind = catalog.get(parts[0]);
                    if (kind == null) {
                        kind = new LinkedHashMap<>();
                        catalog.put(parts[0], kind);
                    }
                    kind.put(fields.get("id"), fields);
                }
            }
        }
    }

    /** The devices linked to the user's account, in the catalog's order, and the offer's limit. */
    private synchronized Json devices(Map<String, String> user) {
        List<Object> data = new ArrayList<>();
        for (Map<String, String> device : items("device")) {
            if (user.get("id").equals(device.get("user"))) {
                data.add(new Json().put("ID", device.get("id")).put("NAME", device.get("name"))
                        .put("DEVICE_ID", device.get("device_id")).put("DESCRIPTION", device.get("description"))
                        .put("PLATFORM", device.get("platform")).put("TYPE", device.get("type"))
                        .put("LINK_DATE", Long.parseLong(device.get("linked")))
                        .put("LAST_CONNECTION", Long.parseLong(device.get("last"))));
            }
        }
        return new Json().put("data", data).put("MAX_NB_DEVICES", Integer.parseInt(user.get("devices")));
    }

    /** Unlinks one of the user's devices. */
    private synchronized Json removeDevice(Map<String, String> user, String id) throws ApiError {
        Map<String, String> device = item("device", id);
        if (device == null || !user.get("id").equals(device.get("user"))) {
            throw new ApiError("NOT_FOUND", "No device " + id + " linked to the account");
        }
        catalog.get("device").remove(id);
        return new Json().put("REMOVED", true);
    }

    /** Unlinks one of the user's devices and links the calling device in its place. */
    private synchronized Json replaceDevice(Map<String, String> user, Map<String, String> params) throws ApiError {
        removeDevice(user, params.get("device_id"));
        Map<String, String> device = new HashMap<>();
        device.put("id", "d" + (catalog.get("device").size() + 1) + "-" + params.get("new_device_id"));
        device.put("user", user.get("id"));
        device.put("device_id", params.get("new_device_id"));
        device.put("name", params.get("name"));
        device.put("description", params.get("description"));
        device.put("platform", params.get("platform"));
        device.put("type", params.get("type"));
        device.put("linked", params.get("date"));
        device.put("last", params.get("date"));
        catalog.get("device").put(device.get("id"), device);
        return new Json().put("ID", device.get("id"));
    }

    /**
     * A page of sections (the home page: page home), from the catalog's section items of the page,
     * in their order: each with its title, its layout (carousel of cards, or rows) and its items,
     * which the page opens by their links.
     */
    private Json page(String name) throws ApiError {
        List<Object> data = new ArrayList<>();
        for (Map<String, String> section : items("section")) {
            if (!section.get("page").equals(name)) {
                continue;
            }
            List<Object> entries = new ArrayList<>();
            for (String entry : list(section.get("items"))) {
                String kind = entry.substring(0, entry.indexOf(':'));
                Map<String, String> item = item(kind, entry.substring(kind.length() + 1));
                if (item != null) {
                    entries.add(pageItem(kind, item));
                }
            }
            data.add(new Json().put("ID", section.get("id")).put("TITLE", section.get("title"))
                    .put("LAYOUT", section.get("layout")).put("ITEMS", entries));
        }
        if (data.isEmpty()) {
            throw new ApiError("NOT_FOUND", "No page " + name);
        }
        return new Json().put("data", data);
    }

    /**
     * An item of a page's section: what it is, its title, a line under it, its link and how many
     * tracks it holds.
     */
    private Json pageItem(String kind, Map<String, String> item) {
        String id = item.get("id");
        String subtitle;
        String link;
        if ("album".equals(kind) || "radio".equals(kind)) {
            subtitle = item("artist", item.get("artist")).get("name");
            link = "/" + kind + "/" + id;
        } else if ("playlist".equals(kind)) {
            subtitle = list(item.get("tracks")).size() + " tracks";
            link = "/playlist/" + id;
        } else if ("podcast".equals(kind)) {
            subtitle = item.get("description");
            link = "/show/" + id;
        } else if ("episode".equals(kind)) {
            subtitle = item("podcast", item.get("show")).get("title");
            link = "/episode/" + id;
        } else {
            subtitle = item.get("fans") + " fans";
            link = "/artist/" + id;
        }
        return new Json().put("TYPE", kind).put("ID", id).put("TITLE", item.containsKey("title") ? item.get("title") : item.get("name"))
                .put("SUBTITLE", subtitle).put("TARGET", link).put("NB_TRACKS", list(item.get("tracks")).size());
    }

    /**
     * The user's feed, in the catalog's order (newest first): fan events (a user added an album,
     * an artist or a playlist to their favourites) and messages to the user.
     */
    private Json feed(Map<String, String> user) {
        List<Object> data = new ArrayList<>();
        for (Map<String, String> entry : items("feed")) {
            if (!entry.get("user").equals(user.get("id"))) {
                continue;
            }
            Json json = new Json().put("UNIQID", entry.get("id")).put("DATE", entry.get("date")).put("TYPE", "FEED");
            if (entry.containsKey("message")) {
                data.add(json.put("MESSAGE", entry.get("message")).put("READ", false));
                continue;
            }
            Map<String, String> from = item("user", entry.get("from"));
            json.put("ACTION", entry.get("action")).put("USER_ID", from.get("id")).put("USER_NAME", from.get("name"));
            String target = entry.get("target");
            if ("ALBUM_FAN".equals(entry.get("action"))) {
                Map<String, String> album = item("album", target);
                json.put("ALB_ID", target).put("ALB_TITLE", album.get("title"))
                        .put("ART_NAME", item("artist", album.get("artist")).get("name"));
            } else if ("ARTIST_FAN".equals(entry.get("action"))) {
                json.put("ART_ID", target).put("ART_NAME", item("artist", target).get("name"));
            } else {
                json.put("PLAYLIST_ID", target).put("PLAYLIST_TITLE", item("playlist", target).get("title"));
            }
            data.add(json);
        }
        return new Json().put("data", data);
    }

    /**
     * The user's discovery cards: the tracks of the catalog's stacks for the user, each with its
     * artist, the address of its preview and its stack and place in it.
     */
    private Json cards(Map<String, String> user) {
        List<Object> data = new ArrayList<>();
        Map<String, String> cards = item("cards", user.get("id"));
        String[] stacks = cards == null ? new String[0] : cards.get("stacks").split("\\|");
        for (int stack = 0; stack < stacks.length; stack++) {
            List<String> tracks = list(stacks[stack]);
            for (int slot = 0; slot < tracks.size(); slot++) {
                Map<String, String> track = item("track", tracks.get(slot));
                data.add(new Json().put("TRACK_ID", track.get("id")).put("ART_ID", track.get("artist"))
                        .put("TITLE", track.get("title")).put("PREVIEW", url() + "/preview/" + track.get("id"))
                        .put("STACK", stack).put("SLOT", slot));
            }
        }
        return new Json().put("data", data);
    }

    /**
     * A user's profile: name, whether the asking user follows it, the counts of the owner's
     * library (playlists the asking user may see, albums kept, artists and users followed, the
     * owner's followers) and the items the owner played lately, newest first.
     */
    private Json profile(String userId, String ownerId) throws ApiError {
        Map<String, String> owner = item("user", ownerId);
        if (owner == null) {
            throw new ApiError("NOT_FOUND", "No user " + ownerId);
        }
        int playlists = 0;
        for (Map<String, String> playlist : items("playlist")) {
            if (ownerId.equals(playlist.get("owner")) && !Boolean.parseBoolean(playlist.get("favorites"))
                    && (Boolean.parseBoolean(playlist.get("public")) || ownerId.equals(userId))) {
                playlists++;
            }
        }
        int followers = 0;
        for (Map<String, String> following : items("following")) {
            followers += list(following.get("users")).contains(ownerId) ? 1 : 0;
        }
        Map<String, String> follows = item("follow", ownerId);
        Map<String, String> library = item("library", ownerId);
        Map<String, String> asking = item("following", userId);
        List<Object> played = new ArrayList<>();
        Map<String, String> history = item("history", ownerId);
        long time = 1583500000L;
        for (String entry : list(history == null ? null : history.get("items"))) {
            String kind = entry.substring(0, entry.indexOf(':'));
            Map<String, String> item = item(kind, entry.substring(kind.length() + 1));
            if (item != null) {
                played.add(pageItem(kind, item).put("TIMESTAMP", time));
                time -= 3600;
            }
        }
        return new Json().put("data", new Json().put("ID", ownerId).put("NAME", owner.get("name"))
                .put("IS_PRIVATE", false)
                .put("IS_FOLLOWED", asking != null && list(asking.get("users")).contains(ownerId))
                .put("NB_PLAYLISTS", playlists)
                .put("NB_ALBUMS", list(library == null ? null : library.get("albums")).size())
                .put("NB_ARTISTS", list(follows == null ? null : follows.get("artists")).size())
                .put("NB_FOLLOWERS", followers)
                .put("RECENTLY_PLAYED", played));
    }

    /** How many items of the kinds (album: kept in the library, playlist: made) the owner has. */
    private Json countItems(String userId, String ownerId, List<String> types) throws ApiError {
        if (item("user", ownerId) == null) {
            throw new ApiError("NOT_FOUND", "No user " + ownerId);
        }
        int count = 0;
        if (types.contains("album")) {
            Map<String, String> library = item("library", ownerId);
            count += list(library == null ? null : library.get("albums")).size();
        }
        if (types.contains("playlist")) {
            for (Map<String, String> playlist : items("playlist")) {
                if (ownerId.equals(playlist.get("owner")) && !Boolean.parseBoolean(playlist.get("favorites"))
                        && (Boolean.parseBoolean(playlist.get("public")) || ownerId.equals(userId))) {
                    count++;
                }
            }
        }
        return new Json().put("COUNT", count);
    }

    /** The user follows the other user, or no longer does. */
    private synchronized Json followUser(Map<String, String> user, String otherId, boolean follow) throws ApiError {
        if (item("user", otherId) == null || otherId.equals(user.get("id"))) {
            throw new ApiError("NOT_FOUND", "No other user " + otherId);
        }
        Map<String, String> following = item("following", user.get("id"));
        if (following == null) {
            following = new LinkedHashMap<>();
            following.put("id", user.get("id"));
            catalog.computeIfAbsent("following", kind -> new LinkedHashMap<>()).put(user.get("id"), following);
        }
        List<String> users = list(following.get("users"));
        users.remove(otherId);
        if (follow) {
            users.add(otherId);
        }
        following.put("users", String.join(",", users));
        return new Json().put("FOLLOWED", follow);
    }

    private Map<String, String> item(String kind, String id) {
        Map<String, Map<String, String>> items = catalog.get(kind);
        return items == null || id == null ? null : items.get(id);
    }

    private Iterable<Map<String, String>> items(String kind) {
        Map<String, Map<String, String>> items = catalog.get(kind);
        return items == null ? Collections.<Map<String, String>>emptyList() : items.values();
    }

    private static List<String> list(String value) {
        List<String> ids = new ArrayList<>();
        if (value != null) {
            for (String id : value.split(",")) {
                if (!id.isEmpty()) {
                    ids.add(id);
                }
            }
        }
        return ids;
    }

    // --- HTTP ---

    private void answer(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestURI().getPath().substring("/api/".length());
        Map<String, String> params = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
        Json answer = new Json();
        try {
            Json results = call(method, params);
            answer.put("error", new Json()).put("results", results);
        } catch (ApiError e) {
            answer.put("error", new Json().put("CODE", e.code).put("MESSAGE", e.getMessage())).put("results", new Json());
        } catch (RuntimeException e) {
            answer.put("error", new Json().put("CODE", "SERVER_ERROR").put("MESSAGE", String.valueOf(e))).put("results", new Json());
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The kinds of catalog items by picture type. */
    /** What an email address must look like, for sign-up and for an operator's code. */
    private static final String EMAIL = "[^@\\s]+@[^@\\s]+\\.[^@\\s]+";

    private static final Map<String, String[]> PICTURE_KINDS = new HashMap<>();

    static {
        PICTURE_KINDS.put("0", new String[]{"album"});
        PICTURE_KINDS.put("1", new String[]{"artist"});
        PICTURE_KINDS.put("2", new String[]{"user"});
        PICTURE_KINDS.put("3", new String[]{"podcast", "episode"});
        PICTURE_KINDS.put("5", new String[]{"genre"});
        PICTURE_KINDS.put("6", new String[]{"playlist"});
    }

    /** A 1x1 picture (PNG, one teal pixel), which every catalog item has as its picture. */
    private static final byte[] PICTURE = {
            (byte) 0x89, 0x50, 0x4e, 0x47, 0x0d, 0x0a, 0x1a, 0x0a, 0x00, 0x00, 0x00, 0x0d, 0x49, 0x48, 0x44,
            0x52, 0x00, 0x00, 0x00, 0x01, 0x00, 0x00, 0x00, 0x01, 0x08, 0x06, 0x00, 0x00, 0x00, 0x1f, 0x15,
            (byte) 0xc4, (byte) 0x89, 0x00, 0x00, 0x00, 0x0d, 0x49, 0x44, 0x41, 0x54, 0x78, (byte) 0x9c,
            0x63, 0x48, (byte) 0xa8, (byte) 0xed, (byte) 0xfe, 0x0f, 0x00, 0x05, 0x11, 0x02, 0x68, 0x56,
            0x55, (byte) 0xc8, 0x6b, 0x00, 0x00, 0x00, 0x00, 0x49, 0x45, 0x4e, 0x44, (byte) 0xae, 0x42, 0x60,
            (byte) 0x82};

    /**
     * {@code /images/<type>/<id>/<width>x<height>.<ext>}: the picture of a catalog item of that
     * picture type; 404 for an item the catalog does not have.
     */
    private void image(HttpExchange exchange) throws IOException {
        String[] parts = exchange.getRequestURI().getPath().substring("/images/".length()).split("/");
        boolean known = false;
        if (parts.length == 3 && PICTURE_KINDS.containsKey(parts[0])) {
            for (String kind : PICTURE_KINDS.get(parts[0])) {
                known |= item(kind, parts[1]) != null;
            }
        }
        if (!known) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, PICTURE.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(PICTURE);
        }
    }

    /**
     * A track's file (/media/&lt;track id&gt;), which the app keeps for offline listening, or its
     * preview (/preview/&lt;track id&gt;), which a press and hold plays. The catalog has no audio:
     * the file is the track's catalog line as text.
     */
    private void media(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> track = item("track", path.substring(path.indexOf('/', 1) + 1));
        if (track == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = track.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parse(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static String sha1(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A refused call: the code and message go into the answer's error block. */
    private static final class ApiError extends Exception {
        final String code;

        ApiError(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A JSON object written in insertion order; values are strings, numbers, booleans, lists, objects or null. */
    private static final class Json {
        private final Map<String, Object> fields = new LinkedHashMap<>();

        Json put(String name, Object value) {
            fields.put(name, value);
            return this;
        }

        Object get(String name) {
            return fields.get(name);
        }

        @Override
        public String toString() {
            StringBuilder out = new StringBuilder();
            write(this, out);
            return out.toString();
        }

        private static void write(Object value, StringBuilder out) {
            if (value == null) {
                out.append("null");
            } else if (value instanceof Json) {
                out.append('{');
                boolean first = true;
                for (Map.Entry<String, Object> field : ((Json) value).fields.entrySet()) {
                    out.append(first ? "" : ",");
                    first = false;
                    write(field.getKey(), out);
                    out.append(':');
                    write(field.getValue(), out);
                }
                out.append('}');
            } else if (value instanceof List) {
                out.append('[');
                boolean first = true;
                for (Object element : (List<?>) value) {
                    out.append(first ? "" : ",");
                    first = false;
                    write(element, out);
                }
                out.append(']');
            } else if (value instanceof Number || value instanceof Boolean) {
                out.append(value);
            } else {
                out.append('"');
                for (char c : value.toString().toCharArray()) {
                    if (c == '"' || c == '\\') {
                        out.append('\\').append(c);
                    } else if (c < 0x20) {
                        out.append(String.format("\\u%04x", (int) c));
                    } else {
                        out.append(c);
                    }
                }
                out.append('"');
            }
        }
    }
}
