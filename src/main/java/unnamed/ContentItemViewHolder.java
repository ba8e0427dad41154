/*
 * Builds and binds the shared content card for one of two uses, chosen by the create method that
 * made it: a channel card whose tap goes to the channel factory, or a playlist card whose tap,
 * long press and menu button go to the presenter set on it. The holder keeps whichever item it
 * showed last, and onClick reads that to decide where the tap goes.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Card of a channel: its picture and title; a tap hands the channel to the factory. Style 1 shows
 * the picture round, any other with rounded corners.
 */
public final class ContentItemViewHolder extends ItemBinderAdapter.ViewHolder implements View.OnClickListener {
    /** The picture type of channels (genres and moods) on the server. */
    private static final int PICTURE_TYPE = 5;

    @NonNull
    private final ContentCardView card;
    @Nullable
    private final ChannelFactory<Channel> channelFactory;
    /** Hears the taps on a playlist's card. */
    @Nullable
    public final PlaylistItemFactory factory;
    /** What shows a playlist on the card; null on a channel's. */
    @Nullable
    public PlaylistItemPresenter presenter;
    private final int style;
    private Channel channel;

    /**
     * Only one of the two factories is non-null, set by the create method that calls this; the
     * menu button starts hidden, and only the playlist card shows it.
     */
    private ContentItemViewHolder(@NonNull ContentCardView card, @Nullable ChannelFactory<Channel> channelFactory,
                                  @Nullable PlaylistItemFactory factory, int style) {
        super(card);
        this.card = card;
        this.channelFactory = channelFactory;
        this.factory = factory;
        this.style = style;
        card.getMenuView().setVisibility(View.GONE);
        card.setOnClickListener(this);
    }

    @NonNull
    public static ContentItemViewHolder create(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
                                               @NonNull ChannelFactory<Channel> factory, int style) {
        return new ContentItemViewHolder((ContentCardView) inflater.inflate(R.layout.card_content_item, parent, false), factory, null, style);
    }

    /** The card of a playlist, which a {@link PlaylistItemPresenter} shows. */
    @NonNull
    public static ContentItemViewHolder create(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
                                               @NonNull PlaylistItemFactory factory, int style) {
        final ContentItemViewHolder holder = new ContentItemViewHolder(
                (ContentCardView) inflater.inflate(R.layout.card_content_item, parent, false), null, factory, style);
        // Long press and the menu button both open the presenter's menu. They read the holder's
        // current presenter at tap time, so a recycled card acts on the playlist it shows now, and
        // nothing happens before a presenter is set.
        View.OnLongClickListener menu = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return holder.presenter != null && holder.presenter.onLongClick(view);
            }
        };
        holder.card.setOnLongClickListener(menu);
        holder.card.getMenuView().setVisibility(View.VISIBLE);
        holder.card.getMenuView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.presenter != null) {
                    holder.presenter.onLongClick(view);
                }
            }
        });
        return holder;
    }

    /** Shows the presenter's playlist on the card, with its cover. */
    public final void setPresenter(@NonNull PlaylistItemPresenter presenter) {
        this.presenter = presenter;
        // Clearing the channel makes onClick, which checks the channel first, send taps to this
        // presenter.
        this.channel = null;
        card.setContent(presenter);
        ImageView picture = card.getCoverView();
        Glide.with(picture.getContext()).load(presenter.getCover()).placeholder(R.drawable.placeholder_cover)
                .error(presenter.getErrorRes()).into(picture);
    }

    public final void bind(@NonNull final Channel channel) {
        this.channel = channel;
        // A channel card has a title only: the null subtitle hides that line, and the cover is
        // loaded below rather than through the model.
        card.setContent(new CardModel() {
            @NonNull
            @Override
            public CharSequence getTitle() {
                return channel.title;
            }

            @Override
            public CharSequence getSubtitle() {
                return null;
            }

            @Override
            public Object getCover() {
                return null;
            }

            @Override
            public int getErrorRes() {
                return R.drawable.placeholder_cover;
            }
        });
        ImageView picture = card.getCoverView();
        // The view's layout height is used for both sides, so the server is asked for a square
        // picture of that size.
        int size = picture.getLayoutParams().height;
        String url = ImageUrlBuilder.getInstance().build(channel.picture, PICTURE_TYPE, size, size);
        if (url == null) {
            // Clearing cancels any load still pending for this reused view, so an earlier
            // channel's picture cannot land after the placeholder is set.
            Glide.clear(picture);
            picture.setImageResource(R.drawable.placeholder_cover);
        } else {
            Glide.with(picture.getContext()).load(url).placeholder(R.drawable.placeholder_cover)
                    .transform(ImageTransforms.create(picture.getContext(), style == 1)).into(picture);
        }
    }

    @Override
    public void onClick(View view) {
        // A channel tap needs both a bound channel and a channel factory; otherwise the tap falls
        // to the presenter, and with neither set it is ignored.
        if (channel != null && channelFactory != null) {
            channelFactory.onChannelClick(channel);
        } else if (presenter != null) {
            presenter.onClick(view);
        }
    }
}
