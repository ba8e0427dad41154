package unnamed;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.util.List;

/**
 * Row or card of a content page: the item's title and subtitle, in the layout's views that have
 * them. A tap hands the item to the page's click handler, the content dispatcher, which opens it
 * (and plays it when it is loaded).
 */
public abstract class ContentRowHolder extends BaseItemAdapter.ItemHolder<ContentItem> implements View.OnClickListener {
    /** The content dispatcher of the page. */
    @NonNull
    protected final ActionListener clickHandler;
    @Nullable
    private final TextView title;
    @Nullable
    private final TextView subtitle;
    @Nullable
    protected ContentItem item;

    protected ContentRowHolder(@NonNull View itemView, @NonNull ActionListener clickHandler) {
        super(itemView);
        this.clickHandler = clickHandler;
        this.title = (TextView) itemView.findViewById(R.id.item_title);
        this.subtitle = (TextView) itemView.findViewById(R.id.item_subtitle);
        itemView.setOnClickListener(this);
    }

    @Override
    public void bind(@NonNull ContentItem item, @Nullable Drawable placeholder, @NonNull List<Object> payloads) {
        this.item = item;
        this.boundItem = item;
        if (title != null) {
            title.setText(item.getTitle());
        }
        if (subtitle != null) {
            CharSequence text = item instanceof GroupedItem ? ((GroupedItem) item).subtitle : null;
            subtitle.setText(text);
            subtitle.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        if (item != null) {
            open(item);
        }
    }

    /**
     * Opens the item, and plays it when it is loaded.
     */
    protected final void open(@NonNull ContentItem item) {
        ((ContentActionDispatcher) clickHandler).dispatch(item, ActionMode.ITEM_STATE);
    }

    /**
     * Plays the item, whether it is loaded or not.
     */
    protected final void play(@NonNull ContentItem item) {
        ((ContentActionDispatcher) clickHandler).dispatch(item, ActionMode.ALWAYS);
    }

    /**
     * Loads the picture into the view with the transform, showing the placeholder until it loads
     * (and when there is no picture).
     */
    protected static void loadPicture(@NonNull RequestManager glide, @NonNull ImageView view, @Nullable String url,
                                      @Nullable BitmapTransformation transform, @Nullable Drawable placeholder) {
        if (TextUtils.isEmpty(url)) {
            Glide.clear(view);
            view.setImageDrawable(placeholder);
            return;
        }
        DrawableRequestBuilder<String> request = glide.load(url).placeholder(placeholder);
        if (transform != null) {
            request = request.transform(transform);
        }
        request.into(view);
    }
}
