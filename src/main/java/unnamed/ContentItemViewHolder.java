package unnamed;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Card of a channel: its picture and title; a tap hands the channel to the factory. Style 1 shows
 * the picture round, any other with rounded corners. A playlist's card shows what its presenter
 * ({@link PlaylistItemPresenter}) gives, and a tap hands the playlist to its factory.
 */
public final class ContentItemViewHolder extends ItemBinderAdapter.ViewHolder implements View.OnClickListener {
    /** The picture type of channels (genres and moods) on the server. */
    private static final int PICTURE_TYPE = 5;

    @NonNull
    private final ContentCardView card;
    private final ChannelFactory<Channel> channelFactory;
    /** Opens the playlist of a playlist's card; null for a channel's. */
    public final PlaylistItemFactory factory;
    /** Shows the playlist of a playlist's card. */
    public PlaylistItemPresenter presenter;
    private final int style;
    private Channel channel;

    private ContentItemViewHolder(@NonNull ContentCardView card, ChannelFactory<Channel> channelFactory,
                                  PlaylistItemFactory factory, int style) {
        super(card);
        this.card = card;
        this.channelFactory = channelFactory;
        this.factory = factory;
        this.style = style;
        card.getMenuView().setVisibility(View.GONE);
        card.setOnClickListener(this);
    }

    /** A playlist's card: what the presenter shows, opened by the factory. */
    @NonNull
    public static ContentItemViewHolder create(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
                                               @NonNull PlaylistItemFactory factory, int style) {
        return new ContentItemViewHolder((ContentCardView) inflater.inflate(R.layout.card_content_item, parent, false), null, factory, style);
    }

    /** The card shows the presenter's playlist. */
    public final void setPresenter(@NonNull PlaylistItemPresenter presenter) {
        this.presenter = presenter;
        presenter.show(card, style);
    }

    @NonNull
    public static ContentItemViewHolder create(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
                                               @NonNull ChannelFactory<Channel> factory, int style) {
        return new ContentItemViewHolder((ContentCardView) inflater.inflate(R.layout.card_content_item, parent, false), factory, null, style);
    }

    public final void bind(@NonNull final Channel channel) {
        this.channel = channel;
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
        int size = picture.getLayoutParams().height;
        String url = ImageUrlBuilder.getInstance().build(channel.picture, PICTURE_TYPE, size, size);
        if (url == null) {
            Glide.clear(picture);
            picture.setImageResource(R.drawable.placeholder_cover);
        } else {
            Glide.with(picture.getContext()).load(url).placeholder(R.drawable.placeholder_cover)
                    .transform(ImageTransforms.create(picture.getContext(), style == 1)).into(picture);
        }
    }

    @Override
    public void onClick(View view) {
        if (channel != null) {
            channelFactory.onChannelClick(channel);
        } else if (presenter != null) {
            presenter.open();
        }
    }
}
