/*
 * Builds a cover view with artwork, overlay, spinner, badge and four text lines, and exposes the
 * widgets through public fields for other code to fill. onCreateView also prepares a layered
 * placeholder drawable and a round, bordered image transformation from dimension and colour
 * resources. Nothing here loads an image or sets text, and the fields stay null until onCreateView
 * has run.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import unnamed.R.color;
import unnamed.R.dimen;
import unnamed.R.drawable;
import unnamed.R.id;
import unnamed.R.layout;

public final class CoverFragment extends BaseFragment {
    public ImageView artwork;
    public LayerDrawable placeholderDrawable;
    public AppCompatTextView titleView;
    public AppCompatTextView subtitleView;
    public AppCompatTextView ctaView;
    public AppCompatTextView detailView;
    public ImageView badgeView;
    public String primaryText;
    public String secondaryText;
    public String tertiaryText;
    public BitmapTransformation imageTransformation;
    private final int imageWidth = 500;
    private final int imageHeight = 500;
    private View rootView;
    private View overlayView;
    private View spinnerView;

    public CoverFragment() {
    }

    @NonNull
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(layout.fragment_featurette_cover, container, false);
        overlayView = rootView.findViewById(id.fragment_featurette_cover_image_overlay);
        artwork = (ImageView) rootView.findViewById(id.fragment_featurette_cover_image_artwork);
        spinnerView = rootView.findViewById(id.fragment_featurette_cover_progressbar_spinner);
        badgeView = (ImageView) rootView.findViewById(id.fragment_featurette_cover_image_badge);
        // The spinner starts hidden but keeps its place in the layout, since INVISIBLE, unlike
        // GONE, still reserves room.
        spinnerView.setVisibility(View.INVISIBLE);
        titleView = (AppCompatTextView) rootView.findViewById(id.fragment_featurette_cover_text_title);
        subtitleView = (AppCompatTextView) rootView.findViewById(id.fragment_featurette_cover_text_subtitle);
        ctaView = (AppCompatTextView) rootView.findViewById(id.fragment_featurette_cover_text_cta);
        detailView = (AppCompatTextView) rootView.findViewById(id.fragment_featurette_cover_text_detail);

        Context context = artwork.getContext();
        Resources resources = context.getResources();
        // The album placeholder must be a LayerDrawable with at least two layers, or the cast or
        // getDrawable(1) fails.
        placeholderDrawable = (LayerDrawable) resources.getDrawable(drawable.album_placeholder);
        Drawable layer = placeholderDrawable.getDrawable(1);
        // Only layer 1 gets the colour filter; SRC_ATOP paints the colour over that layer's opaque
        // pixels and leaves its transparent ones.
        layer.setColorFilter(-1, PorterDuff.Mode.SRC_ATOP);
        int spacing = getResources().getDimensionPixelSize(dimen.spacing_normal);
        DrawableUtils.setHalfLayerInset(placeholderDrawable, spacing, spacing);
        int borderRadius = resources.getDimensionPixelSize(dimen.image_border_radius);
        // The border is half the normal spacing: a spacing of 16 px gives an 8 px border, and
        // integer division drops an odd pixel, so 15 px gives 7.
        int borderWidth = resources.getDimensionPixelSize(dimen.spacing_normal) / 2;
        int borderColor = ContextCompat.getColor(context, color.uikit_border_gray);
        // The transformation combines that border width, the image corner radius and the gray
        // border colour with the ROUND type.
        imageTransformation = ImageTransformations.create(context, borderWidth, borderRadius, borderColor,
                TransformationType.ROUND);
        return rootView;
    }

    @Override
    public void bindPresenter(BaseFragment2 presenter) {
    }
}
