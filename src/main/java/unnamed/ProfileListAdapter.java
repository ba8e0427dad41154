/*
 * Lists account profiles, adding extra rows chosen by layoutMode. Mode 0 adds an add-profile row
 * after the profiles, mode 3 adds an offer-error row, and mode 1 adds that offer-error row
 * followed by one row per available offer; any other mode shows profiles only. getItemLayoutId and
 * countItems must agree on these rows, bindViewHolder fills each row kind, and onCreateViewHolder
 * builds the matching holder. Profile rows show the avatar, name and type and mark the current
 * user's profile; while selectionEnabled is on, other non-master profiles show a lock and taps are
 * not passed to clickListener.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.deezer.android.ui.recyclerview.widget.LinkView;
import com.deezer.core.data.model.offer.AvailableOffer;

import java.util.List;

public final class ProfileListAdapter extends BaseListAdapter implements BaseViewHolder.Listener {
    @NonNull
    public final ProfileClickListener clickListener;
    @NonNull
    private final OfferPresenter offerPresenter;
    /**
     * When this is null, countItems reports no rows at all.
     */
    @Nullable
    public List<Profile> profiles;
    /**
     * Starts null. It is read only by the offer-error and offer rows.
     */
    @Nullable
    private List<AvailableOffer> offers;
    /**
     * Only modes 0, 1 and 3 add rows beyond the profiles.
     */
    public int layoutMode = 0;
    public boolean selectionEnabled;

    public final void setSelectionEnabled(boolean selectionEnabled) {
        this.selectionEnabled = selectionEnabled;
        // Every row is redrawn, because the lock indicator and click handling both depend on this
        // flag.
        notifyDataSetChanged();
    }

    public final void setProfiles(@Nullable List<Profile> profiles, @Nullable List<AvailableOffer> availableOffers) {
        this.profiles = profiles;
        this.offers = availableOffers;
        // Sends one state code for a null list, another for a non-empty list and a third for an
        // empty list; the lists are stored before the state is sent.
        if (this.profiles == null) {
            notifyItemChangedState(4);
        } else if (this.profiles.size() != 0) {
            notifyItemChangedState(1);
        } else {
            notifyItemChangedState(16);
        }
    }

    public ProfileListAdapter(@NonNull List<Profile> profiles, @NonNull ProfileClickListener clickListener2, @NonNull OfferPresenter offerPresenter, @NonNull int mode) {
        this.profiles = profiles;
        this.clickListener = clickListener2;
        this.offerPresenter = offerPresenter;
        this.selectionEnabled = false;
        this.layoutMode = mode;
    }

    public static void doNothing() {
    }

    public static int identity(int a) {
        return a + 0;
    }

    @IdRes
    public final int getItemLayoutId(int position) {
        // The profiles always fill positions 0 to size - 1. For example, in mode 1 with 3 profiles
        // and 2 offers, position 3 is the offer-error row and positions 4 and 5 are offer rows.
        switch (this.layoutMode) {
        case 0:
            if (position == this.profiles.size()) {
                return 2131755193;
            }
            break;
        case 1:
            if (position == this.profiles.size()) {
                return 2131755194;
            }
            if (position >= this.profiles.size() + 1) {
                return 2131755195;
            }
            break;
        case 3:
            if (position == this.profiles.size()) {
                return 2131755194;
            }
            break;
        default:
            break;
        }
        // Any position not matched above, including every profile position, is a profile row.
        return 2131755224;
    }

    private static View inflateLayout(ViewGroup parent, int layout) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
    }

    @Override
    public final void bindViewHolder(BaseRecyclerAdapter.ViewHolder holder, int position, List<Object> list) {
        switch (holder.getItemViewType()) {
        case 2131755164:
        case 2131755167:
            ((ErrorMessageViewHolder) holder).bind(2130838101, Strings.get("profile.list.access.error"));
            break;
        case 2131755193:
            AddProfileHolder addProfileHolder = (AddProfileHolder) holder;
            addProfileHolder.label.setText(Strings.get("action.profile.add"));
            break;
        case 2131755194:
            OfferErrorHolder offerErrorHolder = (OfferErrorHolder) holder;
            CharSequence label = Strings.get("profile.error.offer.resubscribe.noparam");
            CharSequence fallbackLabel = Strings.get("profile.error.offer.unavailable.noparam");
            // The offers list must be non-null when this row binds. An empty list switches to the
            // unavailable label; otherwise the resubscribe label is shown.
            if (this.offers.isEmpty()) {
                label = fallbackLabel;
            }
            offerErrorHolder.label.setText(label);
            break;
        case 2131755195:
            int profileCount = this.profiles.size();
            OfferHolder offerHolder = (OfferHolder) holder;
            // Skips the profile rows and the one offer-error row: with 3 profiles, position 4 maps
            // to offer 0.
            AvailableOffer offer = this.offers.get((position - profileCount) - 1);
            offerHolder.offer = offer;
            offerHolder.linkView.bind(offer.getCtaLabel(), 17, 0);
            break;
        case 2131755224:
            ProfileHolder profileHolder = (ProfileHolder) holder;
            // Profile rows come first, so the position indexes profiles directly.
            Profile profile = this.profiles.get(position + 0);
            Context context = profileHolder.root.getContext();
            // Loads the avatar URL built from profile.picture, with a square size taken from one
            // dimension resource. It applies the holder's transform, shows a placeholder while
            // loading and an error drawable if the load fails.
            Glide.with(context).load(ImageUrlBuilder.getInstance().build(profile.picture, 2, context.getResources().getDimensionPixelSize(2131427549), context.getResources().getDimensionPixelSize(2131427549))).transform(new BitmapTransformation[]{profileHolder.transform}).placeholder(2130838143).error(2130838151).into(profileHolder.avatar);
            profileHolder.name.setText(profile.name);
            TextView view = profileHolder.type;
            // A profile that is both master and kid is labelled as master.
            CharSequence value = profile.master ? Strings.get("account.master") : profile.kid ? Strings.get("profile.type.kid") : Strings.get("profile.type.general");
            view.setText(value);
            boolean isCurrent;
            boolean isLock;
            // The signed-in profile is marked as selected and is never locked.
            if (profile.id.equals(AppConfig.getUserId())) {
                isCurrent = true;
                isLock = false;
            } else {
                isCurrent = false;
                // The flag is read through the holder's adapter reference. Only non-master
                // profiles lock while selection is enabled.
                isLock = profileHolder.adapter.selectionEnabled && !profile.master;
            }
            if (isCurrent) {
                profileHolder.selectedIndicator.setVisibility(View.VISIBLE);
                profileHolder.lockIndicator.setVisibility(View.GONE);
            } else if (isLock) {
                profileHolder.selectedIndicator.setVisibility(View.GONE);
                profileHolder.lockIndicator.setVisibility(View.VISIBLE);
            } else {
                profileHolder.selectedIndicator.setVisibility(View.GONE);
                profileHolder.lockIndicator.setVisibility(View.GONE);
            }
            boolean enableItem;
            // In modes 1 and 3, only the current profile stays enabled; every other profile is
            // dimmed and disabled.
            if (profileHolder.adapter.layoutMode == 1 || profileHolder.adapter.layoutMode == 3) {
                enableItem = isCurrent;
            } else {
                enableItem = true;
            }
            if (enableItem) {
                profileHolder.root.setAlpha(1.0f);
                profileHolder.root.setEnabled(true);
                if (profile.master) {
                    profileHolder.type.setTextColor(ContextCompat.getColor(context, 2131558790));
                    // The break leaves the switch here, so the disabled styling below applies only
                    // to rows that are not enabled.
                    break;
                } else if (profile.kid) {
                    profileHolder.type.setTextColor(ContextCompat.getColor(context, 2131558789));
                    break;
                } else {
                    profileHolder.type.setTextColor(ContextCompat.getColor(context, 2131558791));
                    break;
                }
            }
            // Disabled rows are drawn at half opacity, ignore input and use one fixed text colour.
            profileHolder.root.setAlpha(0.5f);
            profileHolder.root.setEnabled(false);
            profileHolder.type.setTextColor(-3355444);
            break;
        default:
            break;
        }
    }

    public final void onItemClick(int position) {
        // Only a non-null list with a non-null entry at that position triggers the click, and only
        // while selection is off.
        if (this.profiles != null && this.profiles.get(position + 0) != null && !this.selectionEnabled) {
            this.clickListener.onClick(this.profiles.get(position + 0));
        }
    }

    /**
     * Must match the row layout in getItemLayoutId. Mode 1 counts one offer row per offer beyond
     * the error row.
     */
    public final int countItems() {
        // A null profile list produces an empty adapter, whatever the mode.
        if (this.profiles == null) {
            return 0;
        }
        switch (this.layoutMode) {
        case 0:
            return this.profiles.size() + 1;
        case 1:
            // A null offers list adds no offer rows, but the offer-error row is still counted.
            return this.profiles.size() + 1 + (this.offers == null ? 0 : this.offers.size());
        case 3:
            return this.profiles.size() + 1;
        default:
            return this.profiles.size();
        }
    }

    @Override
    public final void onBindViewHolder(BaseRecyclerAdapter.ViewHolder viewHolder, int i, List list) {
        bindViewHolder((BaseRecyclerAdapter.ViewHolder) viewHolder, i, list);
    }

    public final BaseRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int layout) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (layout) {
        case 2131755164:
        case 2131755167:
            // Each error or divider holder gets its own new StateHolder holding 0, not shared
            // state.
            return new ErrorMessageViewHolder(LayoutContext.create(inflater, StateHolder.of(Integer.valueOf(0)), 2130968886));
        case 2131755181:
            return new EmptyViewHolder(LayoutContext.create(inflater, StateHolder.of(Integer.valueOf(0)), 2130968918));
        case 2131755193:
            return new AddProfileHolder(inflater.inflate(2130968968, parent, false), this);
        case 2131755194:
            return new OfferErrorHolder(inflateLayout(parent, 2130968974));
        case 2131755195:
            return new OfferHolder((LinkView) inflateLayout(parent, 2130968915), this.offerPresenter);
        case 2131755224:
            return new ProfileHolder(inflater.inflate(2130968972, parent, false), this);
        default:
            // Layout ids without a case here yield no holder.
            return null;
        }
    }
}
