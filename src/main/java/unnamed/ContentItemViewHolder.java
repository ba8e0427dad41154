package unnamed;

import android.support.annotation.NonNull;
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
    @NonNull
    private final ChannelFactory<Channel> factory;
    private final int style;
    private Channel channel;

    private ContentItemViewHolder(@NonNull ContentCardView card, @NonNull ChannelFactory<Channel> factory, int style) {
        super(card);
        this.card = card;
        this.factory = factory;
        this.style = style;
        card.getMenuView().setVisibility(View.GONE);
        card.setOnClickListener(this);
    }

    @NonNull
    public static ContentItemViewHolder create(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
                                               @NonNull ChannelFactory<Channel> factory, int style) {
        return new ContentItemViewHolder((ContentCardView) inflater.inflate(R.layout.card_content_item, parent, false), factory, style);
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
            factory.onChannelClick(channel);
        }
    }
}
