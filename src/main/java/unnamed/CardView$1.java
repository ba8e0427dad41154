package unnamed;

import android.view.View;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Shows the title's backing once the cover is in, so the title stays readable over it; the image
 * itself is set as usual.
 */
final class CardView$1 implements RequestListener<CardImageModel, GlideDrawable> {
    private final CardView cardView;

    CardView$1(CardView cardView) {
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
