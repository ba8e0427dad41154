/*
 * Deep link to the offers screen that carries an offer id and an origin name as intent extras. The
 * builder supplies these values, storing the origin enum's name. For a URI link, the path hook and
 * the query hook fill them in instead.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.List;
import java.util.Map;

public final class OffersDeepLink extends DeepLink {
    @Nullable
    private String offerId;
    private String originName;

    public static final class Builder extends DeepLink.Builder<Builder> {
        @Nullable
        private String offerId;
        @NonNull
        private ListingSource origin;

        public Builder(@Nullable String offerId, @NonNull ListingSource origin) {
            this.offerId = offerId;
            this.origin = origin;
        }

        @Override
        @NonNull
        public final OffersDeepLink build() {
            return new OffersDeepLink(this, this.offerId, this.origin);
        }
    }

    public OffersDeepLink(@NonNull Uri uri) {
        super(uri);
    }

    public OffersDeepLink(DeepLink.Builder builder, @Nullable String offerId, @NonNull ListingSource origin) {
        super(builder);
        this.offerId = offerId;
        this.originName = origin.name();
    }

    @Override
    public final Class getActivityClass(@NonNull ActivityRegistry activityRegistry) {
        return activityRegistry.getOffersActivity();
    }

    @Override
    protected final void fillIntent(@NonNull Intent intent) {
        super.fillIntent(intent);
        intent.putExtra("EXTRA_OFFER_ID", this.offerId);
        // A URI link without a show_offers origin segment has no origin name, so the default
        // listing source's name is sent.
        intent.putExtra("EXTRA_ORIGIN", this.originName == null ? ListingSource.DEFAULT.name() : this.originName);
    }

    @Override
    protected final void applyLastSegment(@NonNull List<String> segments) {
        super.applyLastSegment(segments);
        // For a path such as show_offers/banner, the second segment becomes the origin name
        // exactly as written and is not checked against the enum. Shorter paths leave the name
        // unchanged.
        if (segments.size() >= 2 && segments.get(0).equalsIgnoreCase("show_offers")) {
            this.originName = segments.get(1);
        }
    }

    @Override
    protected final void applyQuery(@NonNull Map<String, List<String>> query) {
        super.applyQuery(query);
        // Keys match case-insensitively, so OFFER_ID works as well. If several keys match, the
        // last one in iteration order wins.
        for (Map.Entry<String, List<String>> entry : query.entrySet()) {
            if (((String) entry.getKey()).equalsIgnoreCase("offer_id")) {
                this.offerId = UriQueryUtils.getFirstValue(entry);
            }
        }
    }
}
