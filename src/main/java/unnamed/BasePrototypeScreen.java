package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Base of the prototype screens (the debug screens that {@link PrototypesScreen} opens): a page
 * that shows one list, an adapter in a {@link SimpleListFragment}, under a title, with no menu,
 * refresh or back handling of its own. A screen makes its adapter itself, or is handed one that
 * shows the catalog's items ({@link #loadContents}, {@link #loadFavoriteTracks}).
 */
public class BasePrototypeScreen extends BaseFragment2 {
    @Nullable
    private final CharSequence title;
    @Nullable
    private final RecyclerView.Adapter rows;
    private SimpleListFragment list;

    protected BasePrototypeScreen() {
        this(null, null);
    }

    public BasePrototypeScreen(@Nullable CharSequence title, @Nullable RecyclerView.Adapter rows) {
        this.title = title;
        this.rows = rows;
    }

    @Override
    public ComponentInjector getInjector() {
        list = new SimpleListFragment();
        return list;
    }

    @Override
    public Fragment getFragment() {
        return list;
    }

    @Override
    public void setFragment(Fragment fragment) {
        list.setConfig(new BaseConfig(rows));
    }

    @Override
    public void refreshData() {
    }

    @Override
    public void refresh() {
    }

    @Override
    public void setActive(boolean visible) {
    }

    @Override
    public boolean handleBackPressed() {
        return false;
    }

    @Nullable
    @Override
    public PageHeader getToolbar() {
        return title == null ? null : new TitleSubtitleItem(title);
    }

    @Nullable
    @Override
    public String getTitle() {
        return null;
    }

    /** Rows of one binder: every item shows in the row that the binder makes. */
    @NonNull
    public static BaseItemAdapter<Object> rows(@NonNull ItemBinder binder) {
        BaseItemAdapter<Object> rows = new BaseItemAdapter<Object>() {
            @Override
            protected int getItemViewType(@NonNull Object item) {
                return R.id.list_row_item;
            }
        };
        rows.registerDelegate(R.id.list_row_item, binder);
        return rows;
    }

    /**
     * Hands over the catalog's items that the home page lists (page.get): its albums, playlists,
     * artists and shows, in the page's order, each once. Nothing comes when the page can't be had.
     */
    public static void loadContents(@NonNull final Callback2<List<Object>> callback) {
        ServerCall.read("page.get", "page", HomePage.PAGE).subscribe(new Callback2<JSONObject>() {
            @Override
            public void accept(JSONObject results) {
                List<Object> contents = new ArrayList<>();
                Set<String> seen = new HashSet<>();
                for (ContentItem row : HomePage.sections(results.optJSONArray("data"))) {
                    GroupedItem section = (GroupedItem) row;
                    for (GroupedItem item : section.children.isEmpty() ? Collections.singletonList(section) : section.children) {
                        if (item.getData() != null && seen.add(item.getKind() + ":" + item.getTitle())) {
                            contents.add(item.getData());
                        }
                    }
                }
                callback.accept(contents);
            }
        }, new Callback2<Throwable>() {
        });
    }

    /**
     * Shows the signed-in user's favourite tracks (user.getTracks) in the rows; they stay empty
     * when the tracks can't be had.
     */
    public static void loadFavoriteTracks(@NonNull Context context, @NonNull final BaseItemAdapter<Object> rows) {
        ContentFragment.componentOf(context).userDataApi().getTracks(AppConfig.getUserId()).a(fnf.a())
                .a(new fnt<JSONObject>() {
                    @Override
                    public void a(JSONObject results) {
                        rows.setItems(new ArrayList<Object>(ServerTracks.read(results, "data")));
                    }
                }, new fnt<Throwable>() {
                    @Override
                    public void a(Throwable error) {
                    }
                });
    }
}
