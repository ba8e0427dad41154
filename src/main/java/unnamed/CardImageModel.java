package unnamed;

import android.content.Context;

import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader;

import java.io.InputStream;

/**
 * The picture of a card as an image-loader model: its address and the kind of picture. Equal
 * models share one cached image, so equality covers both fields.
 */
public final class CardImageModel {
    final String url;
    final int type;

    public CardImageModel(String url, int type) {
        this.url = url;
        this.type = type;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof CardImageModel)) {
            return false;
        }
        CardImageModel other = (CardImageModel) o;
        return type == other.type && (url == null ? other.url == null : url.equals(other.url));
    }

    @Override
    public final int hashCode() {
        return 31 * type + (url == null ? 0 : url.hashCode());
    }

    /**
     * Loads a card's picture from its address; registered by {@link ImageLoaderModule}.
     */
    static final class Loader extends BaseGlideUrlLoader<CardImageModel> {
        Loader(Context context) {
            super(context);
        }

        @Override
        protected final String getUrl(CardImageModel model, int width, int height) {
            return model.url;
        }
    }

    static final class LoaderFactory implements ModelLoaderFactory<CardImageModel, InputStream> {
        @Override
        public final ModelLoader<CardImageModel, InputStream> build(Context context, GenericLoaderFactory factories) {
            return new Loader(context);
        }

        @Override
        public final void teardown() {
        }
    }
}
