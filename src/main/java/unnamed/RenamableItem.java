/*
 * Supplies a page header that shows an artwork item's title and id, and keeps the title current.
 * While resumed it listens to the item store and, if the item has no title, requests it. A load
 * event for the same id with a different title replaces the stored title and then calls
 * refreshHost.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

public final class RenamableItem extends ScreenController {
    @NonNull
    final Artwork item;
    @NonNull
    CharSequence title;
    @Nullable
    private final String itemId;
    private final TitleListener listener = new TitleListener();

    public RenamableItem(@NonNull ToolbarHost toolbarHost,
                                @NonNull Artwork item, @NonNull CharSequence title) {
        super(toolbarHost);

        this.item = item;
        this.title = title;
        // The id is read once here, so the header keeps the id the item had at construction.
        itemId = item.getId();
    }

    @Nullable
    @Override
    public final PageHeader createFragment() {
        return new TitleSubtitleItem(title, itemId);
    }

    @Override
    public final void onResume() {
        AnalyticsContext.get().itemStore.addListener(listener);

        if (TextUtils.isEmpty(item.getTitle())) {
            AnalyticsContext.get().itemStore.request(item.getId(), 1);
        }
    }

    @Override
    public final void onPause() {
        AnalyticsContext.get().itemStore.removeListener(listener);
    }

    final class TitleListener extends ItemStoreListenerAdapter {
        public final void onItemLoaded(ItemStoreEvents.ItemLoaded event) {
            Artwork item = event.item;

            if (item != null && TextUtils.equals(event.id,
                    RenamableItem.this.item.getId())) {
                String title = item.getTitle();

                // An equal title skips refreshHost, so repeated loads of the same value do
                // nothing.
                if (!TextUtils.equals(title, RenamableItem.this.title)) {
                    RenamableItem.this.title = title;
                    refreshHost();
                }
            }
        }
    }
}
