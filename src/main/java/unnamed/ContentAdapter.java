/*
 * Builds and binds RecyclerView rows for a page of ContentItem entries. createItemHolder maps each
 * layout id to a holder: it inflates that id's layout and hands the holder the shared fragment,
 * click handler and event listener, plus one of the image transforms that the constructor creates
 * once. setItems first gives each GroupedItem a group index that cycles through the fallback
 * colours, and getPlaceholderDrawable later uses that index to pick a coloured placeholder.
 * bindViewHolder binds header rows with the placeholder text, leaves LoadingView and divider rows
 * alone, and sends every other row to bindCommon.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.DimenRes;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.deezer.android.ui.DynamicPageMatchView;
import com.deezer.android.ui.recyclerview.widget.DynamicListItemView;
import com.deezer.android.ui.recyclerview.widget.LargeNativeAdView;
import com.deezer.android.ui.recyclerview.widget.NativeAdView;
import com.deezer.android.ui.recyclerview.widget.dynamicpage.DynamicListItemWithPlayButtonView;

import deezer.android.app.DZMidlet;

import java.util.Collection;
import java.util.List;

public class ContentAdapter extends BaseItemAdapter<ContentItem> {
    @NonNull final ActionStore fragmentAdapter;
    @NonNull private final ActionListener clickHandler;
    @NonNull private final CharSequence placeholderText;
    @NonNull private final PageListener headerFactory;
    @NonNull private final Fragment fragment;
    @NonNull final CardLoader bitmapLoader;
    @NonNull private final IndexedTrackSource eventListener;
    @NonNull private final CarouselHolder.SectionCallback sectionCallback;
    /**
     * This is the same StateHolder instance that is handed to the LoadingView row built in
     * createItemHolder.
     */
    protected final StateHolder<Integer> positionState;
    /**
     * Two colour resource ids. The array's length sets both how many placeholder drawables exist
     * and the modulus used when group indices wrap around.
     */
    private static final int[] fallbackColors = {17170445, 17170443};
    private boolean hasFooter;
    /**
     * Read from a boolean resource. It decides whether the primary and secondary transforms reuse
     * the corner and circle transforms, and it is passed on to match-row holders.
     */
    final boolean useLargeLayout;
    @NonNull private final ImageTransform cornerTransform;
    @NonNull private final ImageTransform circleTransform;
    @NonNull private final ImageTransform smallCornerTransform;
    @NonNull private final ImageTransform smallCircleTransform;
    @NonNull private final AccentTransform accentTransform;
    @NonNull private final DimTransform dimmedTransform;
    @NonNull private final BitmapTransformation primaryTransform;
    @NonNull private final BitmapTransformation secondaryTransform;
    /**
     * Holds one ColorDrawable per fallback colour, in the same order, so a group index is used
     * directly as an index into this array.
     */
    private Drawable[] placeholderDrawables;

    public ContentAdapter(@NonNull ActionStore fragmentAdapter, @NonNull ActionListener clickHandler, @NonNull PageListener headerFactory, @NonNull Fragment fragment, @NonNull IndexedTrackSource eventListener, @NonNull CharSequence placeholder, @NonNull StateHolder<Integer> state, @NonNull ImageConfig imageConfig) {
        this.hasFooter = false;
        this.fragmentAdapter = fragmentAdapter;
        this.clickHandler = clickHandler;
        this.headerFactory = headerFactory;
        this.fragment = fragment;
        this.eventListener = eventListener;
        this.placeholderText = placeholder;
        this.positionState = state;
        this.bitmapLoader = new CardLoader(imageConfig);
        this.sectionCallback = null;
        // Resources and the context for the transforms and colours come from the application-wide
        // DZMidlet.instance, not from the fragment.
        DZMidlet application = DZMidlet.instance;
        Resources resources = application.getResources();
        this.useLargeLayout = resources.getBoolean(2131689475);
        // This pixel size is used only by the two small transforms below.
        int bitmapDimension = resources.getDimensionPixelSize(2131427850);
        // The boolean argument chooses which of the two variants is built; it is false for the
        // corner field and true for the circle field, and the same pattern holds for the sized
        // pair.
        this.cornerTransform = ImageTransforms.create(application, false);
        this.circleTransform = ImageTransforms.create(application, true);
        this.smallCornerTransform = ImageTransforms.create(application, bitmapDimension, false);
        this.smallCircleTransform = ImageTransforms.create(application, bitmapDimension, true);
        this.accentTransform = ImageTransforms.createAccent(application);
        this.dimmedTransform = ImageTransforms.createDimmed(application);
        // With the large layout, both radio transforms are the corner and circle instances already
        // built, so no extra transforms are created.
        this.primaryTransform = this.useLargeLayout ? this.cornerTransform : ImageTransforms.createPrimary(application);
        this.secondaryTransform = this.useLargeLayout ? this.circleTransform : ImageTransforms.createSecondary(application);
        this.placeholderDrawables = new Drawable[fallbackColors.length];
        // Builds one drawable per colour id; the colour is resolved once here rather than on each
        // bind.
        for (int idx = 0; idx < fallbackColors.length; idx++) {
            this.placeholderDrawables[idx] = new ColorDrawable(ContextCompat.getColor(DZMidlet.instance, fallbackColors[idx]));
        }
    }

    @NonNull
    private static BaseRecyclerAdapter.ViewHolder createSpacerHolder(ViewGroup vewGroup, LayoutInflater inflater, @DimenRes int dividerHeightRes) {
        View view = inflater.inflate(2130968937, vewGroup, false);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Mutates the inflated view's own layout params. A dimen id of 0 collapses the spacer to
        // zero height, while any positive id uses that dimension's pixel size.
        params.height = dividerHeightRes > 0 ? vewGroup.getContext().getResources().getDimensionPixelSize(dividerHeightRes) : 0;
        return new EmptyViewHolder(view);
    }

    private static View inflateView(ViewGroup parent, int viewRes) {
        // The parent is passed so its layout params type applies, and attachToRoot is false
        // because RecyclerView attaches rows itself.
        return LayoutInflater.from(parent.getContext()).inflate(viewRes, parent, false);
    }

    @Override
    @IdRes
    public int getItemLayoutId(int position) {
        // While hasFooter is set, position 0 always gets the LoadingView id, whatever item sits
        // there; otherwise the base mapping decides.
        if (position == 0 && hasFooter) {
            return 2131755175;
        } else {
            return super.getItemLayoutId(position);
        }
    }

    /**
     * Maps each layout id to its holder. Several ids share one holder class and differ only in the
     * layout, image transform or variant number passed in. Other ids take the row of the binder
     * registered for them; unknown ids return null.
     */
    public BaseRecyclerAdapter.ViewHolder createItemHolder(ViewGroup parent, int layout) {
        // This inflater is used only by the cases that pass it to factory methods or build views
        // directly.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (layout) {
        case 2131755018:
        case 2131755023:
        case 2131755025:
        case 2131755026:
            return new TrackHolder(this.fragment, inflateView(parent, 2130968719), this.clickHandler, this.eventListener, this.cornerTransform, 0, layout);
        case 2131755019:
            return new AlbumHolder(this.fragment, inflateView(parent, 2130968714), this.clickHandler, this.eventListener, this.cornerTransform, layout);
        case 2131755020:
            // Uses the same layout and variant 0 as the first track cases, but with the accent
            // transform instead of the corner transform.
            return new TrackHolder(this.fragment, inflateView(parent, 2130968719), this.clickHandler, this.eventListener, this.accentTransform, 0, layout);
        case 2131755022:
            return new PlaylistCardHolder(this.fragment, inflateView(parent, 2130968718), this.clickHandler, this.eventListener, this.cornerTransform);
        case 2131755024:
        case 2131755027:
            return new TrackHolder(this.fragment, inflateView(parent, 2130968746), this.clickHandler, this.eventListener, this.cornerTransform, 1, layout);
        case 2131755028:
            // Same track layout again, this time with the dimmed transform.
            return new TrackHolder(this.fragment, inflateView(parent, 2130968719), this.clickHandler, this.eventListener, this.dimmedTransform, 0, layout);
        case 2131755029:
            return new ArtistHolder(this.fragment, inflateView(parent, 2130968747), this.clickHandler, this.eventListener, this.cornerTransform);
        case 2131755030:
        case 2131755033:
        case 2131755036:
            return new PlayableCardHolder(this.fragment, inflateView(parent, 2130968633), this.clickHandler, this.eventListener, this.cornerTransform, 0, layout);
        case 2131755031:
            return new PlayableCardHolder(this.fragment, inflateView(parent, 2130968633), this.clickHandler, this.eventListener, this.accentTransform, 0, layout);
        case 2131755032:
        case 2131755035:
            return new SimpleCardHolder(this.fragment, inflateView(parent, 2130968715), this.clickHandler, this.eventListener, 0);
        case 2131755034:
        case 2131755038:
            return new PlayableCardHolder(this.fragment, inflateView(parent, 2130968637), this.clickHandler, this.eventListener, this.cornerTransform, 1, layout);
        case 2131755037:
            return new PlayableCardHolder(this.fragment, inflateView(parent, 2130968636), this.clickHandler, this.eventListener, this.cornerTransform, 0, layout);
        case 2131755039:
            return new PlayableCardHolder(this.fragment, inflateView(parent, 2130968633), this.clickHandler, this.eventListener, this.dimmedTransform, 0, layout);
        case 2131755040:
            return new PlayableCardHolder(this.fragment, inflateView(parent, 2130968635), this.clickHandler, this.eventListener, this.cornerTransform, 2, layout);
        case 2131755041:
            return new ShowHolder(this.fragment, inflateView(parent, 2130968638), this.clickHandler, this.eventListener, this.cornerTransform);
        case 2131755149:
            return new ChannelViewHolder(this.fragment, inflateView(parent, 2130968722), this.clickHandler, this.eventListener, this.cornerTransform);
        case 2131755150:
            return new LargeNativeAdHolder(this.fragment, (LargeNativeAdView) inflateView(parent, 2130968723), this.clickHandler, this.eventListener);
        case 2131755151:
            // The two DynamicListItemHolder cases share a layout. This one takes the small
            // transforms built from bitmapDimension and a different drawable id than the full-size
            // case below.
            return new DynamicListItemHolder(this.fragment, (DynamicListItemView) inflateView(parent, 2130968724), this.clickHandler, this.eventListener, this.smallCornerTransform, this.smallCircleTransform, 2130838143);
        case 2131755152:
            return new DynamicListItemHolder(this.fragment, (DynamicListItemView) inflateView(parent, 2130968724), this.clickHandler, this.eventListener, this.cornerTransform, this.circleTransform, 2130838141);
        case 2131755153:
            return new NativeAdHolder(this.fragment, (NativeAdView) inflateView(parent, 2130968726), this.clickHandler, this.eventListener);
        case 2131755154:
            return new LinkItemHolder(inflateView(parent, 2130968956), this.clickHandler);
        case 2131755155:
            return new LinkItemHolder(inflateView(parent, 2130968729), this.clickHandler);
        case 2131755156:
            return new LinkItemHolder(inflateView(parent, 2130968957), this.clickHandler);
        case 2131755157:
        case 2131755158:
        case 2131755159:
        case 2131755160:
            return new DynamicPageMatchHolder(this.fragment, (DynamicPageMatchView) inflateView(parent, 2130968735), this.clickHandler, this.eventListener, this.useLargeLayout, layout);
        case 2131755161:
            return new StaticItemHolder(inflateView(parent, 2130968743));
        case 2131755164:
        case 2131755167:
            // Both header ids go through createHeaderHolder. bindViewHolder casts these same two
            // ids to HeaderHolder, so the holder built here must be one.
            return createHeaderHolder(inflater, parent, this.headerFactory);
        case 2131755173:
            return new RadioHolder(this.fragment, inflateView(parent, 2130968742), this.clickHandler, this.eventListener, this.primaryTransform, this.secondaryTransform);
        case 2131755175:
            // This view is built in code rather than inflated, and it shares positionState.
            // bindViewHolder binds nothing for this id.
            return new EmptyViewHolder(new LoadingView(inflater.getContext(), this.positionState));
        case 2131755177:
            return new HeroHolder(this.fragment, inflateView(parent, 2130968721), this.clickHandler, this.eventListener, true, false);
        case 2131755181:
            // bindViewHolder also skips binding for this divider id.
            return createDividerHolder(inflater, parent);
        case 2131755188:
            return new PlayButtonHolder(this.fragment, (DynamicListItemWithPlayButtonView) inflateView(parent, 2130968734), this.clickHandler, this.eventListener, this.cornerTransform);
        case 2131755199:
            return new BannerHolder(inflater.inflate(2130968958, parent, false), this.clickHandler);
        case 2131755220:
            // Passing 0 as the dimen id yields a zero-height spacer; the next three ids each get
            // their own dimension.
            return createSpacerHolder(parent, inflater, 0);
        case 2131755221:
            return createSpacerHolder(parent, inflater, 2131427414);
        case 2131755222:
            return createSpacerHolder(parent, inflater, 2131427522);
        case 2131755223:
            return createSpacerHolder(parent, inflater, 2131427550);
        case 2131755251:
            return new RadioHolder(this.fragment, inflateView(parent, 2130968745), this.clickHandler, this.eventListener, this.primaryTransform, this.secondaryTransform);
        case 2131755252:
            return ExternalBannerHolder.create(inflater, parent, this.fragment, this.clickHandler, this.eventListener);
        case 2131755253:
            return CarouselHolder.create(inflater, parent, this.fragment, this.clickHandler, this.eventListener, this.sectionCallback);
        case 2131755254:
            return ExternalBannerHolder.create(inflater, parent, this.fragment, this.clickHandler, this.eventListener, this.sectionCallback);
        default:
            // Any id not listed here is resolved through the delegate lookup.
            return createDelegateHolder(parent, layout);
        }
    }

    /**
     * Walks the items in order and starts a new group each time groupKey differs from the previous
     * key. The counter advances only from the second group onward and wraps at
     * fallbackColors.length. For example, with two colours, keys A, A, B, C, C get indices 0, 0,
     * 1, 0, 0. Every item must be a GroupedItem, or the cast throws ClassCastException.
     */
    protected void assignSectionIndices(@NonNull Collection<ContentItem> list) {
        int counter = 0;
        boolean first = false;
        String lastSection = null;
        for (ContentItem item : list) {
            GroupedItem grouped = (GroupedItem) item;
            String currentSection = grouped.content.groupKey;
            if (!StringUtils.equals(lastSection, currentSection, false)) {
                if (first) {
                    counter = (counter + 1) % fallbackColors.length;
                }
                first = true;
                lastSection = currentSection;
            }
            grouped.groupIndex = counter;
        }
    }

    @Override
    public final void setItems(@NonNull List<ContentItem> items) {
        // Indices are assigned before the base adapter receives the list, so they are already in
        // place when its rows are bound.
        assignSectionIndices(items);
        super.setItems(items);
    }

    @Override
    public void bindViewHolder(BaseRecyclerAdapter.ViewHolder holder, int position, List<Object> list) {
        switch (holder.getItemViewType()) {
        case 2131755164:
        case 2131755167:
            ((HeaderHolder) holder).bind(this.fragment, this.placeholderText);
            break;
        case 2131755175:
        case 2131755181:
            break;
        default:
            // Every other row type is bound by bindCommon, which receives the position and the
            // payloads.
            bindCommon(holder, position, list);
        }
    }

    public int getFooterCount() {
        return this.hasFooter ? 1 : 0;
    }

    @Override
    @Nullable
    protected final Drawable getPlaceholderDrawable(ContentItem item, int position) {
        // With no context, for example once the fragment is detached, no placeholder is returned.
        if (this.fragment.getContext() == null) {
            return null;
        } else if (item instanceof GroupedItem) {
            int groupIndex = ((GroupedItem) item).groupIndex;
            // Indices from assignSectionIndices lie between 0 and fallbackColors.length - 1, which
            // matches the array size. A negative index falls back to the base placeholder.
            if (groupIndex >= 0) {
                return this.placeholderDrawables[groupIndex];
            }
        }
        return super.getPlaceholderDrawable(item, position);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerAdapter.ViewHolder viewHolder, int i, List list) {
        // The raw list from RecyclerView is forwarded so that the view-type switch in
        // bindViewHolder applies.
        bindViewHolder((BaseRecyclerAdapter.ViewHolder) viewHolder, i, list);
    }

    public BaseRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createItemHolder(viewGroup, i);
    }
}
