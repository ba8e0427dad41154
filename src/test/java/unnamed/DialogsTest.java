package unnamed;

import android.app.Dialog;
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

/** The three-button dialog runs the listener of the button that was pressed, then closes. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    @Test
    public void eachButtonRunsItsOwnListener() {
        FragmentActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        final List<String> pressed = new ArrayList<>();
        for (int button : new int[]{R.id.button_positive, R.id.button_negative, R.id.button_neutral}) {
            ThreeButtonDialogFragment dialog = ThreeButtonDialogFragment.newInstance("Title",
                    "Yes", "No", "Later", record("positive", pressed), record("negative", pressed),
                    record("neutral", pressed));
            dialog.show(activity.getSupportFragmentManager(), "three");
            ShadowLooper.idleMainLooper();
            Dialog shown = dialog.getDialog();
            shown.findViewById(button).performClick();
            ShadowLooper.idleMainLooper();
        }
        assertEquals("[positive, negative, neutral]", pressed.toString());
    }

    @Test
    public void ratingDialogCancelsAfterTheScreenIsRecreated() {
        ActivityController<LauncherActivity> screen = Robolectric.buildActivity(LauncherActivity.class).setup();
        RatingCommentDialogFragment.newInstance("Title", "Message", "Submit", "Cancel", null,
                record("cancel", new ArrayList<String>())).show(screen.get().getSupportFragmentManager(), "apprating");
        ShadowLooper.idleMainLooper();
        FragmentActivity again = screen.recreate().get();
        ShadowLooper.idleMainLooper();
        RatingCommentDialogFragment dialog = (RatingCommentDialogFragment) again.getSupportFragmentManager().findFragmentByTag("apprating");
        dialog.getDialog().findViewById(R.id.btn_cancel_fgt_rating_comment).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(again.getSupportFragmentManager().findFragmentByTag("apprating"));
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
