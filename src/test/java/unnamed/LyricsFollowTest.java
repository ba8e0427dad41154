package unnamed;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.deezer.android.ui.recyclerview.widget.TouchAwareRecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import unnamed.server.CatalogServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * I4: the lyrics of the track that plays come from the server; the list follows the sung line
 * (below the "get ready" row) until the user scrolls away, and follows again on request or on a
 * tapped line. Offline, lines are not followed.
 */
@RunWith(RobolectricTestRunner.class)
public class LyricsFollowTest {
    private CatalogServer server;
    private ScrollPresenter presenter;
    /** The signed-in user before the test, whom the server fixture replaces. */
    private final String userId = AppConfig.getUser().id;

    @After
    public void stop() {
        if (presenter != null) {
            presenter.stop();
        }
        AnalyticsContext.get().settings.offlineSettings.setEnabled(false);
        if (server != null) {
            server.stop();
        }
        AppConfig.getUser().id = userId;
    }

    private static void play(String id, String title) {
        PlayerManager.getInstance().setQueue(Collections.singletonList(new Track(id, title, "The Tidal Lines", "Low Tide")),
                0, DataSource.MODE_ON_DEMAND);
    }

    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 100);
    }

    @Test
    public void listFollowsTheSungLineUntilTheUserScrollsAway() throws Exception {
        server = ServerFixture.start("1001");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final TouchAwareRecyclerView list = new TouchAwareRecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        ObservableState following = new ObservableStateImpl(true);
        play("100", "Harbour Lights");
        presenter = new ScrollPresenterBuilder(PlayerManager.getInstance(), AnalyticsContext.get().config, following).build();
        presenter.attach(list);
        presenter.start();
        ServerFixture.await(() -> presenter.adapter.lyricsData != null);
        // The "get ready" row, four lines and the copyright.
        assertEquals(6, list.getAdapter().getItemCount());
        ShadowLooper.idleMainLooper();
        layout(list);

        // At 4.5 s the second line is sung: the list moves to it, one row below because of the
        // "get ready" row.
        presenter.onPlaybackProgress(4500);
        ScrollController controller = ScrollPresenter.getController(presenter);
        assertEquals(1, controller.getPosition());
        assertEquals(2, controller.getTarget());
        assertEquals(ScrollPresenter.MODE_FOLLOWING, ScrollPresenter.getScrollState(presenter).mode);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        layout(list);
        assertNotNull(list.findViewHolderForAdapterPosition(2));
        assertEquals(0, ScrollPresenter.getScrollState(presenter).mode);

        // The user drags the list a long way: the list stops following.
        list.scrollToPosition(0);
        layout(list);
        list.touched = true;
        list.scrollBy(0, 80);
        assertFalse(ScrollPresenter.getSeekRequest(presenter).enabled);
        assertTrue(ScrollPresenter.getEnabledState(presenter).isEnabled());
        presenter.onPlaybackProgress(7500);
        assertEquals(2, controller.getPosition());
        assertEquals(0, ScrollPresenter.getScrollState(presenter).mode);

        // Asked to, it follows again.
        presenter.followAgain();
        assertTrue(ScrollPresenter.getSeekRequest(presenter).enabled);
        assertFalse(ScrollPresenter.getEnabledState(presenter).isEnabled());
        assertEquals(ScrollPresenter.MODE_FOLLOWING, ScrollPresenter.getScrollState(presenter).mode);

        // A tapped line is followed from then on.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        list.touched = true;
        list.scrollToPosition(0);
        layout(list);
        list.scrollBy(0, 80);
        assertFalse(ScrollPresenter.getSeekRequest(presenter).enabled);
        layout(list);
        RecyclerView.ViewHolder line = list.getChildViewHolder(list.getChildAt(list.getChildCount() - 1));
        int tapped = line.getAdapterPosition();
        assertTrue(tapped >= 1 && tapped <= 4);
        line.itemView.performClick();
        assertEquals(tapped - 1, controller.getPosition());
        assertTrue(controller.isRunning());
        assertTrue(ScrollPresenter.getSeekRequest(presenter).enabled);

        // Another controller takes over once the list is laid out.
        ScrollController next = DefaultScrollController.create(following);
        presenter.setController(next);
        ShadowLooper.idleMainLooper();
        assertSame(next, ScrollPresenter.getController(presenter));
        presenter.onPlaybackProgress(1600);
        assertEquals(0, next.getPosition());
        assertEquals(1, next.getTarget());
    }

    @Test
    public void offlineLinesAreNotFollowedAndPlainLyricsHaveNoHeader() throws Exception {
        server = ServerFixture.start("1001");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TouchAwareRecyclerView list = new TouchAwareRecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        ObservableState following = new ObservableStateImpl(true);
        // Offline, the track's lines are not followed, and its lyrics can't be had.
        AnalyticsContext.get().settings.offlineSettings.setEnabled(true);
        play("103", "Lantern Song");
        presenter = new ScrollPresenterBuilder(PlayerManager.getInstance(), AnalyticsContext.get().config, following).build();
        presenter.attach(list);
        presenter.start();
        ShadowLooper.idleMainLooper();
        assertFalse(following.isEnabled());
        assertEquals(0, presenter.adapter.getItemCount());

        // Back online, the lyrics come; plain lines have no "get ready" row.
        AnalyticsContext.get().settings.offlineSettings.setEnabled(false);
        presenter.stop();
        presenter.start();
        ServerFixture.await(() -> presenter.adapter.lyricsData != null);
        ShadowLooper.idleMainLooper();
        assertTrue(following.isEnabled());
        assertEquals(0, presenter.adapter.getHeaderCount());
        assertEquals(3, presenter.adapter.getItemCount());
        // Plain lines are not sung at known times, so playback moves nothing.
        presenter.onPlaybackProgress(5000);
        assertEquals(-1, ScrollPresenter.getController(presenter).getPosition());
    }
}
