/*
 * Maps an incoming Uri to the DeepLink subclass that handles it. resolve first rewrites old radio
 * paths into route form and rebuilds the Uri. It then routes query-scheme Uris by scheme, and all
 * others by first path segment through a name-to-number switch followed by a number-to-constructor
 * chain. An unknown first segment can be retried once without that segment, and http or https
 * links that still fail become web view links. The AppSettings held here is passed on to flow and
 * generated-page links.
 */
package unnamed;

import android.net.Uri;
import android.support.annotation.NonNull;

import com.deezer.navigation.deeplink.UnsupportedDeepLinkException;

import java.util.ArrayList;
import java.util.List;

/**
 * Resolves keys to {@link DeepLink} objects.
 */
public final class DeepLinkFactory {

    @NonNull
    private AppSettings config;

    /** The factory with the app's settings. */
    public DeepLinkFactory() {
        this(AppSettings.getInstance());
    }

    public DeepLinkFactory(@NonNull AppSettings config) {
        this.config = config;
    }

    private static String unsupportedMessage(@NonNull Uri uri) {
        return "Couldn't handle the following link " + uri.toString();
    }

    private static String joinPath(List<String> pathSegments) {
        // Prefixes each segment with a slash: [album, 5] gives /album/5, and an empty list gives
        // an empty string.
        StringBuilder sb = new StringBuilder();
        for (String segment : pathSegments) {
            sb.append("/");
            sb.append(segment);
        }
        return sb.toString();
    }

