/*
 * Loader callbacks for an ImagePickerFragment: loader id 2356 creates an ImageCopyLoader from the
 * given arguments, and a finished path is handed to the fragment.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

public final class ImageLoaderCallbacks implements LoaderManager.LoaderCallbacks<String> {
    @NonNull public ImagePickerFragment owner;

    public ImageLoaderCallbacks(@NonNull ImagePickerFragment fragment) {
        owner = fragment;
    }

    @Override
    public final Loader<String> onCreateLoader(int id, Bundle bundle) {
        // Any other id returns null.
        if (id == 2356) {
            return new ImageCopyLoader(owner.getFragment().getContext(), bundle);
        }
        else {
            return null;
        }
    }

    @Override
    public final void onLoadFinished(Loader<String> loader, String copyPath) {
        // A null result means no copy was made, so the fragment's path is left unchanged.
        if (copyPath != null) {
            owner.setImagePath(copyPath);
        }
    }

    @Override
    public final void onLoaderReset(Loader<String> loader) {

    }
}
