/*
 * Models one navigation target and turns it into an Android Intent that starts the matching
 * screen. A link is filled either from a Uri or by copying a Builder's fields. For a Uri, the path
 * segments, then the query, then the fragment are parsed in that order. Subclasses customise it
 * through hooks: the apply methods see the raw parsed parts, while getActivityClass, fillIntent,
 * getIntentFlags and getContentType shape the Intent that createIntent builds. open and
 * startActivity launch that Intent and report a tracking event, and getPendingIntent wraps it for
 * notifications. UrlBuilder works in the other direction, assembling a Uri from a fixed scheme and
 * authority, path segments and boolean query flags.
 */
package unnamed;

import android.app.ActivityOptions;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.CallSuper;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.deezer.navigation.deeplink.InvalidDeepLinkException;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Represents a deep navigation action and provides a way to transform encoded urls into aliased activities.
 */
public abstract class DeepLink {
    /**
     * Built lazily by getComponent and shared by every later call on this link.
     */
    private final AtomicReference<DiComponent> component = new AtomicReference<>();
    public String contentId;
    boolean autoplay;
    boolean playerExpanded;
    String pageId;
    /**
     * Bit set read by fillIntent and isSilent, copied from the Builder and extended by addFlag or
     * handlers.
     */
    int flags;
    String tag;
    @IntRange(from = -1)
    int startIndex = -1;
    String startId;
    String referrer;
    String subPage;
    @Nullable
    Uri uri;
    /**
     * Extra Intent flags from the Builder, ORed into the Intent last in createIntent.
     */
    private int intentFlags;
    private ActivityOptions activityOptions;
    /**
     * Null means getPlaybackSource falls back to getDefaultSource.
     */
    private PlayScope playbackSource;
    String origin;

    public DeepLink() {
    }

    /**
     * uri is stored before parsing so overridden apply hooks can read it. Query handlers run after
     * path parsing and fragment parsing runs last, so a later step can overwrite a field an
     * earlier one set. The hooks run inside this superclass constructor, so a subclass override
     * runs before that subclass's own field initializers.
     */
    protected DeepLink(@NonNull Uri uri) {
        this.uri = uri;
        parseSegments(uri);
        parseQuery(uri);
        parseFragment(uri);
    }

    /**
     * Copies the Builder's fields without parsing anything, so uri, tag and activityOptions keep
     * their defaults.
     */
    DeepLink(Builder builder) {
        this.contentId = builder.contentId;
        this.pageId = builder.pageId;
        this.flags = builder.flags;
        this.startId = builder.startId;
        this.startIndex = builder.startIndex;
        this.referrer = builder.referrer;
        this.subPage = builder.subPage;
        this.intentFlags = builder.intentFlags;
        this.autoplay = builder.autoplay;
        this.playbackSource = builder.playbackSource;
        this.origin = builder.origin;
        this.playerExpanded = builder.playerExpanded;
    }

    /**
     * Return the last deep link of the chain.
     */
    @NonNull
    public static DeepLink findRoot(@NonNull DeepLink link) {
        // Follows getNext until it returns null, so a link using the base getNext is returned
        // unchanged.
        DeepLink head = link;
        link = link.getNext();
        while (link != null) {
            head = link;
            link = head.getNext();
        }
        return head;
    }

    private void parseSegments(Uri uri) {
        List<String> segments = uri.getPathSegments();
        int size = segments.size();
        // Starts at index 1 because DeepLinkFactory routed on segment 0. Example: for
        // /album/123/tracks, assuming 123 passes Validator.isValidId and tracks does not,
        // contentId becomes 123 and pageId becomes tracks; /album/tracks/123 gives the same
        // result.
        for (int i = 1; i < size; i++) {
            String segment = segments.get(i);

            if (contentId == null && Validator.isValidId(segment)) {
                contentId = segment;
            } else if (pageId == null) {
                pageId = segment;
            } else {
                // Stops at the first segment that can fill neither field, so even a valid id after
                // it is ignored.
                break;
            }
        }

        // Gets the whole list, including segment 0.
        applyLastSegment(segments);
    }

    private void parseQuery(Uri uri) {
        Map<String, List<String>> queryMap = UriQueryUtils.getQueryParameterMap(uri);

        for (Map.Entry<String, List<String>> entry : queryMap.entrySet()) {
            DeepLinkRunner runner = DeepLinkHandlers.getParamHandler(entry.getKey());
            if (runner != null) {
                // Keys with no handler are skipped, and only the first value per key is
                // dispatched; applyQuery below still sees all values.
                runner.dispatch(this, UriQueryUtils.getFirstValue(entry));
            }
        }

        applyQuery(queryMap);
    }

