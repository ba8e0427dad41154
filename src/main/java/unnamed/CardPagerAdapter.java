package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of the player's pager, one per item of the queue, each with the item's cover; the
 * listener shows the cover of the item that plays behind the player (see showItem).
 */
public final class CardPagerAdapter extends PagerAdapter {
    /** The player's view: it shows an item's cover and hears of each page put in the pager. */
    public interface ItemEventListener {
        void onItemAttached(View view);

        void showItem(PlayerItem item, int width, int height);
    }

    /** Hears a tap on the page of an item. */
    public interface ItemActionListener {
        ItemActionListener NONE = new ItemActionListener() {
            @Override
            public void onItemAction(int position) {
            }
        };

        void onItemAction(int position);
    }

    /** Hears that the item now in front of the pager changed. */
    public interface UpdateListener {
        UpdateListener NONE = new UpdateListener() {
            @Override
            public void onUpdate(int position) {
            }
        };

        void onUpdate(int position);
    }

    /** A callback for cards that tells nothing. */
    public static final CardViewHolder.Callback EMPTY_CALLBACK = new CardViewHolder.Callback() {
    };

    private final Context context;
    @NonNull
    private final ItemEventListener listener;
    public List<PlayerItem> items = new ArrayList<>();
    public ItemActionListener itemCallback = ItemActionListener.NONE;
    public UpdateListener refreshCallback = UpdateListener.NONE;
    private final SparseArray<View> pages = new SparseArray<>();
    private int currentPosition = -1;
    private int selected = -1;

    public CardPagerAdapter(Context context, @NonNull ItemEventListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        View page = LayoutInflater.from(context).inflate(R.layout.player_card, container, false);
        ImageView cover = (ImageView) page.findViewById(R.id.page_cover);
        Glide.with(context).from(Track2.class).load((Track2) items.get(position).track).placeholder(R.drawable.track_cover_placeholder).into(cover);
        page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemCallback.onItemAction(position);
            }
        });
        container.addView(page);
        pages.put(position, page);
        listener.onItemAttached(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
        pages.remove(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    /** The item at the position is the one that plays: its cover shows behind the pager. */
    public final void setCurrentPosition(int position) {
        if (position == currentPosition || position < 0 || position >= items.size()) {
            return;
        }
        currentPosition = position;
        View page = pages.get(position);
        listener.showItem(items.get(position), page == null ? 0 : page.getWidth(), page == null ? 0 : page.getHeight());
        refreshCallback.onUpdate(position);
    }

    public final void setSelected(int position, boolean instant) {
        selected = position;
    }

    /** The card holder of the page at the position; these pages are plain views and have none. */
    public final Object getHolder(int position) {
        View page = pages.get(position);
        return page == null ? null : page.getTag(R.id.holder_tag);
    }

    @NonNull
    public final CardViewHolder.Callback getHolderCallback() {
        return EMPTY_CALLBACK;
    }
}
