/*
 * Opens PrototypesActivity, clicks each row of its RecyclerView and records the row's label with
 * the class of the activity it started. The class name is shortened to its part under the
 * prototypes package, and " (undeclared)" is added when the package manager can't resolve it. The
 * result must equal the expected ten entries in order, all of them declared.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The prototypes list: its rows, each opening its prototype's screen, which the app declares. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class PrototypesListTest {
    @Test
    public void eachRowOpensItsPrototypeScreen() {
        Activity list = Robolectric.buildActivity(PrototypesActivity.class).setup().get();
        // Runs queued main-thread work so the list's rows exist before they are counted.
        ShadowLooper.idleMainLooper();
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recycler_view);
        List<String> opened = new ArrayList<>();
        // getChildCount counts only rows that are laid out, so all ten must fit on the tall screen
        // set in @Config.
        for (int i = 0; i < rows.getChildCount(); i++) {
            rows.getChildAt(i).performClick();
            // Each click records one started intent, read here right after its click.
            Intent intent = shadowOf(list).getNextStartedActivity();
            // A screen that the manifest does not declare can't be started.
            String declared = list.getPackageManager().resolveActivity(intent, 0) == null ? " (undeclared)" : "";
            // Rows are TextViews, so their text is the label.
            opened.add(((TextView) rows.getChildAt(i)).getText() + ": "
                    + intent.getComponent().getClassName().replace("com.deezer.android.ui.prototypes.", "") + declared);
        }
        assertEquals(Arrays.asList("Cards item: cards.PrototypeCardsActivity",
                "track item: singlelinetrackitem.PrototypeTrackListActivity",
                "album item: albumorplaylistitem.PrototypeAlbumListActivity",
                "artist item: userorartistitem.PrototypeArtistListActivity",
                "track in playlist item: doublelinetrackitem.PrototypeDoubleLineTrackListActivity",
                "New home: home.PrototypeHomeActivity",
                "Channels: channels.PrototypeChannelsActivity",
                "DynamicComposableAdapter: channels.PrototypeDynamicComposableAdapterActivity",
                "Current user profile: userprofile.PrototypeUserProfileActivity",
                "Grid item decorations: doublelinetrackitem.PrototypeGridItemDecorationActivity"), opened);
    }
}
