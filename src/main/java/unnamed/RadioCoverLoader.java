package unnamed;

import android.content.Context;

import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader;

import java.io.InputStream;

/**
 * Loads a radio's cover for the image loader, from the server's pictures named by the radio's id;
 * registered by {@link ImageLoaderModule}.
 */
final class RadioCoverLoader extends BaseGlideUrlLoader<Radio> {
    /** The picture type of radio covers on the server. */
    private static final int IMAGE_TYPE = 4;

    RadioCoverLoader(Context context) {
        super(context);
    }

    @Override
    protected final String getUrl(Radio radio, int width, int height) {
        return ImageUrlBuilder.getInstance().build(radio.id, IMAGE_TYPE, width, height);
    }

    static final class Factory implements ModelLoaderFactory<Radio, InputStream> {
        @Override
        public final ModelLoader<Radio, InputStream> build(Context context, GenericLoaderFactory factories) {
            return new RadioCoverLoader(context);
        }

        @Override
        public final void teardown() {
        }
    }
}
