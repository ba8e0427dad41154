/*
 * Shows a LinkModel as a link row, picking a compact or regular layout once per binder and a
 * detailed or simple bind path per item. The simple path hands title, icon type and count to the
 * view's own bind; the detailed path updates title label, count, description and icon piece by
 * piece.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.deezer.android.ui.recyclerview.widget.LinkView;

import java.util.List;

public final class LinkBinder implements ItemBinder<LinkModel> {
    private LinkFactory factory;
    private final boolean compact;

    public LinkBinder(LinkFactory factory, boolean compact) {
        this.factory = factory;
        this.compact = compact;
    }

    public final ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        int layoutId;
        // The compact flag is fixed at construction, so all rows from one binder share a layout.
        if (this.compact) {
            layoutId = R.layout.item_row_link_compact;
        } else {
            layoutId = R.layout.item_row_link;
        }

        return new LinkViewHolder((LinkView) inflater.inflate(layoutId, parent, false), this.factory);
    }

    public final void bindViewHolder(LinkModel item, ViewHolder holder, List<Object> payloads) {
        LinkViewHolder row = (LinkViewHolder) holder;
        if (item.detailed) {
            int iconType = item.iconType;
            CharSequence title = item.title;
            int id = item.id;
            int count = item.count;
            CharSequence description = item.description;
            row.id = id;
            LinkView linkView = row.linkView;
            boolean titleChanged;
            // TextUtils.equals treats two nulls as equal and compares contents, so an unchanged
            // title is not reassigned and does not trigger a refresh.
            if (!TextUtils.equals(linkView.titleLabel.text, title)) {
                linkView.titleLabel.text = title;
                linkView.setContentDescription(title);
                titleChanged = true;
            } else {
                titleChanged = false;
            }
            // A count of 3 shows the counter with 3; a count of 0 or below hides it.
            if (count > 0) {
                linkView.titleLabel.setCount(true, count);
            } else {
                linkView.titleLabel.setCount(false, 0);
            }
            // The refresh runs after the count is set and only when the title text changed.
            if (titleChanged) {
                linkView.titleLabel.refresh();
            }
            linkView.descriptionLabel.text = description;
            linkView.icon.setImageResource(LinkIcons.getDrawableRes(iconType));
        } else {
            int iconType = item.iconType;
            CharSequence title = item.title;
            int id = item.id;
            int count = item.count;
            row.id = id;
            row.linkView.bind(title, iconType, count);
        }
    }
}
