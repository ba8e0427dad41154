/*
 * Shows one fixed empty-content message in a single layout: every bind passes the config's
 * drawable and its string key resolved by Strings.get to the holder, ignoring the item.
 */
package unnamed;

import android.support.annotation.NonNull;

import java.util.List;

public final class ErrorMessageBinder extends SingleLayoutBinder<Object> {
    @NonNull
    private final EmptyViewConfig config;

    /**
     * The same config is shared by every row this binder binds.
     */
    public ErrorMessageBinder(@NonNull EmptyViewConfig config) {
        this.config = config;
    }

    protected final int getLayoutRes() {
        return R.layout.item_row_emptycontent;
    }

    protected final ViewHolder createHolder(LayoutContext layoutContext) {
        return new ErrorMessageViewHolder(layoutContext);
    }

    public final void bindViewHolder(Object item, ViewHolder viewHolder, List<Object> payloads) {
        ErrorMessageViewHolder errorMessageViewHolder = (ErrorMessageViewHolder) viewHolder;
        errorMessageViewHolder.bind(this.config.getEmptyViewDrawableRes(), Strings.get(this.config.getEmptyViewStringId()));
    }
}
