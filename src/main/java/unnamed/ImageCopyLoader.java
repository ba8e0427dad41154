/*
 * Copies the image named by a content URI in the loader arguments into the app's files directory
 * on a background thread and returns the copy's path. The URI is resolved to a file path through
 * the MediaStore data column. The file keeps its own name. The source is deleted when the delete
 * flag is set.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.AsyncTaskLoader;

import java.io.File;
import java.io.IOException;

/**
 * Loader that copies an image into the app's files directory
 */
public class ImageCopyLoader extends AsyncTaskLoader<String> {

    private static final String TAG = ImageCopyLoader.class.getSimpleName();

    /**
     * Path of the last successful copy, or null when no copy was made; onStartLoading reuses it.
     */
    @Nullable private String copiedPath;
    @Nullable private Uri imageToCopy;
    private boolean deleteSource;

    public ImageCopyLoader(Context context, Bundle args) {
        super(context);
        imageToCopy = (Uri) args.get("image_to_duplicate");
        deleteSource = args.getBoolean("delete");
    }

    @Override
    public String loadInBackground() {
        // Cleared first so that a failed or skipped copy returns null instead of an older path.
        copiedPath = null;
        if (imageToCopy != null) {
            try {
                // Resolve the file path behind the content uri and copy the file
                Context context = getContext();
                String copyPath = FileUtils.queryColumn(context,
                        imageToCopy,
                        MediaStore.MediaColumns.DATA);

                if (copyPath != null) {
                    File source = new File(copyPath);
                    if (source.exists()) {
                        File dest = new File(context.getFilesDir(), source.getName());
                        FileUtils.copyFile(source, dest);
                        if (deleteSource) {
                            source.delete();
                        }
                        copiedPath = dest.getPath();
                    }
                }
            } catch (IOException e) {
                Log2.error();
            }
        }


        return copiedPath;
    }

    @Override
    protected void onStartLoading() {
        // A cached path is delivered at once, and a new load runs only when the content has
        // changed or nothing has been copied yet.
        if (copiedPath != null) {
            deliverResult(copiedPath);
        }

        if (takeContentChanged() || copiedPath == null) {
            forceLoad();
        }
    }
}
