/*
 * Binds a hero page's header. createViewHolder inflates the hero_picture layout, and
 * bindViewHolder fills in its title, subtitle and cover, hands the title to the toolbar and
 * reveals the header views. The static show keeps one picture per binder in a map the caller owns.
 * It inflates the picture and adds it to the binder's container only the first time, so later
 * calls rebind the same views instead of stacking new ones. Subclasses pass a toolbar view and
 * picture options through the second constructor.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.deezer.android.ui.HeroHeaderContainer;
import com.deezer.android.ui.actionbar.BaseToolbar;

import java.util.List;

/**
 * Builds the picture of a hero page's header, in the page's header container: its picture, title
 * and subtitle. Once bound, the page's header shows, and the page's toolbar (when given) takes the
 * title.
 */
public class HeaderBinder implements ItemBinder<HeaderBinder.Header> {

    /**
     * What a hero page's header shows.
     */
    public static final class Header {
        @NonNull
        public final CharSequence title;
        @Nullable
        public final CharSequence subtitle;
        @Nullable
        public final String pictureUrl;

        public Header(@NonNull CharSequence title, @Nullable CharSequence subtitle, @Nullable String pictureUrl) {
            this.title = title;
            this.subtitle = subtitle;
            this.pictureUrl = pictureUrl;
        }
    }

    /** The container the picture is built in. */
    @NonNull
    public final ViewGroup container;
    @NonNull
    final HeroHeaderContainer headerContainer;
    @NonNull
    final EmptyStateView header;
    @Nullable
    private final View toolbar;
    @NonNull
    private final FanImageAdapter.OptionsSpec options;

    public HeaderBinder(@NonNull ViewGroup container, @NonNull HeroHeaderContainer headerContainer, @NonNull EmptyStateView header) {
        // With no toolbar, only the header views show the title.
        this(container, headerContainer, header, null, new FanImageAdapter.OptionsSpec(false, R.drawable.artwork_placeholder));
    }

    public HeaderBinder(@NonNull ViewGroup container, @NonNull HeroHeaderContainer headerContainer, @NonNull EmptyStateView header,
                        @Nullable View toolbar, @NonNull FanImageAdapter.OptionsSpec options) {
        this.container = container;
        this.headerContainer = headerContainer;
        this.header = header;
        this.toolbar = toolbar;
        this.options = options;
    }

    @Override
    public ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // The holder only carries the inflated view; bindViewHolder looks up its children by id on
        // every bind.
        return new EmptyViewHolder(inflater.inflate(R.layout.hero_picture, parent, false));
    }

    @Override
    public void bindViewHolder(Header item, ViewHolder holder, List<Object> payloads) {
        View view = holder.itemView;
        ((TextView) view.findViewById(R.id.item_title)).setText(item.title);
        TextView subtitle = (TextView) view.findViewById(R.id.item_subtitle);
        subtitle.setText(item.subtitle);
        // The text is set before the visibility check, so a reused view keeps no earlier subtitle;
        // an empty or null subtitle is set to GONE and leaves no gap.
        subtitle.setVisibility(TextUtils.isEmpty(item.subtitle) ? View.GONE : View.VISIBLE);
        ImageView picture = (ImageView) view.findViewById(R.id.cover);
        if (TextUtils.isEmpty(item.pictureUrl)) {
            // Clearing cancels any load still pending into this view from an earlier bind, so that
            // load cannot replace the placeholder set next.
            Glide.clear(picture);
            picture.setImageResource(options.placeholderRes);
        } else {
            DrawableRequestBuilder<String> request = Glide.with(view.getContext()).load(item.pictureUrl).placeholder(options.placeholderRes);
            // The round transform is added only when the options ask for it; the placeholder shows
            // until the load finishes.
            if (options.roundPicture) {
                request = request.transform(ImageTransforms.create(view.getContext(), true));
            }
            request.into(picture);
        }
        // instanceof is false for null, so a binder with no toolbar, or with a view of another
        // type, skips the title.
        if (toolbar instanceof BaseToolbar) {
            ((BaseToolbar) toolbar).setTitle(item.title);
        }
        // The header views are revealed only after their content is filled in, so they appear
        // already bound.
        headerContainer.setVisibility(View.VISIBLE);
        header.show();
    }

    /**
     * Builds the binder's picture once in its container (the pictures keep it), then fills it
     * with the header.
     */
    static <B extends HeaderBinder> void show(@NonNull B binder, @NonNull java.util.Map<B, ViewHolder> pictures, @NonNull Header header) {
        // The lookup goes through the binder's equals and hashCode, so a binder that compares by
        // its views reuses the picture an equal binder built.
        ViewHolder picture = pictures.get(binder);
        if (picture == null) {
            picture = binder.createViewHolder(LayoutInflater.from(binder.container.getContext()), binder.container);
            binder.container.addView(picture.itemView);
            pictures.put(binder, picture);
        }
        // An empty payload list asks for a full bind.
        binder.bindViewHolder(header, picture, java.util.Collections.emptyList());
    }
}
