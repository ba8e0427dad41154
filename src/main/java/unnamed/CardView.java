package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * One card of the discovery stack: the cover, the track's title over it and the play button. The
 * title's backing {@link #descriptionView} shows once a cover has loaded (see CoverLoadListener).
 */
public final class CardView extends android.support.v7.widget.CardView {
    public final ImageView coverImage;
    public final View descriptionView;
    public final Drawable placeholderDrawable;
    /** Covers fill the whole card. */
    public final BitmapTransformation coverTransform;
    private final TextView descriptionText;
    private final View playButton;

    public CardView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.card_view_content, this, true);
        this.coverImage = (ImageView) findViewById(R.id.card_cover_image);
        this.descriptionView = findViewById(R.id.card_description_background);
        this.descriptionText = (TextView) findViewById(R.id.card_description);
        this.playButton = findViewById(R.id.card_play_pause_button);
        this.placeholderDrawable = ContextCompat.getDrawable(context, R.drawable.card_placeholder_cover);
        this.coverTransform = new CenterCrop(context);
    }

    public final void setDescriptionText(String text) {
        this.descriptionText.setText(text);
    }

    public final void setDescriptionTextVisibility(boolean visible) {
        this.descriptionText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void setPlayBtnVisibility(boolean visible) {
        this.playButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the title's backing once the cover is in, so the title stays readable over it; the image
     * itself is set as usual.
     */
    static final class CoverLoadListener implements RequestListener<CardImageModel, GlideDrawable> {
        private final CardView cardView;

        CoverLoadListener(CardView cardView) {
            this.cardView = cardView;
        }

        @Override
        public final boolean onException(Exception e, CardImageModel model, Target<GlideDrawable> target, boolean isFirstResource) {
            return false;
        }

        @Override
        public final boolean onResourceReady(GlideDrawable resource, CardImageModel model, Target<GlideDrawable> target,
                                             boolean isFromMemoryCache, boolean isFirstResource) {
            this.cardView.descriptionView.setVisibility(View.VISIBLE);
            return false;
        }
    }
}
