/*
 * Shows a flat list of SettingItem rows. Each item's type picks a view type, onCreateViewHolder
 * builds the matching row holder with this adapter as click listener, and bindViewHolder hands the
 * item at that position to its holder. setItems swaps the list and switches the adapter between an
 * empty state and a content state. setErrorView sets the text of the error row, and onItemClick
 * runs the clicked item's action behind an online check.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

/** 单项 Adapter */
public final class ItemAdapter extends HeaderAdapter implements BaseViewHolder.Listener {

    /** 列表 */
    @NonNull
    private List<SettingItem> items = Collections.emptyList();

    /** 页面监听器 */
    @NonNull
    private PageListener navigator;

    /** The error row's text for the last failure; null for the general one. */
    private CharSequence errorView;

    public ItemAdapter(@NonNull PageListener localPageModel) {
        navigator = localPageModel;

    }

    /**
     * Inflates with attachToRoot false, so the parent's layout params apply while the RecyclerView
     * attaches the row itself.
     */
    private static View inflate(ViewGroup parent, int layoutId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    @Override
    public final int getRowCount() {
        return items.size();
    }

    /**
     * Several item types share a holder class but use separate view types so that each gets its
     * own layout; types 3 and 14 both become MixRowHolder. Type 2 and any unlisted type get the
     * same view type as type 1 and render as TrackRowHolder.
     */
    @Override
    @IdRes
    public final int getLayoutId(int position) {
        /* 按条目类型返回对应的 view type */
        switch (items.get(position).getType()) {
            case 0: return 2131755203;
            case 1: return 2131755206;
            case 3: return 2131755207;
            case 4: return 2131755213;
            case 5: return 2131755210;
            case 6: return 2131755211;
            case 7: return 2131755209;
            case 8: return 2131755215;
            case 9: return 2131755212;
            case 10: return 2131755205;
            case 11: return 2131755216;
            case 12: return 2131755214;
            case 13: return 2131755204;
            case 14: return 2131755208;
            case 15: return 2131755202;
            case 16: return 2131755178;
        }
        /* 其余类型使用默认的 view type */
        return 2131755206;

    }

    @Override
    public final BaseRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, @IdRes int viewType) {
        switch (viewType) {
            // The error, no-data and empty holders come from shared factories rather than from
            // items.
            case 2131755167: return HeaderAdapter.createErrorHolder(LayoutInflater.from(parent.getContext()), parent, navigator);
            case 2131755178: return NoDataHolderFactory.create(LayoutInflater.from(parent.getContext()), parent);
            case 2131755181: return HeaderAdapter.createEmptyHolder(LayoutInflater.from(parent.getContext()), parent);
            // Item rows get this adapter as their listener, so their clicks arrive in onItemClick.
            case 2131755202: return new AlbumRowHolder(inflate(parent, 2130969047), this);
            case 2131755203: return new ArtistRowHolder(inflate(parent, 2130969048), this);
            case 2131755204: return new EpisodeRowHolder(inflate(parent, 2130969049), this);
            case 2131755205: return new TrackNumberRowHolder(inflate(parent, 2130969050), this);
            case 2131755206: return new TrackRowHolder(inflate(parent, 2130969051), this);
            case 2131755207: return new MixRowHolder(inflate(parent, 2130969052), this);
            case 2131755208: return new MixRowHolder(inflate(parent, 2130969053), this);
            case 2131755209: return new PlaylistRowHolder(inflate(parent, 2130969054), this);
            case 2131755210: return new PodcastRowHolder(inflate(parent, 2130969055), this);
            case 2131755211: return new PodcastEpisodeRowHolder(inflate(parent, 2130969056), this);
            case 2131755212: return new SectionTitleHolder(inflate(parent, 2130969057), this);
            case 2131755213: return new ShortcutRowHolder(inflate(parent, 2130969058), this);
            case 2131755214: return new WebappRowHolder(inflate(parent, 2130969060), this);
            case 2131755215: return new WebappRowHolder(inflate(parent, 2130969061), this);
            case 2131755216: return new WebappRowHolder(inflate(parent, 2130969062), this);
        }
        return null;
    }

    @Override
    public final void bindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        // The no-data and empty holders have no case and stay as created; item rows read
        // items.get(position), so the position must lie within the current list.
        switch (holder.getItemViewType()) {
            // A null errorView shows the generic navigation-failed message instead.
            case 2131755167:
                ((NavigationErrorHolder) holder).bind(navigator, errorView != null ? errorView : Strings.get("MS-global-navigationfailed"));
                break;
            case 2131755202:
                ((AlbumRowHolder) holder).bind(items.get(position), payloads);
                break;
            case 2131755203:
                ((ArtistRowHolder) holder).bind(items.get(position), payloads);
                break;
            case 2131755204:
                ((EpisodeRowHolder) holder).bind(items.get(position), payloads);
                break;
            case 2131755205:
                ((TrackNumberRowHolder) holder).bind(items.get(position), payloads);
                break;
            case 2131755206:
                ((TrackRowHolder) holder).bind(items.get(position), payloads);
                break;
            // Both mix view types bind the same way; only their layouts differ.
            case 2131755207:
            case 2131755208:
                ((MixRowHolder) holder).bind(items.get(position), payloads);
                break;
            case 2131755209:
                ((PlaylistRowHolder) holder).bind(items.get(position), payloads);
                break;
            case 2131755210:
                ((PodcastRowHolder) holder).bind(items.get(position), payloads);
                break;
            case 2131755211:
                ((PodcastEpisodeRowHolder) holder).bind(items.get(position), payloads);
                break;
            case 2131755212:
                ((SectionTitleHolder) holder).bind(items.get(position), payloads);
                break;
            case 2131755213:
                ((ShortcutRowHolder) holder).bind(items.get(position), payloads);
                break;
            // The three webapp view types share one bind and differ only in layout.
            case 2131755214:
            case 2131755215:
            case 2131755216:
                ((WebappRowHolder) holder).bind(items.get(position), payloads);
                break;
        }
    }

    /**
     * 设置 item 列表
     *
     * @param items 将要设置的 item 列表
     */
    public final void setErrorView(CharSequence errorView) {
        // Only the next bind of the error row uses this text, since nothing here refreshes the
        // list; passing null returns to the generic message.
        this.errorView = errorView;
    }

    public final void setItems(@NonNull List<SettingItem> items) {
        // The list is stored as given, so later changes the caller makes to it show up in
        // getRowCount and in binding.
        this.items = items;
        // An empty list moves the adapter to state 16; any other list moves it to state 1.
        if (this.items.size() == 0) {
            setState(16);
        } else {
            setState(1);
        }
    }

    public final void onItemClick(int easyAdapter) {
        // The click position indexes the current items list; items without an action ignore the
        // click.
        SettingAction settingAction = this.items.get(easyAdapter).action;
        if (settingAction == null) {
            return;
        }
        // Needs the adapter to be attached, and the context is cast to Activity, so a non-Activity
        // context throws ClassCastException.
        Context context = recyclerView.getContext();
        OfflineDialogs.checkOnlineAndRun((Activity) context, settingAction);
    }

    @Override
    public final void onBindViewHolder(BaseRecyclerAdapter.ViewHolder holder, int position, List payloads) {
        // Casts to this adapter's ViewHolder so both binding entry points use the same switch.
        bindViewHolder((ViewHolder) holder, position, payloads);
    }


}
