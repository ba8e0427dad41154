/*
 * Binds one content-page section. bind sets the title, hands the item's children to this holder's
 * own Cards adapter and then tells the optional section callback. Cards feeds those children to a
 * sideways-scrolling list, one SimpleCardHolder per child. Items that are not GroupedItem get no
 * cards.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

/**
 * A section of a content page whose cards scroll sideways: its title, then its cards (the item's
 * children), each of which opens on a tap. With a section callback, the callback hears each
 * section shown.
 */
public final class CarouselHolder extends BaseItemAdapter.ItemHolder<ContentItem> {

    /**
     * Hears which sections of a page the user is shown.
     */
    public interface SectionCallback {
        /**
         * Called from every bind, so a recycled holder that shows the same section again reports
         * it again.
         */
        void onSectionShown(@NonNull ContentItem section);
    }

    @NonNull
    private final TextView title;
    @NonNull
    private final Cards cards;
    @Nullable
    private final SectionCallback sectionCallback;

    private CarouselHolder(@NonNull View itemView, @NonNull Cards cards, @Nullable SectionCallback sectionCallback) {
        super(itemView);
        this.title = (TextView) itemView.findViewById(R.id.item_title);
        this.cards = cards;
        this.sectionCallback = sectionCallback;
        // The list, its layout manager and its adapter are set up once per holder and reused by
        // every later bind; only the data changes, through Cards.show.
        RecyclerView list = (RecyclerView) itemView.findViewById(R.id.carousel_cards);
        list.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(cards);
    }

    @NonNull
    public static CarouselHolder create(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, @NonNull Fragment fragment,
                                        @NonNull ActionListener clickHandler, @NonNull IndexedTrackSource playing,
                                        @Nullable SectionCallback sectionCallback) {
        // Each holder gets a new Cards adapter, so two carousels on a page never share card data.
        return new CarouselHolder(inflater.inflate(R.layout.card_carousel, parent, false), new Cards(fragment, clickHandler, playing), sectionCallback);
    }

    @Override
    public void bind(@NonNull ContentItem item, @Nullable Drawable placeholder, @NonNull List<Object> payloads) {
        this.boundItem = item;
        title.setText(item.getTitle());
        // A non-grouped item gets an empty list rather than being skipped, so a recycled holder
        // drops the previous section's cards. For example, a holder that showed 5 cards then shows
        // 0.
        cards.show(item instanceof GroupedItem ? ((GroupedItem) item).children : Collections.<GroupedItem>emptyList(), placeholder);
        if (sectionCallback != null) {
            sectionCallback.onSectionShown(item);
        }
    }

    /**
     * The cards of the carousel.
     */
    static final class Cards extends RecyclerView.Adapter<SimpleCardHolder> {
        @NonNull
        private final Fragment fragment;
        @NonNull
        private final ActionListener clickHandler;
        @NonNull
        private final IndexedTrackSource playing;
        /**
         * Empty until the first show, so the list reports 0 cards before any bind.
         */
        @NonNull
        private List<GroupedItem> items = Collections.emptyList();
        @Nullable
        private Drawable placeholder;

        Cards(@NonNull Fragment fragment, @NonNull ActionListener clickHandler, @NonNull IndexedTrackSource playing) {
            this.fragment = fragment;
            this.clickHandler = clickHandler;
            this.playing = playing;
        }

        void show(@NonNull List<GroupedItem> items, @Nullable Drawable placeholder) {
            // The list is kept as passed; the adapter reads it again on each later bind and count.
            this.items = items;
            this.placeholder = placeholder;
            // The whole list is replaced, so every card is redrawn rather than animated one by
            // one.
            notifyDataSetChanged();
        }

        @Override
        public SimpleCardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // viewType is not used: every card uses the same layout.
            View card = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_simple, parent, false);
            return new SimpleCardHolder(fragment, card, clickHandler, playing, 0);
        }

        @Override
        public void onBindViewHolder(SimpleCardHolder holder, int position) {
            // Payloads are always empty, so each card gets a full bind with the section's
            // placeholder.
            holder.bind(items.get(position), placeholder, Collections.emptyList());
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
