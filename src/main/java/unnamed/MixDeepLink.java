/*
 * Deep link for a mix that either starts playback directly or opens a screen. isGenreRoute chooses
 * the route, and getActivityClass, open, requiresNetwork and getContentType all use it, so they
 * agree on which path a link takes. Genre-route links and links with no page id start the
 * activity; every other link plays the mix.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

/**
 * DeepLink to a mix stream
 */
public final class MixDeepLink extends DeepLink
{
    MixDeepLink(@NonNull Uri uri)
    {
        super(uri);
    }


    private MixDeepLink(Builder builder)
    {
        super(builder);
    }


    /**
     * True only when autoplay is off, the content id is non-empty, the page id is "genre" and
     * feature flag 2 is enabled. For example, pageId "genre", contentId "42" and autoplay false
     * give true when the flag is on.
     */
    private boolean isGenreRoute() {
        if (!autoplay && !TextUtils.isEmpty(contentId) && "genre".equals(pageId)) {
            UserFeatures settings = AnalyticsContext.getInstance().user.features;
            if (FeatureFlags.isEnabled(2L)) {
                return true;
            }
        }
        return false;
    }

    private boolean isTypeMissing() {
        return pageId == null;
    }


    @Override
    public final Class getActivityClass(@NonNull ActivityRegistry registry)
    {
        if (isGenreRoute()) {
            return registry.getGenreActivity();
        }
        return registry.getContentActivity();
    }


    @Override
    final void open(@NonNull Context context, @NonNull ActivityRegistry registry)
    {
        // On the playback path a request is built from the content id. If it equals the player's
        // current request, the player only resumes, and only when autoplay is off and the state is
        // 5. A different request replaces the current one.
        if (!isGenreRoute() && !isTypeMissing()) {
            final PlayRequest request = PlayRequestFactory.create(contentId, getPlaybackSource(), origin, false, false);
            if (request != null) {
                DataSource dataSource = PlayerManager.getInstance();
                if (request.equals(dataSource.getCurrentRequest())) {
                    if (!autoplay && dataSource.getState() == 5) {
                        dataSource.resume();
                    }
                } else {
                    dataSource.load(request);
                }
            }

            if (playerExpanded)
            {
                PlayerStateController.setExpanded(true);
                PlayerObservable.get().notifyChanged();
            }
        } else {
            startActivity(context, registry);
        }
    }


    @Override
    public final boolean requiresNetwork()
    {
        // Reports needing the network exactly when open takes the playback branch rather than
        // startActivity.
        return !isTypeMissing() && !isGenreRoute();
    }


    @Nullable
    @Override
    protected final String getContentType()
    {
        return isGenreRoute() ? null : "mixes";
    }


    @Override
    @NonNull
    final PlayScope getDefaultSource()
    {
        if (pageId != null) {
            switch (pageId) {
                case "artist":
                    return PlayScope.ARTIST;
                case "genre":
                    return PlayScope.GENRE;
                default:
                    break;
            }
        }
        return super.getDefaultSource();
    }


    public static final class Builder extends DeepLink.Builder<Builder>
    {
        Builder() {
        }

        public Builder(String id, String subtype) {
            super(id);
            setPageId(subtype);
        }

        @NonNull
        @Override
        public final MixDeepLink build() {
            return new MixDeepLink(this);
        }
    }
}
