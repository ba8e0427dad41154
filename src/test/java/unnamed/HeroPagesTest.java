/*
 * Checks under Robolectric that three hero page Fragments bind their config to the views they
 * create. Each test builds a config and a Fragment, puts the Fragment in Page.making and a new
 * Page in Host.next, then sets up Host, whose onCreate shows that page. The page answers
 * setFragment by calling bindConfig on its Fragment, and the assertions then compare the
 * Fragment's views with what the config and its parts hold. Both statics are shared by all three
 * tests, and each test overwrites them before building the activity.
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

import com.deezer.android.ui.widget.fabbar.DynamicPageToolBarContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The hero pages (artist, playlist, radio): the config is bound to the page's header and toolbar. */
@RunWith(RobolectricTestRunner.class)
public class HeroPagesTest {

    /**
     * Robolectric builds the activity from its class, so a test has no constructor through which
     * to pass the page; the static field carries it instead.
     */
    public static class Host extends ScreenContext {
        static BaseFragment2 next;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            showPage(next);
        }
    }

    /** The page of a hero Fragment; it binds its config once the Fragment's views exist. */
    static final class Page<F extends HeroHeaderFragment<C>, C extends HeroHeaderConfig> extends BaseFragment2 {
        /** The Fragment of the page being made (the base asks for it before the fields are set). */
        static HeroHeaderFragment<?> making;
        final F hero;
        final C config;

        Page(F hero, C config) {
            this.hero = hero;
            this.config = config;
        }

        @Override
        public ComponentInjector getInjector() {
            // Returns the static field rather than hero; every test here sets it to the same
            // Fragment that it passes to the constructor.
            return making;
        }

        @Override
        public void setFragment(Fragment fragment) {
            // Ignores the Fragment it is handed and binds the config to hero; in this file this is
            // the only call to bindConfig, so every assertion depends on it.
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
    }

    /**
     * Adapter with no rows: getItemCount is 0, so a call to onCreateViewHolder fails the test with
     * an AssertionError.
     */
    static final class Artist extends ArtistAdapter {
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

        @Override
        public boolean accept(int position) {
            return false;
        }

        @Nullable
        @Override
        public String getImpressionId(int position) {
            return null;
        }
    }

    /**
     * No-op search controller that all three configs and their button list adapters share.
     */
    private static final SearchController SEARCH = new SearchController() {
        @Override
        public void show() {
        }

        @Override
        public void open() {
        }
    };

    /**
     * No-op refresh listener that all three configs share.
     */
    private static final SwipeRefreshLayout.OnRefreshListener REFRESH = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
        }
    };

    /**
     * Makes a new no-op MediaListener on each call, so each config gets its own.
     */
    private static MediaListener layout() {
        return new MediaListener() {
            @Override
            public void init() {
            }
        };
    }

    @Test
    public void artistPageCollapsesItsToolbarAndFollowsTheHeaderOnlyWhileShown() {
        Artist adapter = new Artist();
        ArtistImageAdapter images = new ArtistImageAdapter(new RecyclerView.OnScrollListener() {
        });
        ArtistHeroConfig config = new ArtistHeroConfig(adapter, images, new ArtistOrchestrator(), layout(),
                new ButtonListAdapter(new ArrayList<MenuAction>(), SEARCH), REFRESH, SEARCH, new ArtistHeaderController());
        HeroPageFragment hero = new HeroPageFragment();
        // Both statics must be set before setup(), which creates Host and shows the page.
        Page.making = hero;
        Host.next = new Page<>(hero, config);
        Robolectric.buildActivity(Host.class).setup();

        assertSame(adapter, hero.recyclerView.getAdapter());
        assertFalse(adapter.ready);
        assertSame(hero.swipeRefresh, hero.pageRefresh);
        // The header controller gets the page's toolbar container and starts collapsed.
        DynamicPageToolBarContainer toolbar = (DynamicPageToolBarContainer) hero.getView().findViewById(R.id.toolbar_container);
        assertSame(toolbar, config.headerSpec.toolBarContainer);
        assertFalse(config.headerSpec.isExpanded());
        assertFalse(toolbar.isExpanded());
        // The header pictures are built from the page's views; the same views again change nothing.
        assertEquals(1, images.binders.size());
        HeaderSpec spec = images.binders.get(0);
        assertSame(hero.container, spec.container);
        // Passes the same container, header container and header as the first bind; the identity
        // check that follows shows that no new binder replaced the first one.
        hero.bindHeroHeader(hero.container, (com.deezer.android.ui.HeroHeaderContainer) hero.getView().findViewById(R.id.toolbar_layout), hero.header);
        assertSame(spec, images.binders.get(0));

        // While the header shows, the refresh indicator follows it; once hidden, it stays put.
        View headerContainer = hero.getView().findViewById(R.id.toolbar_layout);
        // Worked example: with the header moved up by 40, the next pre-draw pass gives a progress
        // start offset of -40; after showHeader emits false, the next pass gives 0 instead of
        // following the header.
        headerContainer.setTranslationY(-40);
        hero.getView().getViewTreeObserver().dispatchOnPreDraw();
        assertEquals(-40, hero.swipeRefresh.getProgressViewStartOffset());
        // showHeader is an emitter on the Fragment; the value takes effect on the pre-draw pass
        // dispatched next.
        hero.showHeader.emit(false);
        hero.getView().getViewTreeObserver().dispatchOnPreDraw();
        assertEquals(0, hero.swipeRefresh.getProgressViewStartOffset());
    }

    @Test
    public void playlistPageAddsItsHeaderBinderWithTheArtworkOptions() {
        Playlist playlist = new Playlist();
        playlist.id = "5002";
        playlist.setTitle("Morning Run");
        // Every callback is a no-op; the one that maps a track to a state always answers
        // STATE_NONE, and one argument is passed as null.
        ProfileAdapter adapter = new ProfileAdapter(playlist, track -> { }, action -> { }, (playable, checked) -> { },
                (playable, icon) -> { }, track -> PlaybackActions.STATE_NONE, (url, into) -> { }, null, ValueSubject.of(0),
                target -> { });
        ProfileImageAdapter images = new ProfileImageAdapter(new RecyclerView.OnScrollListener() {
        });
        AboutSpec about = new AboutSpec();
        // Unlike the artist config, this one takes an ArtworkSpec with its image options and the
        // AboutSpec whose identity is checked below.
        AlbumHeroConfig config = new AlbumHeroConfig(adapter, images, new ProfileOrchestrator(), layout(),
                new ButtonListAdapter(new ArrayList<MenuAction>(), SEARCH), REFRESH, SEARCH,
                new ArtworkSpec(new FanImageAdapter.OptionsSpec(true, R.drawable.artwork_placeholder)), about);
        FeedFragment hero = new FeedFragment();
        Page.making = hero;
        Host.next = new Page<HeroHeaderFragment<AlbumHeroConfig>, AlbumHeroConfig>(hero, config);
        Robolectric.buildActivity(Host.class).setup();

        assertSame(adapter, hero.recyclerView.getAdapter());
        // Binding adds exactly one binder to the config; it must hold the Fragment's container and
        // the very AboutSpec passed in.
        assertEquals(1, config.binders.size());
        HeroHeaderBinder binder = (HeroHeaderBinder) config.binders.get(0);
        assertSame(hero.container, binder.container);
        assertSame(about, binder.aboutSpec);
        // The orchestrator must hold the Fragment's own swipeRefresh view, compared by reference.
        assertTrue(config.orchestrator.swipeRefresh == hero.swipeRefresh);
    }

    @Test
    public void radioPageAddsAHeaderBinderOfItsViews() {
        HeaderItemsAdapter adapter = new HeaderItemsAdapter(action -> { }, track -> { }, (radio, favorite) -> { }, ValueSubject.of(0));
        ProfileHeroConfig config = new ProfileHeroConfig(adapter, new ProfileHeroImageAdapter(new RecyclerView.OnScrollListener() {
        }), new ProfileHeroOrchestrator(), layout(), new ButtonListAdapter(new ArrayList<MenuAction>(), SEARCH), REFRESH, SEARCH);
        // AmxSectionBinder is the Fragment of this page, in the place where the other tests use
        // HeroPageFragment and FeedFragment.
        AmxSectionBinder hero = new AmxSectionBinder();
        Page.making = hero;
        Host.next = new Page<HeroHeaderFragment<ProfileHeroConfig>, ProfileHeroConfig>(hero, config);
        Robolectric.buildActivity(Host.class).setup();

        assertSame(adapter, hero.recyclerView.getAdapter());
        assertEquals(1, config.binders.size());
        // The single binder is cast to HeaderBinder, and its container must be the Fragment's.
        assertSame(hero.container, ((HeaderBinder) config.binders.get(0)).container);
    }
}
