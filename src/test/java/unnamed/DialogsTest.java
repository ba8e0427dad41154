/*
 * Drives dialog fragments inside a Robolectric launcher activity. Buttons are pressed through the
 * shown Dialog's views, and the main looper is idled so each show and dismissal runs before the
 * next step. The first test opens one three-button dialog per button and records which listener
 * ran. The second shows four dialogs, recreates the activity, and checks which dialogs return and
 * that a press on each closes it with no listener run. Listeners come from record, which appends a
 * name to one shared list, so the list's order is the order of presses.
 */
package unnamed;

import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The three-button dialog runs the listener of the button that was pressed, then closes; the
 * button dialogs that a rotation brings back without their listeners still close, and a choice
 * dialog brought back without its choices closes.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    @Test
    public void eachButtonRunsItsOwnListener() {
        // The dialogs need a FragmentActivity, since they are shown through its support fragment
        // manager.
        FragmentActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        final List<String> pressed = new ArrayList<>();
        for (int button : new int[]{R.id.button_positive, R.id.button_negative, R.id.button_neutral}) {
            ThreeButtonDialogFragment dialog = ThreeButtonDialogFragment.newInstance("Title",
                    "Yes", "No", "Later", record("positive", pressed), record("negative", pressed),
                    record("neutral", pressed));
            // show commits the fragment through a transaction; idling the looper carries it out,
            // so getDialog has a dialog to return.
            dialog.show(activity.getSupportFragmentManager(), "three");
            ShadowLooper.idleMainLooper();
            Dialog shown = dialog.getDialog();
            shown.findViewById(button).performClick();
            // Lets the dismissal started by the click finish before the next pass shows a new
            // dialog under the same tag.
            ShadowLooper.idleMainLooper();
        }
        assertEquals("[positive, negative, neutral]", pressed.toString());
    }

    @Test
    public void aDialogShownAgainAfterItsScreenIsRecreatedClosesOnItsButtons() {
        ActivityController<LauncherActivity> screen = Robolectric.buildActivity(LauncherActivity.class).setup();
        List<String> pressed = new ArrayList<>();
        ThreeButtonDialogFragment.newInstance("Title", "Yes", "No", "Later", record("positive", pressed),
                record("negative", pressed), record("neutral", pressed)).show(screen.get().getSupportFragmentManager(), "three");
        TwoButtonDialogFragment.newInstance("Title", "Message", "Yes", "No", record("positive", pressed),
                record("negative", pressed)).show(screen.get().getSupportFragmentManager(), "two");
        RatingCommentDialogFragment.newInstance("Title", "Message", "Submit", "Cancel", null,
                record("cancel", pressed)).show(screen.get().getSupportFragmentManager(), "apprating");
        // The choice dialog is given an empty list of storage volumes as its items.
        SingleChoiceAlertDialogFragment.newInstance("Title", null, true, true, null, null, null,
                new StorageRoot.StorageChoiceItems(new ArrayList<DeviceInfo.StorageVolume>()), null)
                .show(screen.get().getSupportFragmentManager(), "choice");
        ShadowLooper.idleMainLooper();
        // a rotation: the dialogs come back from their arguments, without the listeners
        screen.recreate();
        ShadowLooper.idleMainLooper();
        // The recreated activity is a new instance, so the fragments are looked up through its
        // manager and not the first one's.
        FragmentActivity activity = screen.get();
        // Of the four dialogs, the choice dialog is the one missing after recreation.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("choice"));
        for (String tag : new String[]{"three", "two", "apprating"}) {
            DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
            // The rating dialog has its own cancel button id; the other two use the shared
            // negative button.
            dialog.getDialog().findViewById("apprating".equals(tag) ? R.id.btn_cancel_fgt_rating_comment : R.id.button_negative).performClick();
            ShadowLooper.idleMainLooper();
            // Each restored dialog is gone from the manager after its button is pressed.
            assertNull(activity.getSupportFragmentManager().findFragmentByTag(tag));
        }
        // The list stays empty because no original listener ran after the rotation; the dialogs
        // closed by themselves.
        assertEquals("[]", pressed.toString());
    }

    private static View.OnClickListener record(final String name, final List<String> pressed) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pressed.add(name);
            }
        };
    }
}
