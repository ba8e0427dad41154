/*
 * Drives a single-section list for a radio detail page. setData stores the radio, the artist names
 * and the tracklist, and rebuild turns them into a header item, an optional artist-names item and
 * an overview item. The RecyclerView callbacks then map each row to a view type, create its holder
 * and bind it. Fixed rows sit around the items: row 0 always uses the same view type, and when
 * hasFooter is set one extra row is counted at the end. Error rows use the message given to
 * setError, or a generic message string when none was set.
 */
package unnamed;

import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.deezer.android.ui.recyclerview.widget.items.TrackWithCoverItemView;

import java.util.ArrayList;
import java.util.List;

public final class HeaderItemsAdapter extends SectionedAdapter<SectionItem> {

    /** 页面监听者、track 行为监听者、点击监听者、size */
    private final PageListener navigator;
    private final TrackActionHandler trackCallbacks;
    private final SwitchRowHolder.Listener clickListener;
    /**
     * Passed to the LoadingView and to the layouts built in onCreateViewHolder.
     */
    private final ValueProvider<Integer> sizeProvider;

    /** 是否有底部项目 */
    public boolean hasFooter;

    /** 艺人名字列表 */
    private List<String> artistNames;

    /** 头部实体 */
    public Radio header;

    /** 概述 */
    public Tracklist overview;

    /** The message of the error row, once the content could not be loaded. */
    @Nullable
    private CharSequence errorMessage;

    public HeaderItemsAdapter(@NonNull PageListener localPageModel,
                              @NonNull TrackActionHandler trackCallbacks,
                              @NonNull SwitchRowHolder.Listener clickListener,
                              ValueProvider<Integer> sizeProvider) {
        navigator = localPageModel;
        this.trackCallbacks = trackCallbacks;
        this.clickListener = clickListener;
        this.sizeProvider = sizeProvider;
    }

    @Override
    public final int getSectionCount() {
        return 1;
    }

    @Override
    public final int getRowCount() {
        // The footer is not one of the items from rebuild; it adds one row after the base count,
        // so with hasFooter true and 3 base rows the count is 4.
        return super.getRowCount() + (hasFooter ? 1 : 0);
    }

    @Override
    @IdRes
    public final int getLayoutId(int position) {
        // Row 0 ignores the item list and always gets the view type that onCreateViewHolder turns
        // into a LoadingView holder.
        if (position == 0) {
            return 2131755175;
        }
        // Checked only when hasFooter is set, so the last row becomes the footer type; with 4 rows
        // that is position 3.
        if (hasFooter && position == getRowCount() - 1) {
            return 2131755183;
        }
        return super.getLayoutId(position);
    }

    public final void setData(@NonNull Radio radio, @NonNull List<String> artistNames, @NonNull Tracklist overview) {
        /*保存当前广播表*/
        this.header = radio;
        this.artistNames = artistNames;

        // The old tracklist is released only when a different one arrives, so passing the same
        // instance again does not release the list that stays stored.
        if (this.overview != overview) {
            Releasables.release(this.overview);
        }
        this.overview = overview;

        // Each new data set starts without a footer, and rebuild at once replaces the items from
        // the fields just set.
        this.hasFooter = false;
        rebuild();
    }

    /**
     * The content could not be loaded: the list shows the error row with the message.
     */
    public final void setError(@NonNull CharSequence message) {
        // The message is stored before the state changes, so the error row reads the new text when
        // it binds.
        errorMessage = message;
        setState(STATE_ERROR);
    }

    @Override
    public final void bindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        switch (holder.getItemViewType()) {

            // Bound with a fixed drawable and the private-user message; rows of this type need no
            // item.
            case 2131755164:
                ((ErrorMessageViewHolder) holder).bind(2130838341, Strings.get("message.user.private"));
                break;

            // A null errorMessage falls back to the generic navigation-failed string.
            case 2131755167:
                ((NavigationErrorHolder) holder).bind(navigator,
                        errorMessage != null ? errorMessage : Strings.get("MS-global-navigationfailed"));
                break;

            // These rows are plain EmptyViewHolders with nothing to bind, so they skip bindItem.
            case 2131755175:
            case 2131755181:
            case 2131755183:
                break;

            // Every other view type is an item row, bound through the base class's bindItem.
            default:
                bindItem(holder, position, payloads);
        }

    }

    /**
     * Reads header, artistNames and overview as last set by setData, so each run shows their
     * current values.
     */
    public final void rebuild() {
        /*设置详情页面*/
        List items = new ArrayList<>();

        /*加一个标题*/
        items.add(new DetailHeaderItem(header));



        // The artist-names row appears only with five or more names; a null list or a list of four
        // leaves it out.
        if (artistNames != null && artistNames.size() >= 5) {
            items.add(new ArtistNamesItem(artistNames, Strings.get("title.artists")));
        }

        items.add(new OverviewItem(overview, Strings.get("mix.content.overview")).build());

        setItems(items);

        setState(1);
    }


    @Override
    public final BaseRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, @IdRes int viewType) {
        LayoutInflater from = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case 2131755164:
                return new ErrorMessageViewHolder(LayoutContext.create(from, sizeProvider, 2130968886));

            case 2131755167:
                return new NavigationErrorHolder(
                        LayoutContext.create(from, sizeProvider, 2130968894), navigator);

            case 2131755175:
                return new EmptyViewHolder(new LoadingView(from.getContext(), sizeProvider));

            case 2131755181:
                return new EmptyViewHolder(LayoutContext.create(from, sizeProvider, 2130968918));

            case 2131755183:
                return new EmptyViewHolder(from.inflate(2130968917, parent, false));

            case 2131755201:
                return new TextRowHolder((TextView) from.inflate(2130968943, parent, false));

            case 2131755230:
                return new SimpleRowHolder(from.inflate(2130969071, parent, false));

            case 2131755231:
                return new SwitchRowHolder(from.inflate(2130969074, parent, false), clickListener);

            case 2131755242:
                return new TrackWithCoverHolder(
                        (TrackWithCoverItemView) from.inflate(2130968844, parent, false), trackCallbacks);

        }

        return null;
    }

    @Override
    public final void onBindViewHolder(BaseRecyclerAdapter.ViewHolder holder, int position, List payloads) {
        // Casts to this adapter's ViewHolder and routes to bindViewHolder, so both binding entry
        // points share one switch.
        bindViewHolder((ViewHolder) holder, position, payloads);
    }
}
