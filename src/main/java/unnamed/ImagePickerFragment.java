/*
 * Picks or captures an image for a page. A capture request stores its view and title and asks for
 * the write-storage permission; once that is granted, the stored title either goes to the image
 * store or leads to a camera launch, which starts an activity under code 240 or 241. A successful
 * result picks the image URI and whether to delete it, then runs loader 2356 on the picker
 * fragment with those values. The observer from createObserver is subscribed to the lifecycle only
 * between onStart and onStop.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.view.View;

public abstract class ImagePickerFragment extends BaseFragment2 implements PermissionUtils.PermissionCallback, PickerListener {
    protected PlaylistFormFragment picker;
    @NonNull
    protected final LifecycleRegistry lifecycle;
    @NonNull
    protected final EmptySubscription loader;
    @Nullable
    String currentImagePath;
    @Nullable
    private String       pendingTitle;
    @Nullable
    private View pendingView;
    private         ProgressDialogFragment.ProgressState progressHandle;
    private final   Listener<String> imageStore;
    protected ListItem              tempFragment;

    /**
     * createObserver runs inside this constructor, before a subclass's own field initializers, so
     * an override must not read the subclass's fields.
     */
    public ImagePickerFragment(@NonNull Context context) {
        this.lifecycle = AnalyticsContext.getInstance().lifecycle;
        this.loader = createObserver();
        this.imageStore = new Listener<>(new ContextSource(context));
    }

    /**
     * Without an attached activity nothing happens. The camera is marked busy before the activity
     * starts, and the busy flag is cleared only in onActivityResult after a successful result.
     */
    private void launchCamera() {
        if (this.activity != null) {
            AnalyticsContext.getInstance().cameraState.setBusy(true);
            this.activity.startActivityForResult(CameraIntents.createCaptureIntent(null), 241);
        }
    }

    public abstract void canNotifyStartedAndVisible();

    /**
     * Inserts a new MediaStore image row titled with the given string and keeps its URI on the
     * temporary fragment, then starts the capture intent with that URI under code 240. Nothing
     * happens when there is no temporary fragment.
     */
    private void captureWithNewImage(String str) {
        if (this.tempFragment != null) {
            CaptureFragment captureFragment = this.tempFragment;
            ContentValues contentValues = new ContentValues();
            contentValues.put("title", str);
            captureFragment.imageUri = captureFragment.getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            Uri uri = captureFragment.imageUri;
            if (this.activity != null) {
                AnalyticsContext.getInstance().cameraState.setBusy(true);
                this.activity.startActivityForResult(CameraIntents.createCaptureIntent(uri), 240);
            }
        }
    }

    protected final void dismissProgress() {
        if (this.progressHandle != null) {
            this.progressHandle.requestDismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        this.lifecycle.subscribe(this.loader);
    }

    @Override
    public void onStop() {
        super.onStop();
        this.lifecycle.unsubscribe(this.loader);
    }

    protected abstract EmptySubscription createObserver();

    /**
     * Only code 199 is handled, and only when both a title and a view are pending; the pending
     * pair is then cleared, so a later grant does not reuse it.
     */
    @Override
    public final void onGranted(int requestCode) {
        switch (requestCode) {
            case 199:
                if (!(this.pendingTitle == null || this.pendingView == null)) {
                    PackageManager packageManager = getContext2().getPackageManager();
                    boolean hasCamera = CameraIntents.canResolve(packageManager, new Intent("android.media.action.IMAGE_CAPTURE")) && packageManager.hasSystemFeature("android.hardware.camera");
                    if (CameraIntents.canResolve(getContext2().getPackageManager(), new Intent("android.media.action.IMAGE_CAPTURE"))) {
                        if (hasCamera) {
                            this.imageStore.add(this.pendingTitle, this.pendingView);
                        } else {
                            launchCamera();
                        }
                    } else if (hasCamera) {
                        captureWithNewImage(this.pendingTitle);
                    }
                }
                this.pendingTitle = null;
                this.pendingView = null;
            default:
        }
    }

    /**
     * Only codes 240 and 241 with result -1 (Activity.RESULT_OK) go on. Code 240 takes the URI
     * stored by captureWithNewImage, which is null if there is no temporary fragment, and asks for
     * deletion; code 241 takes the URI from the returned intent and keeps the file.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 240:
            case 241:
                if (resultCode == -1) {
                    Uri uri;
                    boolean delete;
                    switch (requestCode) {
                        case 240:
                            uri = null;
                            delete = true;
                            if (this.tempFragment != null) {
                                uri = this.tempFragment.imageUri;
                                delete = true;
                                break;
                            }
                            break;
                        case 241:
                            uri = data.getData();
                            delete = false;
                            break;
                        default:
                            uri = null;
                            delete = true;
                            break;
                    }
                    AnalyticsContext.getInstance().cameraState.setBusy(false);
                    ImageLoaderCallbacks duplicateLoaderCallbacks = new ImageLoaderCallbacks(this);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("image_to_duplicate", uri);
                    bundle.putBoolean("delete", delete);
                    LoaderManager contextLoaderManager = ((Fragment) duplicateLoaderCallbacks.owner.picker).getLoaderManager();
                    // initLoader would keep an existing loader and ignore the new bundle, so an
                    // existing loader is restarted instead to load this result.
                    if (contextLoaderManager.getLoader(2356) == null) {
                        contextLoaderManager.initLoader(2356, bundle, duplicateLoaderCallbacks);
                    } else {
                        contextLoaderManager.restartLoader(2356, bundle, duplicateLoaderCallbacks);
                    }
                }
            default:
        }
    }

    @Override
    public final void onDenied(int requestCode, @NonNull String permission) {
    }

    /**
     * The view and title are kept until onGranted handles request 199; without an activity, no
     * permission is asked for and they stay pending.
     */
    @Override
    public final void onCaptureRequested(@NonNull View v, @NonNull String title) {
        this.pendingView = v;
        this.pendingTitle = title;
        if (this.activity != null) {
            PermissionUtils.requestPermission2(this.activity, this, 199, "android.permission.WRITE_EXTERNAL_STORAGE");
        }
    }

    /**
     * Action 55 captures into a new image titled with the action's value, 56 launches the camera,
     * and any other action goes to the base class.
     */
    @Override
    public final void setListener(ToolbarHost toolbarHost, MenuActions.MenuAction menuAction) {
        switch (menuAction.actionId) {
            case 55:
                captureWithNewImage((String) menuAction.value);
                return;
            case 56:
                launchCamera();
                return;
            default:
                super.setListener(toolbarHost, menuAction);
                return;
        }
    }

    protected final void showProgress(@NonNull CharSequence label) {
        this.progressHandle = ButtonLabels.showProgress(label);
    }

    /**
     * The path is kept for TempFileDeleter, which deletes that file, and is loaded into the
     * picker, which must already be set.
     */
    public final void setImagePath(String imagePath) {
        this.currentImagePath = imagePath;
        this.picker.loadImage(imagePath);
    }

    @Override
    public final void setActive(boolean active) {
    }

    /**
     * Drops the temporary fragment, so captureWithNewImage does nothing while it is null.
     */
    @Override
    public final void refresh() {
        if (this.tempFragment != null) {
            this.tempFragment = null;
        }
    }

    /**
     * Back is always consumed; when an activity is attached, it releases its presenter first.
     */
    @Override
    public final boolean handleBackPressed() {
        if (this.activity != null) {
            ((PresenterActivity) this.activity).releasePresenter();
        }
        return true;
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    public abstract void getLogName();

    @Override
    public final void onDataReady() {
    }

    @Override
    public final Fragment getFragment() {
        return this.picker;
    }
}