    private void parseFragment(Uri uri) {
        Map<String, String> fragmentMap;
        try {
            fragmentMap = new LinkedHashMap<>();

            // The fragment is split on & and = while still encoded, so escaped separators inside a
            // key or value stay part of it.
            String fragmentParams = uri.getEncodedFragment();

            if (!TextUtils.isEmpty(fragmentParams)) {
                String[] params = fragmentParams.split("&");

                for (String param : params) {
                    // Pieces without = are dropped, and only the first = splits: a=b=c yields key
                    // a and value b=c.
                    int index = param.indexOf("=");
                    if (index >= 0) {
                        // "UTF-8" is always supported on Android; the catch below handles
                        // malformed percent escapes.
                        String tempParam = URLDecoder.decode(param.substring(0, index), "UTF-8");
                        String value = URLDecoder.decode(param.substring(index + 1), "UTF-8");
                        // A repeated key keeps its first position but takes the last value.
                        fragmentMap.put(tempParam, value);
                    }
                }
            }
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            // Every pair is decoded before any is applied, so a bad escape fails before autoplay
            // or applyFragment sees anything.
            throw new InvalidDeepLinkException("Error parsing the fragment parameters.", e);
        }

        for (Map.Entry<String, String> entry : fragmentMap.entrySet()) {
            switch (entry.getKey()) {
                case "action":
                    // For example, #action=play sets autoplay; open and any other value change
                    // nothing.
                    switch (entry.getValue()) {
                        case "play":
                            autoplay = true;
                            break;

                        case "open":
                            break;

                        default:
                    }

                    break;

                default:
            }
        }

        applyFragment(fragmentMap);
    }

    /**
     * Create a pending intent from this deep link to be used in notifications.
     */
    public final PendingIntent getPendingIntent(@NonNull Context context, int requestCode, int flags, @NonNull ActivityRegistry registry) {
        // Here flags is the PendingIntent flags argument and shadows the link's flags field.
        Intent intent = createIntent(context, registry);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return PendingIntent.getActivity(context, requestCode, intent, flags);
    }

    @NonNull
    protected final DiComponent getComponent(@NonNull Context context) {
        // Two threads may both build a component; compareAndSet keeps only the first one stored,
        // and both return that stored instance.
        if (component.get() == null) {
            DiComponent newComponent = DiComponentBuilder.builder().preferences(AppComponents.get(context))
                    .moduleOne(new ModuleOne())
                    .moduleTwo(new ModuleTwo())
                    .moduleThree(new ModuleThree())
                    .moduleFour(new ModuleFour())
                    .build();
            component.compareAndSet(null, newComponent);
        }

        return component.get();
    }

    @Nullable
    protected Class getActivityClass(@NonNull ActivityRegistry resolver) {
        return null;
    }

    final void addFlag(int flag) {
        // ORs the bit in, so setting a bit twice leaves flags unchanged.
        flags |= flag;
    }

    void open(@NonNull Context context, @NonNull ActivityRegistry registry) {
        startActivity(context, registry);
    }

    protected void fillIntent(@NonNull Intent intent) {
        intent.putExtra("contentId", contentId);
        intent.putExtra("pageId", pageId);
        // Written first for every link, then overwritten with true below when autoplay is
        // requested.
        intent.putExtra("player_expanded", playerExpanded);

        // Flag bits: 2 autoplay, 4 download, 1 show lyrics
        boolean autoplay = (flags & 2) == 2;
        // The local autoplay reads bit 2 of flags and hides the autoplay field. Only one action is
        // written: flags 6 gives autoplay, and flags 5 gives download.
        if (autoplay) {
            intent.putExtra("action", "autoplay");
            intent.putExtra("player_expanded", true);
        } else if ((flags & 4) == 4) {
            intent.putExtra("action", "download");
        } else if ((flags & 1) == 1) {
            intent.putExtra("action", "showLyrics");
        }

        intent.putExtra("content_type", getContentType());
        intent.putExtra("start_id", startId);
        intent.putExtra("start_index", startIndex);

        intent.putExtra("sub_page", subPage);
    }

    protected void applyLastSegment(@NonNull List<String> segments) {
        if (ListUtils.isEmpty(segments)) {
            return;
        }

        // Only the last segment is looked up as a flag name, and a matching handler receives the
        // string true.
        DeepLinkRunner runner = DeepLinkHandlers.getFlagHandler(segments.get(segments.size() - 1));
        if (runner != null) {
            runner.dispatch(this, "true");
        }
    }

    protected void applyFragment(@NonNull Map<String, String> fragmentMap) {
    }

    public boolean isPlayable() {
        // Read by UrlHandlerImpl.executeChecked to decide whether alarm mode hands the link to
        // ActivityLauncher.
        return true;
    }

    protected int getIntentFlags(Intent intent) {
        return 0;
    }

