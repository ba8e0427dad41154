/*
 * Drives the profile-creation screen: it collects a pseudo, an age, a gender and an optional
 * camera photo through dialogs, pushes each value into the ProfileCreationView made in
 * getInjector, and submits them to the shared ProfileManager in onSave. setFragment wires the
 * presenter only when it is handed that same view, so getInjector must run first. The page
 * registers with the manager in refreshData and detaches in onStop, and the result callbacks
 * release the lock and progress dialog taken in onSave.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class ProfileCreationPage extends BaseFragment2 implements PageCallbacks, PageHost {
    @NonNull
    private final ProfileManager profileManager = AnalyticsContext.getInstance().profileManager;
    private String pseudo;
    private String age;
    /**
     * Starts as UNKNOWN, which onSave turns into an empty gender code and onGenderRequested shows
     * with no row checked; GenderClickListener writes this field directly.
     */
    GenderAdapter.Gender gender = GenderAdapter.Gender.UNKNOWN;
    private Bitmap photo;
    ProfileCreationView profileView;
    /**
     * Set only by onSave, so unlockOrientation has no effect until a save has started.
     */
    private ProgressDialogFragment.ProgressState progressDialog;
    private boolean optIn = false;
    @Nullable
    private Subscription subscription;
    /**
     * Ignores nothing but the view: it copies the emitted Boolean into the view's ready flag and
     * re-evaluates the submit button, and does nothing before getInjector has created the view.
     */
    @NonNull
    private final Callback2<Boolean> autoSaveListener = new Callback2<Boolean>() {
        @Override
        public final void onResult(final Boolean bidoo) {
            if(profileView != null) {
                profileView.ready = bidoo;
                profileView.updateSubmitState();
            }
        }
    };
    private static final String TAG = ProfileCreationPage.class.getSimpleName();
    /**
     * The same object as this page, kept so onStop removes exactly the listener that refreshData
     * added.
     */
    @NonNull
    private final PageCallbacks callbacks = this;

    /**
     * Undoes onSave: dismisses the progress dialog, sets orientation back to unspecified (-1) to
     * release the lock from ActivityUtils.lockOrientation, and clears the view's loading state.
     */
    private void unlockOrientation() {
        if (progressDialog != null) {
            progressDialog.requestDismiss();
            activity.setRequestedOrientation(-1);
            if (profileView != null) {
                profileView.setLoading(false);
            }
        }
    }

    public void onProfileDeleted() {
    }

    public void onDeleteError() {
    }

    @Override
    @Nullable
    public PageHeader getToolbar() {
        return new TitleSubtitleItem(Strings.get("action.profile.create"), null);
    }

    @Override
    public String getTitle() {
        return "/settings/profile_creation";
    }

    public void onProfilesLoaded() {
        this.activity.finish();
    }

    @Override
    public void onSave() {
        if (profileView != null) {
            profileView.setLoading(true);
        }
        ActivityUtils.lockOrientation(activity);
        this.progressDialog = ButtonLabels.showProgress(Strings.get("profile.creation.inprogress"));
        // Turns the age into an approximate birth date, 1 January of the current year minus the
        // age; with age "30" and current year Y, the string sent is year Y-30 followed by -01-01.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, Calendar.getInstance().get(Calendar.YEAR) - Integer.valueOf(this.age));
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.MONTH, 0);
        // MAN maps to M, WOMAN to F, and any other value, including UNKNOWN, to an empty code.
        String genderCode;
        switch (this.gender) {
            case MAN:
                genderCode = "M";
                break;
            case WOMAN:
                genderCode = "F";
                break;
            default:
                genderCode = "";
                break;
        }
        this.profileManager.createProfile(this.pseudo, new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()), genderCode, this.optIn);
    }

    @Override
    public void onRetry() {
    }

    public void onAccessError() {
        unlockOrientation();
    }

    public void onProfileCreated() {
        unlockOrientation();
        this.profileManager.refreshProfiles();
    }

    public void onCreationError() {
        unlockOrientation();
    }

    @Override
    public void setActive(boolean active) {
    }

    @Override
    public void setOptIn(boolean optedIn) {
        this.optIn = optedIn;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }


    @Override
    public void refresh() {

    }

    @Override
    public Fragment getFragment() {
        return this.profileView;
    }

    @Override
    public void refreshData() {
        this.profileManager.addListener(this);
    }

    /**
     * Launches the camera with request code 1, the only code onActivityResult handles.
     */
    @Override
    public void canNotifyStartedAndVisible() {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        this.activity.startActivityForResult(intent, 1);
    }

    @Override
    public ComponentInjector getInjector() {
        this.profileView = new ProfileCreationView();
        return this.profileView;
    }

    @Override
    public void onGenderRequested() {
        final GenderAdapter.Gender genre = this.gender;
        Activity activity = this.activity;
        if (activity != null && !activity.isFinishing()) {
            // -1 leaves no row checked while the gender is still null or UNKNOWN; otherwise the
            // stored gender's adapter position is preselected, 0 for WOMAN and 1 for MAN.
            int checkedItem = -1;
            GenderAdapter gender = new GenderAdapter(activity);
            gender.add(GenderAdapter.Gender.WOMAN);
            gender.add(GenderAdapter.Gender.MAN);

            if(genre != null && genre != GenderAdapter.Gender.UNKNOWN)
                checkedItem = gender.getPosition(genre);

            AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                    .setTitle(Strings.get("form.label.gender"))
                    .setSingleChoiceItems(gender, checkedItem, new GenderClickListener(this, gender));
            builder.create().show();
        }

    }

    @Override
    public void onAgeRequested() {
        ButtonLabels.showInputDialog(Strings.get("form.label.age"), new InputTextDialogFragment.OnTextSubmittedListener() {
            @Override
            public void onTextSubmitted(String age) {
                if(profileView != null) {
                    // Caps the age at 99: input "45" is kept, while "150" is stored and shown as
                    // "99". The input is dropped entirely when the view does not exist.
                    ProfileCreationPage.this.age = (Integer.valueOf(age) < 100) ? age : "99";
                    profileView.setAgeText(ProfileCreationPage.this.age);
                    profileView.updateSubmitState();
                }
            }
        });
    }

    @Override
    public void onPseudoRequested() {
        ButtonLabels.showTextInputDialog(Strings.get("title.pseudo"), new InputTextDialogFragment.OnTextSubmittedListener() {
            @Override
            public void onTextSubmitted(String pseudo) {
                if(profileView != null) {
                    ProfileCreationPage.this.pseudo = pseudo;
                    profileView.setNameText(pseudo);
                    profileView.updateSubmitState();
                }
            }
        }, 2, null);
    }

    /**
     * Acts only on successful results with request code 1; the camera returns its bitmap in the
     * intent's data extra.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode == Activity.RESULT_OK) {
            switch(requestCode) {

                case 1:
                    Bitmap photo = (Bitmap) data.getExtras().get("data");
                    if(photo != null) {
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        photo.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
                        this.photo = photo;
                        if (profileView != null) {
                            // crop the photo into a circle
                            Bitmap source = this.photo;
                            // size becomes the shorter side: a 640x480 photo gives 480, so the
                            // output is a 480x480 square.
                            int size = source.getWidth();
                            int height = source.getHeight();
                            if (size >= height) {
                                size = height;
                            }
                            if (source.getWidth() != size || source.getHeight() != size) {
                                float scale = (float) Math.min(source.getWidth(), source.getHeight()) / size;
                                source = Bitmap.createScaledBitmap(source, (int) (source.getWidth() / scale), (int) (source.getHeight() / scale), false);
                            }
                            Bitmap rounded = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(rounded);
                            Paint paint = new Paint();
                            Rect rect = new Rect(0, 0, size, size);
                            paint.setAntiAlias(true);
                            paint.setFilterBitmap(true);
                            paint.setDither(true);
                            canvas.drawARGB(0, 0, 0, 0);
                            paint.setColor(Color.parseColor("#BAB399"));
                            // size/2 is integer division, and small offsets are added: for size
                            // 480 the circle is centred at 240.7, 240.7 with radius 240.1.
                            canvas.drawCircle(size / 2 + 0.7F, size / 2 + 0.7F, size / 2 + 0.1F, paint);
                            // SRC_IN keeps photo pixels only where the circle was painted and
                            // takes the circle's alpha, so the circle's color never shows and the
                            // corners cleared by drawARGB stay transparent.
                            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                            // The same rect serves as source and destination, so the top-left
                            // size-by-size region of the photo is copied unscaled; for 640x480
                            // that is columns 0 to 479.
                            canvas.drawBitmap(source, rect, rect, paint);
                            profileView.photoView.setImageBitmap(rounded);
                        }
                        else {
                            // Reached when a photo arrived but there is no view to show it in; the
                            // bitmap is still kept in the photo field.
                            ButtonLabels.showToast("Can't change your photo at the moment", false);
                        }
                    }
                    else {
                        ButtonLabels.showToast("Error retrieving your photo", false);
                    }

                    break;
            }
        }
    }

    @Override
    public void setFragment(Fragment fragment) {
        if(this.profileView == fragment)
            this.profileView.presenter = new ProfileCreationConfig(this).listener;
    }

    @Override
    public void onStart() {
        super.onStart();
        this.subscription = getAppComponent().subscribe(autoSaveListener);
    }

    /**
     * Unsubscribes and unregisters before calling super, and nulls the field so the next onStart
     * opens a fresh subscription.
     */
    @Override
    public void onStop() {
        Subscriptions.unsubscribe(this.subscription);
        this.subscription = null;
        this.profileManager.removeListener(this.callbacks);
        super.onStop();
    }

    @Override
    public boolean handleBackPressed() {
        return false;
    }

    @Override
    public void setListeners(List<MenuActions.MenuAction> list) {

    }
}
