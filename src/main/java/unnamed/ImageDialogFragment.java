/*
 * A non-cancelable confirm dialog with a title, a message, an OK label and no cancel label, which
 * also shows a layered image. bindViews finds the image view and bindArguments fills it, so
 * bindArguments relies on bindViews having run first.
 */
package unnamed;

import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

public final class ImageDialogFragment extends ConfirmOrCancelDialogFragment {
    private ImageView imageView;

    public static ImageDialogFragment newInstance(CharSequence title, CharSequence message, CharSequence okLabel) {
        ImageDialogFragment fragment = new ImageDialogFragment();
        fragment.setArguments(ConfirmOrCancelDialogFragment.createArguments(title, message, okLabel, (CharSequence) null));
        fragment.setCancelable(false);
        fragment.confirmListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        };
        return fragment;
    }

    @Override
    @LayoutRes
    protected int getLayoutResId() {
        return 2130968711;
    }

    @Override
    protected void bindArguments(@NonNull Bundle args) {
        super.bindArguments(args);
        // Layer 1 of the drawable is tinted with color -1 in SRC_ATOP mode, which recolors only
        // its drawn pixels, and the same inset is passed for both directions before the drawable
        // is shown.
        LayerDrawable bump = (LayerDrawable) ContextCompat.getDrawable(getActivity(), 2130837616);
        bump.getDrawable(1).setColorFilter(-1, PorterDuff.Mode.SRC_ATOP);
        int centerInset = getResources().getDimensionPixelSize(2131427829);
        DrawableUtils.setHalfLayerInset(bump, centerInset, centerInset);
        this.imageView.setImageDrawable(bump);
    }

    @Override
    protected void bindViews(@NonNull View rootView) {
        super.bindViews(rootView);
        this.imageView = (ImageView) rootView.findViewById(2131755399);
    }
}
