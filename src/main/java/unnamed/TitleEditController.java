/*
 * Keeps a page header's title in step with an artist. The title starts as the artist's name. While
 * resumed, an observer on the shared repository watches artist updates, and an update for the same
 * id with a different name replaces the title and refreshes the header. On resume an empty name
 * also triggers a forced artist load, whose update then reaches that observer.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

public final class TitleEditController extends ScreenController {

    @NonNull
    final ArtistModel item;
    @Nullable String title;
    @NonNull private final CharSequence subtitle;
    @NonNull private final MetadataChangeListener listener = new MetadataChangeListener();

    public TitleEditController(@NonNull ToolbarHost activity, @NonNull ArtistModel item,
                               @NonNull CharSequence subtitle) {
        super(activity);
        this.item = item;
        this.title = item.getName();
        this.subtitle = subtitle;
    }

    @Override
    public final PageHeader createFragment() {
        return new TitleSubtitleItem(title, subtitle);
    }

    @Override
    public final void onPause() {
        AnalyticsContext.getInstance().repository.removeArtistObserver(listener);
    }

    @Override
    public final void onResume() {
        AnalyticsContext.getInstance().repository.addArtistObserver(listener);
        if (TextUtils.isEmpty(item.getName())) {
            AnalyticsContext.getInstance().repository.loadArtist(item.getId(), 0, true);
        }
    }

    final class MetadataChangeListener extends ArtistObserverAdapter {

        public final void onArtistUpdated(ArtistModel item) {
            // For example, if the title is "A" and an update for the same id arrives with the name
            // "B", the title becomes "B" and the header is redrawn. A repeat update with "B", or
            // any update for another id, changes nothing.
            if (item != null && TextUtils.equals(TitleEditController.this.item.getId(), item.getId())
                    && !TextUtils.equals(title, item.getName())) {
                title = item.getName();
                refreshHost();
            }
        }
    }
}