    /**
     * Convert an {@link Uri} into a {@link DeepLink}.
     */
    @NonNull
    public final DeepLink resolve(@NonNull Uri uri, boolean fallbackToWeb) {
        // A mutable copy, because the rewrite below inserts segments.
        List<String> pathSegments = new ArrayList<>(uri.getPathSegments());
        if (pathSegments.size() >= 2 && pathSegments.get(0).equals("radio")) {
            // Example: /radio/radio-42 becomes [radio, radio-42, 42] after the insert and [radio,
            // genre, 42] after the set; 6 is the length of radio-.
            if (pathSegments.get(1).startsWith("radio-")) {
                pathSegments.add(2, pathSegments.get(1).substring(6));
                pathSegments.set(1, "genre");
            }

            // Example: /radio/artist-7 becomes /radio/artist/7; 7 is the length of artist-. After
            // the first rewrite, segment 1 is genre, so at most one rewrite applies.
            if (pathSegments.get(1).startsWith("artist-")) {
                pathSegments.add(2, pathSegments.get(1).substring(7));
                pathSegments.set(1, "artist");
            }
        }

        // The Uri is rebuilt so DeepLink constructors parse the rewritten path; buildUpon keeps
        // the scheme, query and fragment.
        uri = uri.buildUpon().path(joinPath(pathSegments)).build();

        pathSegments = uri.getPathSegments();

        if ("deezer-query".equals(uri.getScheme())) {
            // This scheme always goes to SearchDeepLink, whatever its path.
            return new SearchDeepLink(uri);
        } else {
            String rootId = "";
            // An empty path leaves rootId matching no case, which leads to the default branch.
            if (pathSegments != null && !pathSegments.isEmpty()) {
                rootId = pathSegments.get(0);
            }

            int routeId;
            // Several names share one number: mix and mixes both give 10, and explore and
            // new_releases both give 27.
            switch (rootId) {
                case "album":
                    routeId = 0;
                    break;
                case "playlist":
                    routeId = 1;
                    break;
                case "playlists":
                    routeId = 2;
                    break;
                case "artist":
                    routeId = 3;
                    break;
                case "track":
                    routeId = 4;
                    break;
                case "profile":
                    routeId = 5;
                    break;
                case "appstudio":
                    routeId = 14;
                    break;
                case "shows":
                    routeId = 6;
                    break;
                case "episode":
                    routeId = 8;
                    break;
                case "apprating":
                    routeId = 31;
                    break;
                case "show":
                    routeId = 7;
                    break;
                case "radio":
                    routeId = 9;
                    break;
                case "autolog":
                    routeId = 12;
                    break;
                case "relog":
                    routeId = 13;
                    break;
                case "app":
                    routeId = 15;
                    break;
                case "offers":
                    routeId = 17;
                    break;
                case "offersautopromo":
                    routeId = 18;
                    break;
                case "flow":
                    routeId = 20;
                    break;
                case "search":
                    routeId = 19;
                    break;
                case "home":
                    routeId = 23;
                    break;
                case "mixes":
                case "mix":
                    routeId = 10;
                    break;
                case "onboarding":
                    routeId = 16;
                    break;
                case "feed":
                    routeId = 21;
                    break;
                case "notifications":
                    routeId = 22;
                    break;
                case "charts":
                    routeId = 24;
                    break;
                case "tops":
                    routeId = 25;
                    break;
                case "explore":
                case "new_releases":
                    routeId = 27;
                    break;
                case "login":
                    routeId = 28;
                    break;
                case "register":
                    routeId = 29;
                    break;
                case "registerWithPayment":
                    routeId = 30;
                    break;
                case "page":
                    routeId = 33;
                    break;
                case "accounts":
                    routeId = 32;
                    break;
                case "moods":
                    routeId = 34;
                    break;
                case "channels":
                    routeId = 35;
                    break;
                case "video":
                    routeId = 36;
                    break;
                case "settings":
                    routeId = 37;
                    break;
                case "endoftrial":
                    routeId = 38;
                    break;
                case "supportedbyads":
                    routeId = 39;
                    break;
                case "lyrics":
                    routeId = 40;
                    break;
                case "livestream":
                    routeId = 41;
                    break;
                case "playing_queue":
                    routeId = 42;
                    break;
                case "launch_information":
                    routeId = 43;
                    break;
                case "payment_inapp":
                    routeId = 44;
                    break;
                case "show_offers":
                    routeId = 45;
                    break;
                case "whyads":
                    routeId = 46;
                    break;
                case "app_update":
                    routeId = 47;
                    break;
                default:
                    if (fallbackToWeb) {
                        List<String> webSegmentList = new ArrayList<>(uri.getPathSegments());
                        if (webSegmentList.size() > 0) {
                            // An empty path stays empty, so the retry throws and control reaches
                            // the catch.
                            webSegmentList.remove(0);
                        }
                        String webPath = joinPath(webSegmentList);
                        Uri webUri = uri.buildUpon().path(webPath).build();
                        try {
                            return resolve(webUri, false);
                        } catch (UnsupportedDeepLinkException e) {
                            if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
                                // The web view link gets the original Uri, first segment included.
                                return new WebViewDeepLink(uri);
                            }

                            throw new UnsupportedDeepLinkException(unsupportedMessage(uri));
                        }
                    }
                    // Reached whenever fallback is off, including inside the retry itself.
                    throw new UnsupportedDeepLinkException(unsupportedMessage(uri));
            }

            if (routeId == 13) {
                // Uses the router's link when it returns one, and PlayerResumeDeepLink otherwise.
                DeepLink result = RouterFactory
                        .create(4)
                        .open(AnalyticsContext.getServices(), AppConfig.getSession());

                if (result != null) {
                    return result;
                } else {
                    return new PlayerResumeDeepLink();
                }
            } else if (routeId == 10) {
                // mix, mixes and radio all build MixDeepLink from the rewritten Uri, so radio-42
                // arrives as radio/genre/42.
                return new MixDeepLink(uri);
            } else if (routeId == 11) {
                return new MixDeepLink(uri);
            } else if (routeId == 12) {
                return new AccountDeepLink(uri);
            } else if (routeId == 9) {
                return new MixDeepLink(uri);
            } else if (routeId == 14) {
                // Like several routes below, this link is built without the Uri, so its path,
                // query and fragment are not parsed.
                return new RootDeepLink();

            } else if (routeId == 15) {
                return new AppDeepLink(uri);
            } else if (routeId == 8) {
                return new TalkEpisodeDeepLink(uri);
            } else if (routeId == 7) {
                return new TalkPlaylistDeepLink(uri);
            } else if (routeId == 6) {
                return new TalkshowListDeepLink(uri);
            } else if (routeId == 5) {
                return new ProfileDeepLink(uri);
            } else if (routeId == 2) {
                return new PlaylistsDeepLink();
            } else if (routeId == 18) {
                // Both offers roots use LicenceLandingDeepLink and differ only in the
                // ListingSource passed.
                return new LicenceLandingDeepLink(uri, ListingSource.OFFERS_AUTOPROMO);
            } else if (routeId == 17) {
                return new LicenceLandingDeepLink(uri, ListingSource.OFFERS);
            } else if (routeId == 0) {
                return new AlbumDeepLink(uri);
            } else if (routeId == 1) {
                return new PlaylistDeepLink(uri);
            } else if (routeId == 3) {
                return new ArtistDeepLink(uri);
            } else if (routeId == 4) {
                return new TrackPlayDeepLink(uri);
            } else if (routeId == 19) {
                return new SearchPageDeepLink(uri);
            } else if (routeId == 20) {
                return new FlowDeepLink(uri, this.config);
            } else if (routeId == 21) {
                return new TabDeepLink(uri);
            } else if (routeId == 22) {
                return new NotificationsTabDeepLink(uri);
            } else if (routeId == 32) {
                return new UriDeepLink(uri);
            } else if (routeId == 23) {
                return new HomeDeepLink(uri);
            } else if (routeId == 43) {
                return new ConfigurationDeepLink();
            } else if (routeId == 42) {
                return new QueueDeepLink(uri);
            } else if (routeId == 36) {
                return new VideoAdsIntent(uri);
            } else if (routeId == 37) {
                return new SettingsDeepLink(uri);
            } else if (routeId == 38) {
                return new NavigationDeepLink();
            } else if (routeId == 29) {
                return new ActivityFlagsDeepLink(uri);
            } else if (routeId == 28) {
                return new PageFlagDeepLink(uri);
            } else if (routeId == 39) {
                return new TrialEndDeepLink();
            } else if (routeId == 31) {
                return new PushDeepLink();
            } else if (routeId == 30) {
                return new ShowScreenDeepLink();
            } else if (routeId == 16) {
                return new OnboardingDeepLink(uri);
            } else if (routeId == 24) {
                return new TopListDeepLink(uri);
            } else if (routeId == 25) {
                return new TopPlaylistsDeepLink();
            } else if (routeId == 27 || routeId == 26) {
                return new NewReleasesDeepLink(uri);
            } else if (routeId == 40) {
                return new LyricsDeepLink(uri);
            } else if (routeId == 41) {
                return new LivestreamDeepLink(uri);
            } else if (routeId == 33 || routeId == 34 || routeId == 35) {
                // page, moods and channels all share GeneratedPageDeepLink, built with this
                // factory's settings.
                return new GeneratedPageDeepLink(uri, this.config);
            } else if (routeId == 46) {
                return new WhyAdsIntent(uri);
            } else if (routeId == 44) {
                return new InAppPurchaseDeepLink(uri);
            } else if (routeId == 45) {
                return new OffersDeepLink(uri);
            } else if (routeId == 47) {
                // This route builds its link through a Builder instead of a Uri constructor.
                return new AppUpdateDeepLink.Builder(uri).build();
            } else {
                throw new UnsupportedDeepLinkException(unsupportedMessage(uri));
            }
        }
    }
}
