/*
 * Supplies a fixed divider layout with an empty holder; binding does nothing, since the divider
 * has no per-item content.
 */
package unnamed;

import java.util.List;

public final class DividerBinder extends SingleLayoutBinder<Object> {
    protected final int getLayoutRes() {
        return R.layout.item_row_divider;
    }

    protected final ViewHolder createHolder(LayoutContext layoutContext) {
        return new EmptyViewHolder(layoutContext);
    }

    public final void bindViewHolder(Object item, ViewHolder holder, List<Object> payloads) {
    }
}