    public Intent createIntent(@NonNull Context context, @NonNull ActivityRegistry registry) {
        Intent intent = new Intent(context, getActivityClass(registry));
        fillIntent(intent);
        // addFlags only ORs bits, so the order of these three calls does not matter and none of
        // them clears another's bits.
        intent.addFlags(getIntentFlags(intent));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(intentFlags);
        return intent;
    }

    protected void applyQuery(@NonNull Map<String, List<String>> queryMap) {
    }

    public boolean requiresNetwork() {
        // UrlHandlerImpl checks this against the offline and no-network states before opening.
        return false;
    }

    @Nullable
    protected String getContentType() {
        return null;
    }

    protected void startActivity(@NonNull Context context, @NonNull ActivityRegistry registry) {
        Intent intent = createIntent(context, registry);
        if (activityOptions != null) {
            context.startActivity(intent, activityOptions.toBundle());
        } else {
            context.startActivity(intent);
        }

        // The activity is already started by here; only tracking is skipped when app components
        // are unavailable.
        AppComponents appComponents = AppComponents.getIfAvailable(context);
        if (appComponents != null) {
            Tracker tracker = appComponents.component.getTracker();
            // The same event name is reported twice, once together with the current feature flags.
            String actionName = "startActivity_" + intent.getComponent().getClassName();
            tracker.trackEvent(actionName, FeatureFlags.current());
            tracker.trackEvent(actionName);
        }
    }

    public boolean requiresAuth() {
        return false;
    }

    final void checkContentId() {
        if (contentId == null) {
            // Thrown when neither a path segment nor the Builder supplied a content id.
            throw new InvalidDeepLinkException("An id must be provided for this DeepLink of type " + getClass().getSimpleName());
        }
    }

    @Nullable
    protected DeepLink getNext() {
        return null;
    }

    @NonNull
    PlayScope getDefaultSource() {
        return PlayScope.DEFAULT;
    }

    public final boolean isSilent() {
        // True when bit 8 of flags is set.
        return (flags & 8) == 8;
    }

    /**
     * Does this deeplink have to open a particular tab ?
     */
    public final boolean hasSubPage() {
        return !TextUtils.isEmpty(subPage);
    }

    @NonNull
    public final PlayScope getPlaybackSource() {
        if (playbackSource != null) {
            return playbackSource;
        }
        return getDefaultSource();
    }

    public abstract static class UrlBuilder<URLBUILDER> {
        /**
         * One builder is shared by all build calls, with a fixed scheme and authority.
         */
        private final Uri.Builder uriBuilder =
                new Uri.Builder().scheme("deezer").authority("www.deezer.com");

        public boolean autoplay = false;

        public boolean fromWidget = false;

        public boolean alarmMode = false;

        protected UrlBuilder() {
        }

        /**
         * Handles the add of a single path segment. Ex: profile, mix, album, etc.
         */
        protected final void appendPath(String path) {
            // Segments are appended in call order; DeepLinkFactory routes on the first one.
            uriBuilder.appendPath(path);
        }

        /**
         * Override and call to ensure the query parameters are set and the {@link Uri} is built.
         */
        @CallSuper
        public Uri build() {
            // Parameters are appended to the shared uriBuilder, so a second build call appends
            // them again. With fromWidget and autoplay both true, the query is
            // from_widget=true&autoplay=true, in that order.
            if (fromWidget) {
                uriBuilder.appendQueryParameter("from_widget", "true");
            }

            if (autoplay) {
                uriBuilder.appendQueryParameter("autoplay", "true");
            }

            if (alarmMode) {
                uriBuilder.appendQueryParameter("alarm_mode", "true");
            }

            return uriBuilder.build();
        }
    }

    /**
     * Basic DeepLink.Builder. Extend these on {@link DeepLink} subclasses.
     */
    public static abstract class Builder<T extends Builder> {
        public String origin;
        @IntRange(from = -1)
        int startIndex = -1;
        String contentId;
        String pageId;
        int flags;
        String startId;
        String referrer;
        String subPage;
        public int intentFlags;
        public boolean autoplay;
        public boolean playerExpanded;
        public PlayScope playbackSource;

        protected Builder(@NonNull String id) {
            // The id becomes contentId on the built link.
            this.contentId = id;
        }

        protected Builder() {
        }

        public T setPageId(String pageId) {
            this.pageId = pageId;
            // An unchecked cast that is correct only when a subclass declares itself as T.
            return (T) this;
        }

        public T setPage(String pageId) {
            // Same effect as setPageId.
            this.pageId = pageId;
            return (T) this;
        }

        public T setSubPage(String subPage) {
            this.subPage = subPage;
            return (T) this;
        }

        /**
         * Instantiate the {@link DeepLink} Don't do anything else.
         */
        @NonNull
        public abstract DeepLink build();

    }
}
