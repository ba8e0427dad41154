/*
 * Shows one channel as a list row, with its title and a square picture. create inflates the row
 * layout, and the constructor finds its views and listens for taps on the whole row. bind fills
 * the row and records the id, and onClick hands the id that was bound last to the opener.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * Row of a channel: its picture and title; a tap opens the link of the id it was last bound with.
 */
public final class ChannelRowHolder extends ItemBinderAdapter.ViewHolder implements View.OnClickListener {
    /** The picture type of channels (genres and moods) on the server. */
    private static final int PICTURE_TYPE = 5;

    @NonNull
    private final TextView title;
    @NonNull
    private final ImageView picture;
    @NonNull
    private final LinkFactory opener;
    /**
     * Stays 0 until bind runs, so a tap before any bind passes 0 to the opener.
     */
    private int id;

    private ChannelRowHolder(@NonNull View itemView, @NonNull LinkFactory opener) {
        super(itemView);
        this.title = (TextView) itemView.findViewById(R.id.item_title);
        this.picture = (ImageView) itemView.findViewById(R.id.cover);
        this.opener = opener;
        itemView.setOnClickListener(this);
    }

    @NonNull
    public static ChannelRowHolder create(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, @NonNull LinkFactory opener) {
        return new ChannelRowHolder(inflater.inflate(R.layout.row_channel, parent, false), opener);
    }

    public final void bind(@NonNull String title, @Nullable String pictureId, int id) {
        this.id = id;
        this.title.setText(title);
        // The layout width is used for both sides, so the picture asked for is square: a width of
        // 120 px asks for 120 by 120.
        int size = picture.getLayoutParams().width;
        String url = ImageUrlBuilder.getInstance().build(pictureId, PICTURE_TYPE, size, size);
        if (url == null) {
            // Clearing stops any load still pending for this recycled view, so an older picture
            // cannot replace the placeholder.
            Glide.clear(picture);
            picture.setImageResource(R.drawable.placeholder_cover);
        } else {
            Glide.with(picture.getContext()).load(url).placeholder(R.drawable.placeholder_cover).into(picture);
        }
    }

    @Override
    public void onClick(View view) {
        opener.onLinkClicked(id);
    }
}
