/*
 * Exercises the player controllers with a proxy view that records each call as its method name and
 * arguments, and keeps the options handed to showOptions. The first test starts a
 * PlaybackController on the shared player, checks what the view was told, then answers the status
 * message's refresh and resume options and checks the calls they make. The second checks which
 * expanded scene each queue mode picks, that a play request's content state reaches the scene id,
 * and how the expanded flag passes through an intent and the settings builders. The recording
 * fields belong to each test instance, so nothing recorded carries from one test to the next.
 */
package unnamed;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * I1: the player view shows what plays and the status message with its refresh and resume
 * options; the scene follows the kind of content; the expanded state and the settings link
 * carry over.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerControllerTest {
    /**
     * Each view call as "name [args]", with tracks written as "track"; steps clear it first so
     * they check only their own calls.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * The three arguments of the last showOptions call: the label, the refresher and the resume
     * callback, in that order.
     */
    private final Object[] lastOptions = new Object[3];
    /**
     * What the proxy answers for isExpanded; the resume step sets it false to stand for a
     * collapsed player.
     */
    private boolean expanded = true;

    @Test
    public void showsWhatPlaysAndTheStatusMessageUntilAnswered() {
        DataSource player = PlayerManager.getInstance();
        // Two tracks with the second current, so the title shown is Two.
        player.setQueue(QueueListTest.tracks("One", "Two"), 1, DataSource.MODE_ON_DEMAND);
        PlayerStateController state = controller(player);
        PlaybackController playback = new PlaybackController(view(), state, new HandlerScheduler(),
                status(), new RouteWatcher(RuntimeEnvironment.getApplication()));

        playback.start();
        assertTrue(calls.contains("setPlaying [true]"));
        assertTrue(calls.contains("setTitle [Two]"));
        assertTrue(calls.contains("setSeekEnabled [true]"));
        // The status label from status() reaches the view as the first option.
        assertEquals("Radio limits", lastOptions[0]);

        // Refresh: the view hides and plays again.
        calls.clear();
        ((Refresher) lastOptions[1]).refresh();
        // Refresh makes exactly two calls, hide then onPlayClick, both without arguments.
        assertEquals("[hide [], onPlayClick []]", calls.toString());

        // Resume: the message is answered, and once the delay is over the collapsed player gets
        // its skip back.
        expanded = false;
        calls.clear();
        ((PlayerContract.ActionCallback) lastOptions[2]).onAction();
        // Advancing the looper by the controller's resume delay runs the posted step that enables
        // skip again.
        ShadowLooper.idleMainLooper(PlaybackController.resumeDelay.getMillis(), TimeUnit.MILLISECONDS);
        assertEquals("setSkipEnabled [true]", calls.get(0));

        // Clearing the label shows whether expanding asks for the options again; it stays null
        // once the message was answered.
        lastOptions[0] = null;
        playback.setExpanded(true);
        assertEquals(null, lastOptions[0]);

        // The view follows the player while started.
        calls.clear();
        // Changing the current index reaches the started controller, which retitles the view; stop
        // then detaches it.
        player.setCurrentIndex(0, true);
        assertTrue(calls.contains("setTitle [One]"));
        playback.stop();
    }

    @Test
    public void sceneFollowsTheContentAndStateCarriesOver() {
        DataSource player = PlayerManager.getInstance();
        // Each mode in turn is set as the queue's mode and its expanded scene name is appended
        // with a trailing space.
        int[] modes = {DataSource.MODE_ON_DEMAND, DataSource.MODE_MIX, DataSource.MODE_LIVE, DataSource.MODE_PODCAST};
        StringBuilder scenes = new StringBuilder();
        for (int mode : modes) {
            player.setQueue(QueueListTest.tracks("One"), 0, mode);
            scenes.append(SceneNames.getSceneName(controller(player).getExpandedSceneId())).append(' ');
        }
        assertEquals("SCENE_EXPANDED_MOD SCENE_EXPANDED_MIX SCENE_EXPANDED_LIVE SCENE_EXPANDED_TALK_SHOW ",
                scenes.toString());

        // A request with 7 as its first argument and a full-screen content state makes the next
        // controller report scene id 7 instead of a mode's scene.
        PlayRequest request = new PlayRequest("7", PlayScope.DEFAULT, "", true, false);
        request.contentState = ContentState.FULL_SCREEN;
        player.load(request);
        player.setQueue(QueueListTest.tracks("One"), 0, DataSource.MODE_ON_DEMAND);
        assertEquals(7, controller(player).getExpandedSceneId());
        // The queue plays shuffled, so the tracks shown before the playing one are not dimmed.
        assertTrue(player.isDisplayBlocked());

        // Clearing the stored state first means the false read next can only come from the intent.
        PlayerStateController.clearState();
        Intent intent = new Intent().putExtra("player_expanded", false);
        // The handler applies the extra and then removes it from the intent.
        new PlayerExpandedIntentHandler().handleIntent(intent);
        assertFalse(PlayerStateController.isExpanded());
        assertFalse(intent.hasExtra("player_expanded"));

        Intent settings = PlayerStateController.buildAudioSettings()
                .createIntent(RuntimeEnvironment.getApplication(), new ActivityRegistry());
        // The audio settings intent opens page 11 with the player collapsed, while the expanded
        // settings builder keeps it expanded.
        assertEquals(11, settings.getIntExtra("page", 0));
        assertFalse(settings.getBooleanExtra("player_expanded", true));
        assertTrue(PlayerStateController.buildExpandedSettings().playerExpanded);
    }

    private static PlayerStateController controller(DataSource player) {
        // Built fresh for each check, so it reads the player's queue and request as they stand at
        // that moment.
        return new PlayerStateController(player, null, null, new TrackMapper(), null, new StateBuilder(), new Navigator());
    }

    private static Labeled status() {
        // A status that is always active with a fixed label.
        return new Labeled() {
            @Override
            public String getLabel() {
                return "Radio limits";
            }

            @Override
            public boolean isActive() {
                return true;
            }
        };
    }

    /** A player view that notes each call, with its arguments. */
    private PlayerContract.PlayerView view() {
        return (PlayerContract.PlayerView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{PlayerContract.PlayerView.class}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        // isExpanded answers from the field and returns before recording, so it
                        // never shows in calls.
                        if (method.getName().equals("isExpanded")) {
                            return expanded;
                        }
                        if (method.getName().equals("showOptions")) {
                            // Copies the first three arguments into lastOptions.
                            System.arraycopy(args, 0, lastOptions, 0, 3);
                        }
                        List<String> shown = new ArrayList<>();
                        // Calls without arguments come with null args and are recorded as [].
                        for (Object arg : args == null ? new Object[0] : args) {
                            shown.add(arg instanceof Track ? "track" : String.valueOf(arg));
                        }
                        calls.add(method.getName() + " " + shown);
                        return null;
                    }
                });
    }
}
