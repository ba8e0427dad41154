package unnamed;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import deezer.android.app.DZMidlet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * F11, the context menus: which actions a track, album or playlist offers for the user's rights
 * and the item's state, and that a tapped action runs (a toolbar item through its screen, a
 * button of a button list by itself).
 */
@RunWith(RobolectricTestRunner.class)
public class MenuActionsTest {
    private Context context;

    @Before
    public void signIn() {
        context = RuntimeEnvironment.getApplication();
        AppConfig.getUser().id = "1001";
        offer("free");
    }

    @Test
    public void trackMenuFollowsTheUsersOfferAndTheTracksState() {
        Track track = new Track("100", "Harbour Lights", "The Tidal Lines", "Low Tide");

        // a free offer: queue, love, add to playlist, artist, album, share
        MenuActions.MenuAction[] actions = trackActions(track, null);
        assertArrayEquals(new int[]{34, 36, 24, 0, 16, 15, 7}, ids(actions));
        Translations.putTranslation("action.addtoqueue", "Add to queue");
        assertEquals("Add to queue", MenuActions.getActionLabel(actions[0].actionId));

        // a paid offer adds lyrics and, last, the song mix (while that feature is on)
        offer("subscription");
        assertArrayEquals(new int[]{34, 36, 24, 0, 16, 15, 32, 7, 43}, ids(trackActions(track, null)));
        new FeatureManagerBuilder().featureModule(new FeatureModule(context)).build().getFeatureStore()
                .setEnabled(FeatureFlag.SONG_MIX, false);
        assertArrayEquals(new int[]{34, 36, 24, 0, 16, 15, 32, 7}, ids(trackActions(track, null)));

        // a loved track in the user's own playlist: unlove and remove instead of love
        track.loved = true;
        Playlist own = new Playlist();
        own.id = "5002";
        own.owned = true;
        assertArrayEquals(new int[]{34, 36, 0, 25, 14, 16, 15, 32, 7}, ids(trackActions(track, own)));

        // signed out, the actions that need an account are shown but disabled
        AppConfig.getUser().id = "";
        actions = trackActions(track, own);
        assertTrue(actions[0].enabled);
        assertFalse(actions[2].enabled);
        assertFalse(actions[actions.length - 1].enabled);

        // nothing for a withdrawn track, or while the app is offline
        track.unavailable = true;
        assertEquals(0, trackActions(track, null).length);
        track.unavailable = false;
        AppComponents.getPreferences(context).setOffline(true);
        assertEquals(0, trackActions(track, null).length);
        AppComponents.getPreferences(context).setOffline(false);
        assertSame(MenuActions.EMPTY_ACTIONS, MenuActions.buildTrackActions(context, null, null, true, true, false, 0, null, true));
    }

    @Test
    public void albumAndPlaylistMenusFollowTheirState() {
        AlbumModel album = new AlbumModel();
        assertArrayEquals(new int[]{37, 6, 38, 4, 18, 16, 9}, ids(MenuActions.buildAlbumActions(context, album, true, true)));
        // a favourite album offers to remove it from the favourites, and its download once kept;
        // one not on the device plays only for a signed-in user
        album.favorite = true;
        album.offlineAvailable = true;
        assertArrayEquals(new int[]{37, 6, 38, 5, 17, 9}, ids(MenuActions.buildAlbumActions(context, album, true, false)));
        album.offlineAvailable = false;
        AppConfig.getUser().id = "";
        assertFalse(MenuActions.buildAlbumActions(context, album, false, false)[0].enabled);
        AppConfig.getUser().id = "1001";

        // the user's own favourite playlist: edit first, delete, share last
        Playlist playlist = new Playlist();
        playlist.id = "5002";
        playlist.owned = true;
        playlist.favourite = true;
        assertArrayEquals(new int[]{20, 39, 40, 41, 2, 19, 8}, ids(MenuActions.buildPlaylistActions(context, playlist, true, true, true)));
        // another user's playlist among the favourites can be removed from them
        playlist.owned = false;
        playlist.readOnly = true;
        playlist.creator = User.fromId("2001");
        assertArrayEquals(new int[]{39, 40, 41, 2, 23, 59, 8}, ids(MenuActions.buildPlaylistActions(context, playlist, true, true, true)));
        // a playlist that is neither the user's nor a favourite has no menu
        playlist.favourite = false;
        assertSame(MenuActions.EMPTY_ACTIONS, MenuActions.buildPlaylistActions(context, playlist, true, true, true));
    }

    @Test
    public void aTappedActionRuns() {
        // a toolbar item hands its action to the screen
        MenuHost host = Robolectric.buildActivity(MenuHost.class).setup().get();
        MenuActions.MenuAction share = MenuActions.getActionWithState(10, true, new ArtistModel());
        new ItemClickListener(host, share).onClick(null);
        new ActionClickListener(host, MenuActions.getEditAction()).onClick(null);
        assertEquals(Arrays.asList(10, 51), host.handled);

        // a button of a button list runs its own work, then opens the page's panel
        final List<String> ran = new ArrayList<>();
        List<MenuAction> actions = Arrays.asList(action("Play next", "next", ran), action("Add to queue", "queue", ran));
        ButtonListAdapter adapter = new ButtonListAdapter(actions, new SearchController() {
            @Override
            public void show() {
                ran.add("show");
            }

            @Override
            public void open() {
                ran.add("open");
            }
        });
        RecyclerView list = new RecyclerView(DZMidlet.instance);
        list.setLayoutManager(new LinearLayoutManager(DZMidlet.instance));
        list.setAdapter(adapter);
        FrameLayout parent = new FrameLayout(DZMidlet.instance);
        parent.addView(list);
        int size = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY);
        list.measure(size, size);
        list.layout(0, 0, 1000, 1000);

        MenuItemHolder second = (MenuItemHolder) list.findViewHolderForAdapterPosition(1);
        assertEquals("Add to queue", second.label.getText().toString());
        second.itemView.performClick();
        assertEquals(Arrays.asList("queue", "open"), ran);

        // an entry that the host handles itself only opens the panel
        actions.get(0).callback = null;
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(Arrays.asList("queue", "open", "open"), ran);
    }

    /** A screen that notes the menu actions handed to it. */
    public static class MenuHost extends ToolbarHost {
        final List<Integer> handled = new ArrayList<>();

        @Override
        public boolean handleActivityResult(ToolbarHost host, MenuActions.MenuAction action) {
            handled.add(action.actionId);
            return true;
        }
    }

    private MenuActions.MenuAction[] trackActions(Track track, Playlist playlist) {
        return MenuActions.buildTrackActions(context, track, playlist, true, true, false, 0, null, true);
    }

    private void offer(String type) {
        UserSettings offer = new UserSettings();
        offer.type = type;
        offer.status = "active";
        UserData data = new UserData();
        data.settings = offer;
        AppComponents.getCoreComponent(context).getDataStore().userData = data;
    }

    private static int[] ids(MenuActions.MenuAction[] actions) {
        int[] ids = new int[actions.length];
        for (int i = 0; i < actions.length; i++) {
            ids[i] = actions[i].actionId;
        }
        return ids;
    }

    private static MenuAction action(String label, final String name, final List<String> ran) {
        MenuAction action = new MenuAction();
        action.label = label;
        action.callback = new MenuAction.ActionCallback() {
            @Override
            public void execute() {
                ran.add(name);
            }
        };
        return action;
    }
}
