package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import java.util.List;

/**
 * Base of the content pages with a hero header over their list (a user's profile). The page's
 * Fragment is made with the page (createPagerAdapter); the page's content (its adapter, header and
 * state) is made once the Fragment's views exist (initContent), then handed to the Fragment
 * (attachFragment). The page loads while it is started (onContentStart, onContentResume,
 * onContentStop); what it plays goes through the content loader. The rows of its list, its header's
 * menu and its error row's retry come to the page; the follow and unfollow actions of its menu
 * change whether the user follows the profile that the action names.
 */
public abstract class ContentFragment extends BaseFragment2 implements BaseViewHolder.Listener, PageListener,
        SearchController, SuggestionSource {
    /** What the page was opened with. */
    @NonNull
    protected final ContentParams params;
    /** The content of the page, as the player and the statistics know it. */
    @NonNull
    final TrackItem contentKey;
    /** Loads what the page plays into the player, and opens what it opens. */
    protected ContentLoader loader;
    /** Lays out the page's header. */
    protected MediaListener listener;
    @Nullable
    private DiComponent component;
    private boolean contentMade;

    protected ContentFragment(@NonNull ContentParams params, @NonNull TrackItem contentKey) {
        this.params = params;
        this.contentKey = contentKey;
    }

    /** The page's Fragment, made with the page. */
    protected abstract ComponentInjector createPagerAdapter();

    /** Hands the page's content to its Fragment. */
    protected abstract void attachFragment(Fragment fragment);

    public abstract Fragment getPagerFragment();

    /** The content of the page, as the player knows it (see {@link #contentKey}). */
    abstract TrackItem getContentKey();

    /** Plays the page's content. */
    public abstract void onPlay();

    /** The page's own actions of its header's menu. */
    protected abstract void addMenuItems(List<MenuActions.MenuAction> menuActions);

    /** A row of the page's list with this id was tapped (or an entry of its header's menu). */
    public abstract void onMenuItemClick(int id);

    @Override
    public final ComponentInjector getInjector() {
        return createPagerAdapter();
    }

    @Override
    public final Fragment getFragment() {
        return getPagerFragment();
    }

    @Override
    public final void setFragment(Fragment fragment) {
        if (!contentMade) {
            contentMade = true;
            initContent();
        }
        attachFragment(fragment);
    }

    /**
     * Makes the page's content; the page's activity is there. The loader and the header's layout
     * come first.
     */
    @CallSuper
    protected void initContent() {
        loader = loaderOf(activity);
        listener = new MediaListener() {
            @Override
            public void init() {
            }
        };
    }

    @CallSuper
    protected void onContentStart() {
    }

    @CallSuper
    protected void onContentResume() {
    }

    @CallSuper
    protected void onContentStop() {
    }

    /** The page's Fragment lets go of its views. */
    public void onDestroyView() {
    }

    @Override
    public void onStart() {
        super.onStart();
        if (loader != null) {
            loader.start();
        }
        onContentStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        onContentResume();
    }

    @Override
    public void onStop() {
        onContentStop();
        if (loader != null) {
            loader.stop();
        }
        super.onStop();
    }

    /** The page's Fragment is destroyed (see {@link BaseFragment#onDestroy()}). */
    @Override
    public void refresh() {
        onDestroyView();
    }

    @Override
    public void refreshData() {
    }

    /** A tap on a row of the page's list: its entry's id. */
    @Override
    public final void onItemClick(int id) {
        onMenuItemClick(id);
    }

    /** The error row's button: the page loads again. */
    @Override
    public void perform(int action) {
        onContentResume();
    }

    /** A suggestion card of the page: the player plays its mix. */
    @Override
    public void play(@NonNull TrackItem mix) {
        PlayRequest request = PlayRequestFactory.create(mix.id, PlayScope.DEFAULT, getScreenName(), false, false);
        if (request != null) {
            PlayerManager.getInstance().play(request);
        }
    }

    @Override
    public void show() {
    }

    @Override
    public void open() {
    }

    /**
     * A link may name a sub-page of the page's profile (its playlists, its downloads...): the
     * sub-page opens over the page.
     */
    @Override
    public boolean handleIntent(@NonNull Intent intent) {
        String subPage = intent.getStringExtra("sub_page");
        if (!TextUtils.isEmpty(subPage)) {
            UrlHandler.Factory.createHandler(getContext())
                    .setDeepLink(new ProfileDeepLink.Builder(contentKey.id).setSubPage(subPage).build()).execute();
        }
        return true;
    }

    @Override
    public boolean handleBackPressed() {
        return false;
    }

    @Override
    public final void setListeners(List<MenuActions.MenuAction> menuActions) {
        addMenuItems(menuActions);
    }

    /** Follow (57) and unfollow (58) of the profile that the action names. */
    @Override
    public void setListener(ToolbarHost callBack, MenuActions.MenuAction action) {
        if (action.actionId == 57 || action.actionId == 58) {
            Injector.get().profileRepository.setFollowed((String) action.value, action.actionId == 57);
        }
    }

    /** The page's name in the logs: its content's kind and id. */
    public String getScreenName() {
        return contentKey.type + "/" + contentKey.id;
    }

    @Nullable
    @Override
    public PageHeader getToolbar() {
        return null;
    }

    @Nullable
    @Override
    public String getTitle() {
        return null;
    }

    /** The app's context, the page's activity once it has one. */
    @NonNull
    protected final Context getContext() {
        return activity != null ? activity : getContext2();
    }

    /** The objects the page works with. */
    @NonNull
    protected final DiComponent getComponent() {
        if (component == null) {
            component = componentOf(getContext());
        }
        return component;
    }

    /**
     * The content loader of a page shown on the activity: what it opens runs once the screen's
     * connection checks let it ({@link OfflineDialogs}), and it plays as the signed-in user's offer
     * allows (an offer not known yet allows what anyone may do).
     */
    @NonNull
    public static ContentLoader loaderOf(@NonNull final Activity activity) {
        UserData data = AppComponents.getPreferences(activity).getDataStore().userData;
        return new ContentLoader(new GenreRepository(), new ContentLoader.ActionDispatcher() {
            @Override
            public void dispatch(GuardedAction action) {
                OfflineDialogs.checkOnlineAndRun(activity, action);
            }
        }, componentOf(activity), data == null || data.settings == null ? new UserSettings() : data.settings, activity);
    }

    /** The objects that a page works with, made from the app's preferences. */
    @NonNull
    public static DiComponent componentOf(@NonNull Context context) {
        return DiComponentBuilder.builder().preferences(AppComponents.get(context))
                .moduleOne(new ModuleOne()).moduleTwo(new ModuleTwo()).moduleThree(new ModuleThree())
                .moduleFour(new ModuleFour()).build();
    }

    /** The signed-in user's data; its changes stream says when it changed. */
    @NonNull
    protected final DataStore getTrackEventStore() {
        return getStore();
    }
}
