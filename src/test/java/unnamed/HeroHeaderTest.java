/*
 * Builds a hero header page from stub parts and checks how HeroHeaderFragment wires them together.
 * Host shows the page held in its static field when it is created; HeroPage creates the Hero
 * fragment in getInjector and binds the config in setFragment. The test then reads the fragment's
 * fields to see that the adapter, container, header and swipe refresh reached the config's parts.
 * It moves the header and dispatches a pre-draw to check that the refresh indicator follows it.
 * Finally it taps the reveal overlay and checks that it hides once its animation has run.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.deezer.android.ui.HeroHeaderContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** A hero page: its config is bound to the header, and the header's moves drive the refresh. */
@RunWith(RobolectricTestRunner.class)
public class HeroHeaderTest {

    /**
     * Keeps the container it was bound with, so the test can compare it with the fragment's own
     * container.
     */
    public static class Hero extends HeroHeaderFragment<HeroHeaderConfig> {
        ViewGroup boundContainer;

        @Override
        protected void bindHeroHeader(@NonNull HeroHeaderConfig config, @NonNull ViewGroup container,
                                      @NonNull HeroHeaderContainer heroHeaderContainer, @NonNull EmptyStateView header) {
            boundContainer = container;
        }
    }

    /**
     * An adapter with no rows; onCreateViewHolder throws, so any attempt to build a row fails the
     * test.
     */
    static class ListAdapter extends RecyclerAdapter<RecyclerView.ViewHolder> implements PositionPredicate {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            throw new AssertionError("no rows");
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return 0;
        }

        /**
         * Rejects every position.
         */
        @Override
        public boolean accept(int pos) {
            return false;
        }
    }

    /**
     * Counts init calls so the test can check that binding calls init once.
     */
    static class Layout extends MediaListener {
        int inits;

        @Override
        public void init() {
            inits++;
        }
    }

    /** The page of the hero Fragment; it binds its config once the Fragment's views exist. */
    static class HeroPage extends BaseFragment2 {
        Hero hero;
        HeroHeaderConfig config;

        @Override
        public ComponentInjector getInjector() {
            hero = new Hero();
            return hero;
        }

        /**
         * Ignores the fragment passed in and binds config to the hero; config is read here, so the
         * test assigns it before the activity is built.
         */
        @Override
        public void setFragment(Fragment fragment) {
            hero.bindConfig(config);
        }

        @Override
        public Fragment getFragment() {
            return hero;
        }

        @Override
        public void refresh() {
        }

        @Override
        public void refreshData() {
        }

        @Override
        public boolean handleBackPressed() {
            return false;
        }

        @Nullable
        @Override
        public PageHeader getToolbar() {
            return new TitleSubtitleItem("Hero");
        }

        @Nullable
        @Override
        public String getTitle() {
            return "/hero";
        }

        @Override
        public void setActive(boolean visible) {
        }

        @Override
        public void onDestroy2() {
        }
    }

    public static class Host extends ScreenContext {
        /**
         * Static so the test can hand the page to the activity Robolectric constructs; it is read
         * in onCreate.
         */
        static HeroPage next;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Shown only after super.onCreate, which the platform requires to run first.
            showPage(next);
        }
    }

    @SuppressWarnings("unchecked")
    @Test
    public void configIsBoundAndHeaderMovesTheRefreshIndicator() {
        SearchController search = new SearchController() {
            @Override
            public void show() {
            }

            @Override
            public void open() {
            }
        };
        ListAdapter adapter = new ListAdapter();
        // An empty subclass; binding sets its swipeRefresh field, which is checked below.
        ItemSource orchestrator = new ItemSource() {
        };
        Layout layout = new Layout();
        HeroPage page = new HeroPage();
        page.config = new HeroHeaderConfig(adapter, new ListSource<ItemBinder>(new RecyclerView.OnScrollListener() {
        }) {
        }, orchestrator, layout, new ButtonListAdapter(new ArrayList<MenuAction>(), search),
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                    }
                }, search);
        Host.next = page;
        // setup runs the activity from create through resume, so by the time it returns the page
        // is shown and its config bound.
        Robolectric.buildActivity(Host.class).setup();
        Hero hero = page.hero;

        assertSame(adapter, hero.recyclerView.getAdapter());
        assertSame(hero.container, hero.boundContainer);
        assertSame(hero.header, layout.header);
        // Binding called init on the layout once.
        assertEquals(1, layout.inits);
        assertSame(hero.swipeRefresh, orchestrator.swipeRefresh);

        // The header moves up with the list: the refresh indicator follows it and can be pulled.
        View headerContainer = hero.getView().findViewById(R.id.toolbar_layout);
        // With the header 40 pixels up, the pre-draw pass copies the translation into the
        // indicator's start offset and leaves pulling enabled.
        headerContainer.setTranslationY(-40);
        hero.getView().getViewTreeObserver().dispatchOnPreDraw();
        assertEquals(-40, hero.swipeRefresh.getProgressViewStartOffset());
        assertTrue(hero.swipeRefresh.isEnabled());
        // Below its place the indicator is off.
        headerContainer.setTranslationY(30);
        hero.getView().getViewTreeObserver().dispatchOnPreDraw();
        assertEquals(30, hero.swipeRefresh.getProgressViewStartOffset());
        // At 30 pixels down, the offset follows to 30 and the refresh is turned off.
        assertFalse(hero.swipeRefresh.isEnabled());

        // A tap on the tab overlay hides it again, once its animation has run.
        hero.revealView.setVisibility(View.VISIBLE);
        // The click starts the hide animation; idling the looper for 400 ms lets it finish, which
        // clears animating and leaves the overlay invisible.
        hero.revealView.performClick();
        assertTrue(hero.animating);
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertFalse(hero.animating);
        assertEquals(View.INVISIBLE, hero.revealView.getVisibility());
    }
}
