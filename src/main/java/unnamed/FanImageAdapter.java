package unnamed;

import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The header pictures of a user's page, built by its binders in their containers. As the page's
 * list scrolls, the pictures move up at half its speed.
 */
public class FanImageAdapter extends ListSource<HeaderBinder> {

    /**
     * How the header shows the user's picture.
     */
    public static final class OptionsSpec {
        /** A round picture (a user's), rather than a square one. */
        public final boolean roundPicture;
        /** Shown while the picture loads, and when there is none. */
        @DrawableRes
        public final int placeholderRes;

        public OptionsSpec(boolean roundPicture, @DrawableRes int placeholderRes) {
            this.roundPicture = roundPicture;
            this.placeholderRes = placeholderRes;
        }
    }

    private final Map<HeaderBinder, ViewHolder> pictures = new HashMap<>();
    private int scrolled;

    public FanImageAdapter() {
        this(new Parallax());
    }

    private FanImageAdapter(@NonNull Parallax parallax) {
        super(parallax);
        parallax.adapter = this;
    }

    /**
     * Shows the header: each binder builds its picture once, then fills it.
     */
    public void show(@NonNull HeaderBinder.Header header) {
        for (HeaderBinder binder : binders) {
            ViewHolder picture = pictures.get(binder);
            if (picture == null) {
                picture = binder.createViewHolder(LayoutInflater.from(binder.container.getContext()), binder.container);
                binder.container.addView(picture.itemView);
                pictures.put(binder, picture);
            }
            binder.bindViewHolder(header, picture, Collections.emptyList());
        }
    }

    final void onScrolled(int dy) {
        scrolled = Math.max(0, scrolled + dy);
        for (ViewHolder picture : pictures.values()) {
            picture.itemView.setTranslationY(-scrolled / 2f);
        }
    }

    private static final class Parallax extends RecyclerView.OnScrollListener {
        FanImageAdapter adapter;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            adapter.onScrolled(dy);
        }
    }
}
