/*
 * Deep link that opens the images activity with a list of parcelable images taken from an
 * ImagesBuilder, its one constructor's argument. The list reference is stored as given. When it is
 * null, fillIntent leaves out the images extra, so the activity gets no such key.
 */
package unnamed;

import android.content.Intent;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;

public final class ImagesDeepLink extends DeepLink {

    @Nullable
    private final ArrayList<Parcelable> images;

    ImagesDeepLink(ImagesBuilder imagesBuilder) {
        super(imagesBuilder);
        images = imagesBuilder.images;
    }

    protected final Class getActivityClass(@NonNull ActivityRegistry activityRegistry) {
        return activityRegistry.getImagesActivity();
    }

    protected final void fillIntent(@NonNull Intent intent) {
        super.fillIntent(intent);
        if (images != null) {
            intent.putParcelableArrayListExtra("images", images);
        }
    }

    public static final class ImagesBuilder extends DeepLink.Builder<ImagesBuilder> {

        public ArrayList<Parcelable> images;

        @NonNull
        public final ImagesDeepLink build() {
            return new ImagesDeepLink(this);
        }
    }
}
