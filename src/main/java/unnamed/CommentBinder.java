/*
 * Creates comment rows with the comment factory and binds each Comment by handing it to the view
 * held by the holder, which does the drawing; payloads are ignored.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

public final class CommentBinder implements ItemBinder<Comment> {
    @NonNull
    private final CommentFactory factory;

    public CommentBinder(@NonNull CommentFactory factory) {
        this.factory = factory;
    }

    public final ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return CommentViewHolder.create(inflater, parent, this.factory);
    }

    public final void bindViewHolder(Comment item, ViewHolder holder, List<Object> payloads) {
        CommentViewHolder row = (CommentViewHolder) holder;

        row.view.bind(item);
    }
}
