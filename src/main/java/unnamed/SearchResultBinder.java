/*
 * Binds a search result row from a SearchResultSource rather than from the item: each bind reads
 * the source's current position and label and passes them to the holder, which was created with
 * the image action.
 */
package unnamed;

import android.support.annotation.NonNull;

import java.util.List;

public final class SearchResultBinder extends SingleLayoutBinder<Object> {
    @NonNull
    private final ImageAction factory;
    @NonNull
    private final SearchResultSource source;

    public SearchResultBinder(@NonNull ImageAction factory, @NonNull SearchResultSource source) {
        this.factory = factory;
        this.source = source;
    }

    protected final int getLayoutRes() {
        return R.layout.item_row_searchresult;
    }

    protected final ViewHolder createHolder(LayoutContext layoutContext) {
        return new SearchResultViewHolder(layoutContext, this.factory);
    }

    public final void bindViewHolder(Object item, ViewHolder holder, List<Object> payloads) {
        SearchResultViewHolder row = (SearchResultViewHolder) holder;
        row.bind(this.source.getPosition(), this.source.getLabel());
    }

    /**
     * Read on every bind, so values may change between binds and rows pick up the change on their
     * next bind.
     */
    public interface SearchResultSource {
        int getPosition();

        @NonNull
        String getLabel();
    }
}
