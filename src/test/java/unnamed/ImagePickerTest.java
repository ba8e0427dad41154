/*
 * Drives the image picker page under Robolectric through a single photo flow: picture menu,
 * capture intent, result, copy, close request and deletion. Images is registered as the MediaStore
 * provider and maps each inserted entry to a file in the cache dir. The test writes bytes to the
 * file of the entry that the capture intent names, then delivers RESULT_OK to Host. Host creates a
 * Page in initViews, and the Page makes its Form in getInjector and adds a TitleListItem fragment
 * in refreshData. The page's counters record calls that the test reads back.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.PopupMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The picker page: permission, picture menu, camera round trip, copy of the photo, clean-up. */
@RunWith(RobolectricTestRunner.class)
public class ImagePickerTest {

    /** The form: it shows the picture it is given. */
    public static class Form extends PlaylistFormFragment {
        /**
         * Last URL passed to loadImage; it stays null until the page hands the form a picture, and
         * the test's wait loop polls it.
         */
        String shown;

        @Override
        public void loadImage(@NonNull String url) {
            shown = url;
        }
    }

    /** A picker page with a form, as the playlist pages make one. */
    static class Page extends ImagePickerFragment {
        /**
         * Counts calls to getLogName; the test expects one of them after a back press.
         */
        int closeRequests;
        /**
         * Counts calls to canNotifyStartedAndVisible.
         */
        int savedStates;

        Page(Activity activity) {
            super(activity);
        }

        @Override
        public ComponentInjector getInjector() {
            // Makes a new Form on each call and stores it in picker; the test reads it back
            // through getFragment and casts it to Form.
            picker = new Form();
            return picker;
        }

        @Override
        public void refreshData() {
            tempFragment = new TitleListItem();
            // The fragment is added under the tag "capture"; commit is asynchronous, so the
            // fragment is attached only once the main looper runs.
            activity.getFragmentManager().beginTransaction().add(tempFragment, "capture").commit();
        }

        @Override
        public void setFragment(Fragment fragment) {
        }

        @Override
        protected EmptySubscription createObserver() {
            return new EmptySubscription() {
            };
        }

        @Override
        public void canNotifyStartedAndVisible() {
            savedStates++;
        }

        @Override
        public void getLogName() {
            closeRequests++;
        }

        @Override
        public void onSave(@NonNull String title, @Nullable String description, boolean isPrivate) {
        }

        @Nullable
        @Override
        public PageHeader getToolbar() {
            return new TitleSubtitleItem("Picture");
        }

        @Nullable
        @Override
        public String getTitle() {
            return "/picture";
        }
    }

    /** The screen of the picker page. */
    public static class Host extends PresenterActivity {
        @Override
        protected void initViews() {
            // The page is stored in presenter before it is shown, because the test reads
            // host.presenter back and casts it to Page.
            presenter = new Page(this);
            showPage(presenter);
        }
    }

    /** The device's images: each inserted entry gets a file that the camera writes to. */
    public static class Images extends ContentProvider {
        /**
         * Static so that the test can reach the files that the provider created; entry numbers
         * follow the map's size, so entries left over from an earlier insert in the same JVM move
         * the numbering on.
         */
        static final Map<Uri, File> FILES = new HashMap<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Worked example: with an empty map, the first insert under uri returns uri + "/1" and
            // the second returns uri + "/2"; each file is named from the "title" value plus
            // ".jpg".
            Uri entry = Uri.withAppendedPath(uri, String.valueOf(FILES.size() + 1));
            FILES.put(entry, new File(getContext().getCacheDir(), values.getAsString("title") + ".jpg"));
            return entry;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
            // Every query answers one row with the DATA column set to the entry's file path; for a
            // uri that insert never returned, FILES.get gives null and getPath throws.
            cursor.addRow(new Object[]{FILES.get(uri).getPath()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void photoIsTakenCopiedShownAndCleanedUp() throws Exception {
        // Registered under MediaStore.AUTHORITY, so the page's inserts and queries against
        // MediaStore reach Images.
        Robolectric.setupContentProvider(Images.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "camera.app.Capture";
        // An activity for ACTION_IMAGE_CAPTURE and the camera feature are declared, so the capture
        // intent resolves and the device reports a camera.
        shadowOf(packageManager).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        shadowOf(packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA, true);

        ActivityController<Host> controller = Robolectric.buildActivity(Host.class).setup();
        Host host = controller.get();
        Page page = (Page) host.presenter;
        Form form = (Form) page.getFragment();

        // The user taps the form's picture: the menu offers to take a photo or choose one.
        page.onCaptureRequested(host.findViewById(R.id.content), "cover");
        // Runs the work that was posted to the main thread, so that the menu exists before it is
        // read.
        ShadowLooper.idleMainLooper();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        assertEquals(2, menu.getMenu().size());
        // Item 0 of the two menu entries is the one that leads to the capture intent checked next.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));

        ShadowActivity.IntentForResult capture = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(240, capture.requestCode);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // The output uri is the entry that the page inserted into Images, which is how the test
        // finds the file to write.
        Uri photoUri = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertTrue(AnalyticsContext.getInstance().cameraState.busy);

        // The camera writes the photo and comes back: the photo is copied into the app's files,
        // the camera's file goes, and the form shows the copy.
        File photo = Images.FILES.get(photoUri);
        write(photo, "jpeg bytes");
        shadowOf(host).receiveResult(capture.intent, Activity.RESULT_OK, null);
        // Polls up to 100 times with 20 ms sleeps, about two seconds in all, running the main
        // looper each time, because the form is not yet showing the picture when receiveResult
        // returns.
        for (int i = 0; i < 100 && form.shown == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertFalse(AnalyticsContext.getInstance().cameraState.busy);
        assertNotNull(form.shown);
        File copy = new File(form.shown);
        // The copy is named after the "cover" key passed to onCaptureRequested and lies in the
        // app's files dir.
        assertEquals(new File(host.getFilesDir(), "cover.jpg"), copy);
        assertTrue(copy.exists());
        assertFalse(photo.exists());

        // Back asks the page to close (it confirms first) and stays on screen.
        host.onBackPressed();
        assertEquals(1, page.closeRequests);
        assertFalse(host.isFinishing());

        // Confirmed: the copy is deleted off the main thread and the screen closes on its next
        // resume.
        host.startPresenter();
        // Polls without running the looper, since the deletion runs on another thread; it gives up
        // after about two seconds.
        for (int i = 0; i < 100 && copy.exists(); i++) {
            Thread.sleep(20);
        }
        assertFalse(copy.exists());
        // A pause followed by a resume is the lifecycle step on which the confirmed screen
        // finishes.
        controller.pause().resume();
        assertTrue(host.isFinishing());
    }

    /**
     * Writes the text as UTF-8 bytes, and the finally block closes the stream even when the write
     * throws.
     */
    private static void write(File file, String text) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(text.getBytes("UTF-8"));
        } finally {
            out.close();
        }
    }
}
