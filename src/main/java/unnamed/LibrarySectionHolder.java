/*
 * Shows one library entry as a row of title and icon, and passes taps on. bind stores the entry so
 * onClick can read it later; a tap before any bind does nothing. The icon comes from a
 * SourceItem's own icon, otherwise from the entry's icon resource.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row of a library entry; a tap hands the entry's id to the listener.
 */
final class LibrarySectionHolder extends ItemBinderAdapter.ViewHolder implements View.OnClickListener {
    @NonNull
    private final ImageView icon;
    @NonNull
    private final TextView title;
    @NonNull
    private final BaseViewHolder.Listener listener;
    /**
     * Null until the first bind; each bind replaces it.
     */
    @Nullable
    private ItemSource2 source;

    LibrarySectionHolder(@NonNull View itemView, @NonNull BaseViewHolder.Listener listener) {
        super(itemView);
        this.icon = (ImageView) itemView.findViewById(R.id.item_icon);
        this.title = (TextView) itemView.findViewById(R.id.item_title);
        this.listener = listener;
        // Set once per holder, so a reused row reports the entry bound last.
        itemView.setOnClickListener(this);
    }

    void bind(@NonNull ItemSource2 source) {
        this.source = source;
        this.boundItem = source;
        title.setText(source.getTitle());
        // A SourceItem builds its drawable from the context and itself.
        Drawable drawable = source instanceof SourceItem
                ? ((SourceItem) source).icon.getDrawable(itemView.getContext(), source)
                : ContextCompat.getDrawable(itemView.getContext(), source.getIconRes());
        icon.setImageDrawable(drawable);
    }

    @Override
    public void onClick(View view) {
        if (source != null) {
            listener.onItemClick(source.id);
        }
    }
}
