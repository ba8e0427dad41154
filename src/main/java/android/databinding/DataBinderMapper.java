/*
 * Maps layouts to their bindings in both directions from one table that the static block fills
 * once, when the class loads. getDataBinder checks a layout id against the table and requires the
 * inflated top view to carry a tag. It then picks the binding class by id, using the tag's folder
 * part to choose among a layout's variants. The View[] overload does the same for a layout made of
 * several top views. getLayoutId goes the other way: it cuts the layout name out of a tag and
 * looks it up in the same table, so a layout left out of the table is unknown to getLayoutId and
 * makes the single-view getDataBinder return null.
 */
package android.databinding;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

import unnamed.ActivityOnboardingBinding;
import unnamed.ActivityUpdateBinding;
import unnamed.ActivityWhyAdsBinding;
import unnamed.AudioAdsBinding;
import unnamed.AudioAdsSwappedBinding;
import unnamed.BrickErrorBinding;
import unnamed.EndOfTrialDialogBinding;
import unnamed.FlowWelcomeBinding;
import unnamed.FlowWelcomeErrorBinding;
import unnamed.FlowWelcomeLoadingBinding;
import unnamed.FlowWelcomeSuccessBinding;
import unnamed.FragmentMsisdnRelogAddCredentialsBinding;
import unnamed.FragmentMsisdnRelogBinding;
import unnamed.FragmentMsisdnRelogCheckActivationCodeBinding;
import unnamed.FragmentMsisdnRelogPhoneBinding;
import unnamed.FragmentMsisdnSettingsAddCredentialsBinding;
import unnamed.FragmentMsisdnSettingsCheckActivationCodeBinding;
import unnamed.FragmentMsisdnSettingsUpdatePhoneBinding;
import unnamed.FragmentOnboardingArtistsBinding;
import unnamed.FragmentOnboardingChannelSelectionBinding;
import unnamed.FragmentOnboardingFinalLoadingBinding;
import unnamed.FragmentOnboardingWelcomeBinding;
import unnamed.FragmentSimpleListBinding;
import unnamed.HighlightFlowTabletBinding;
import unnamed.HighlightUserFlowWelcomeBinding;
import unnamed.InAppPurchaseLoaderBinding;
import unnamed.InappPurchaseMandatoryEmailBinding;
import unnamed.InappPurchaseResultBinding;
import unnamed.ItemLabHeaderBinding;
import unnamed.ItemShuffleButtonBinding;
import unnamed.LabsScreenFragmentBinding;
import unnamed.ListItemSearchHistoryBinding;
import unnamed.LoadingBrickBinding;
import unnamed.MsisdnLogoutDialogBinding;
import unnamed.OnboardingChannelItemHeaderBinding;
import unnamed.OnboardingChannelListItemBinding;
import unnamed.OnboardingPickArtistsBinding;
import unnamed.OnboardingPickArtistsBinding2;
import unnamed.OnboardingPickArtistsCoverBinding;
import unnamed.OnboardingPickArtistsLargeBinding;
import unnamed.OnboardingStackBinding;
import unnamed.PrototypeLegoBinding;
import unnamed.R;
import unnamed.SimpleTextBinding;
import unnamed.TrackWithCoverBinding;
import unnamed.TrendingSearchItemBinding;

/**
 * The app's binding table: the data-binding compiler writes this class for each app, mapping each
 * data-binding layout to the binding class made for it. DataBindingUtil asks it for the binding of
 * an inflated layout. A layout with variants (other screen sizes or orientations) has one binding
 * per variant, told apart by the tag the variant's top view carries ("layout-land/x_0").
 */
public class DataBinderMapper {
    /** The app's minimum SDK; the library keeps bindings in view tags from SDK 14 on. */
    public static final int TARGET_MIN_SDK = 21;

    /**
     * Maps a layout name, without folder or trailing "_0", to its R.layout id. Only the static
     * block below writes it; getDataBinder then reads it as a set of known ids, and getLayoutId
     * reads it by name.
     */
    private static final Map<String, Integer> LAYOUT_IDS = new HashMap<>();

    static {
        // The two arrays are paired by index: names[i] is the name whose id is ids[i], so a new
        // layout goes into both at the same position. The loop runs over names, so an ids array
        // shorter than names fails class loading with an ArrayIndexOutOfBoundsException, and any
        // extra ids are never added.
        String[] names = {"activity_onboarding", "activity_update", "activity_why_ads", "audio_ads", "brick__error",
                "brick__loading", "brick__simpletext", "brick__track_with_cover", "dialog_fragment_end_of_trial",
                "dialog_msisdn_logout_confirmation", "dynamic_page_highlight_user_flow_welcome",
                "dynamic_page_hightlight_flow_tablet", "flow_welcome_activity", "flow_welcome_activity__error",
                "flow_welcome_activity__loading", "flow_welcome_activity__success", "fragment_inapp_purchase_loader",
                "fragment_inapp_purchase_mandatory_email", "fragment_inapp_purchase_result", "fragment_msisdn_relog",
                "fragment_msisdn_relog_add_credentials", "fragment_msisdn_relog_check_activation_code",
                "fragment_msisdn_relog_phone", "fragment_msisdn_settings_add_credentials",
                "fragment_msisdn_settings_check_activation_code", "fragment_msisdn_settings_update_phone",
                "fragment_onboarding_artists", "fragment_onboarding_artists_internal",
                "fragment_onboarding_channel_selection", "fragment_onboarding_final_loading",
                "fragment_onboarding_welcome", "fragment_simple_list", "item_lab_header", "item_shuffle_button",
                "labs_screen_fragment", "list_item_search_history", "list_item_trending_search",
                "onboarding_channel_item_header", "onboarding_channel_list_item", "onboarding_pick_artists_central_block",
                "onboarding_pick_artists_cover", "prototype__lego"};
        // Kept in the same order as names above; swapping two entries here would map each name to
        // the other's layout without any error.
        int[] ids = {R.layout.activity_onboarding, R.layout.activity_update, R.layout.activity_why_ads, R.layout.audio_ads,
                R.layout.brick__error, R.layout.brick__loading, R.layout.brick__simpletext,
                R.layout.brick__track_with_cover, R.layout.dialog_fragment_end_of_trial,
                R.layout.dialog_msisdn_logout_confirmation, R.layout.dynamic_page_highlight_user_flow_welcome,
                R.layout.dynamic_page_hightlight_flow_tablet, R.layout.flow_welcome_activity,
                R.layout.flow_welcome_activity__error, R.layout.flow_welcome_activity__loading,
                R.layout.flow_welcome_activity__success, R.layout.fragment_inapp_purchase_loader,
                R.layout.fragment_inapp_purchase_mandatory_email, R.layout.fragment_inapp_purchase_result,
                R.layout.fragment_msisdn_relog, R.layout.fragment_msisdn_relog_add_credentials,
                R.layout.fragment_msisdn_relog_check_activation_code, R.layout.fragment_msisdn_relog_phone,
                R.layout.fragment_msisdn_settings_add_credentials, R.layout.fragment_msisdn_settings_check_activation_code,
                R.layout.fragment_msisdn_settings_update_phone, R.layout.fragment_onboarding_artists,
                R.layout.fragment_onboarding_artists_internal, R.layout.fragment_onboarding_channel_selection,
                R.layout.fragment_onboarding_final_loading, R.layout.fragment_onboarding_welcome,
                R.layout.fragment_simple_list, R.layout.item_lab_header, R.layout.item_shuffle_button,
                R.layout.labs_screen_fragment, R.layout.list_item_search_history, R.layout.list_item_trending_search,
                R.layout.onboarding_channel_item_header, R.layout.onboarding_channel_list_item,
                R.layout.onboarding_pick_artists_central_block, R.layout.onboarding_pick_artists_cover,
                R.layout.prototype__lego};
        for (int i = 0; i < names.length; i++) {
            // A name listed twice keeps the id of its last occurrence, since put replaces the
            // earlier value.
            LAYOUT_IDS.put(names[i], ids[i]);
        }
    }

    /**
     * Builds the binding for a single inflated top view. It returns null for an id that is not in
     * the table or that has no case below. It throws when a known layout's view has no tag, or
     * when a variant layout's tag matches none of its variants.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // containsValue walks the whole table. An id of another layout returns null here, before
        // the tag is read, so untagged views of other layouts cause no error.
        if (!LAYOUT_IDS.containsValue(layoutId)) {
            return null;
        }
        final Object tag = view.getTag();
        // Every known layout's top view is expected to carry a tag; because this check comes
        // before the switch, it holds also for layouts with no variants.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // The parameter arrives typed as this package's DataBindingComponent, but the app's
        // bindings take the other package's type. A null component passes the cast; an object of
        // any other type throws ClassCastException.
        final unnamed.DataBindingComponent component = (unnamed.DataBindingComponent) bindingComponent;
        switch (layoutId) {
            case R.layout.activity_onboarding:
                return ActivityOnboardingBinding.inflate(view, component);
            case R.layout.activity_update:
                return ActivityUpdateBinding.inflate(view, component);
            case R.layout.activity_why_ads:
                return ActivityWhyAdsBinding.inflate(view, component);
            case R.layout.audio_ads:
                // The tag names the resource folder the inflated variant came from.
                // "layout/audio_ads_0" is the default layout and gets AudioAdsBinding;
                // "layout-land/audio_ads_0" is the landscape one and gets AudioAdsSwappedBinding.
                // The comparison uses equals, so a tag that is not a String never matches.
                if ("layout/audio_ads_0".equals(tag)) {
                    return new AudioAdsBinding(component, view);
                }
                if ("layout-land/audio_ads_0".equals(tag)) {
                    return new AudioAdsSwappedBinding(component, view);
                }
                // Any other tag, such as one from a folder with no branch here, ends in this
                // exception with the tag in its message; a new folder variant of this layout needs
                // its own branch above.
                throw new IllegalArgumentException("The tag for audio_ads is invalid. Received: " + tag);
            case R.layout.brick__error:
                return BrickErrorBinding.inflate(view, component);
            case R.layout.brick__loading:
                return LoadingBrickBinding.bind(view, component);
            case R.layout.brick__simpletext:
                return SimpleTextBinding.bind(view, component);
            case R.layout.brick__track_with_cover:
                return TrackWithCoverBinding.bind(view, component);
            case R.layout.dialog_fragment_end_of_trial:
                return EndOfTrialDialogBinding.bind(view, component);
            case R.layout.dialog_msisdn_logout_confirmation:
                return MsisdnLogoutDialogBinding.bind(view, component);
            case R.layout.dynamic_page_highlight_user_flow_welcome:
                return HighlightUserFlowWelcomeBinding.bind(view, component);
            case R.layout.dynamic_page_hightlight_flow_tablet:
                return HighlightFlowTabletBinding.bind(view, component);
            case R.layout.flow_welcome_activity:
                return FlowWelcomeBinding.bind(view, component);
            case R.layout.flow_welcome_activity__error:
                return FlowWelcomeErrorBinding.bind(view, component);
            case R.layout.flow_welcome_activity__loading:
                return FlowWelcomeLoadingBinding.bind(view, component);
            case R.layout.flow_welcome_activity__success:
                return FlowWelcomeSuccessBinding.bind(view, component);
            case R.layout.fragment_inapp_purchase_loader:
                return InAppPurchaseLoaderBinding.bind(view, component);
            case R.layout.fragment_inapp_purchase_mandatory_email:
                return InappPurchaseMandatoryEmailBinding.bind(view, component);
            case R.layout.fragment_inapp_purchase_result:
                return InappPurchaseResultBinding.bind(view, component);
            case R.layout.fragment_msisdn_relog:
                return FragmentMsisdnRelogBinding.bind(view, component);
            case R.layout.fragment_msisdn_relog_add_credentials:
                return FragmentMsisdnRelogAddCredentialsBinding.bind(view, component);
            case R.layout.fragment_msisdn_relog_check_activation_code:
                return FragmentMsisdnRelogCheckActivationCodeBinding.bind(view, component);
            case R.layout.fragment_msisdn_relog_phone:
                return FragmentMsisdnRelogPhoneBinding.bind(view, component);
            case R.layout.fragment_msisdn_settings_add_credentials:
                return FragmentMsisdnSettingsAddCredentialsBinding.bind(view, component);
            case R.layout.fragment_msisdn_settings_check_activation_code:
                return FragmentMsisdnSettingsCheckActivationCodeBinding.bind(view, component);
            case R.layout.fragment_msisdn_settings_update_phone:
                return FragmentMsisdnSettingsUpdatePhoneBinding.bind(view, component);
            case R.layout.fragment_onboarding_artists:
                return FragmentOnboardingArtistsBinding.bind(view, component);
            case R.layout.fragment_onboarding_artists_internal:
                // Three variants: default, "layout-sw600dp" (smallest width at least 600dp) and
                // "layout-land". Each is compared as an exact string, so at most one branch can
                // match a given tag.
                if ("layout/fragment_onboarding_artists_internal_0".equals(tag)) {
                    return new OnboardingPickArtistsBinding(component, view);
                }
                if ("layout-sw600dp/fragment_onboarding_artists_internal_0".equals(tag)) {
                    return new OnboardingPickArtistsLargeBinding(component, view);
                }
                if ("layout-land/fragment_onboarding_artists_internal_0".equals(tag)) {
                    return new OnboardingPickArtistsBinding2(component, view);
                }
                throw new IllegalArgumentException(
                        "The tag for fragment_onboarding_artists_internal is invalid. Received: " + tag);
            case R.layout.fragment_onboarding_channel_selection:
                return FragmentOnboardingChannelSelectionBinding.bind(view, component);
            case R.layout.fragment_onboarding_final_loading:
                return FragmentOnboardingFinalLoadingBinding.bind(view, component);
            case R.layout.fragment_onboarding_welcome:
                return FragmentOnboardingWelcomeBinding.bind(view, component);
            case R.layout.fragment_simple_list:
                return FragmentSimpleListBinding.bind(view, component);
            case R.layout.item_lab_header:
                return ItemLabHeaderBinding.bind(view, component);
            case R.layout.item_shuffle_button:
                return ItemShuffleButtonBinding.bind(view, component);
            case R.layout.labs_screen_fragment:
                return LabsScreenFragmentBinding.bind(view, component);
            case R.layout.list_item_search_history:
                return ListItemSearchHistoryBinding.bind(view, component);
            case R.layout.list_item_trending_search:
                return TrendingSearchItemBinding.bind(view, component);
            case R.layout.onboarding_channel_item_header:
                return OnboardingChannelItemHeaderBinding.bind(view, component);
            case R.layout.onboarding_channel_list_item:
                return OnboardingChannelListItemBinding.bind(view, component);
            case R.layout.onboarding_pick_artists_cover:
                return OnboardingPickArtistsCoverBinding.bind(view, component);
            case R.layout.prototype__lego:
                return PrototypeLegoBinding.bind(view, component);
            // Reached by onboarding_pick_artists_central_block, which is in the table and so
            // passes the first check but has no case here; its binding comes from the View[]
            // overload.
            default:
                return null;
        }
    }

    /**
     * The binding of a layout whose top views are several (a merge layout, included as is).
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Only onboarding_pick_artists_central_block gets a binding here; every other id, known or
        // not, gives null. Unlike the single-view method, this one checks neither the table nor
        // any tag.
        switch (layoutId) {
            case R.layout.onboarding_pick_artists_central_block:
                // The binding receives the whole array of top views.
                return new OnboardingStackBinding((unnamed.DataBindingComponent) bindingComponent, views);
            default:
                return null;
        }
    }

    /**
     * The layout a binding tag ("layout/x_0", "layout-land/x_0") names; 0 for none.
     */
    int getLayoutId(String tag) {
        // Parses "folder/name_suffix". For "layout-land/audio_ads_0", slash is 11 and end is 21,
        // the last '_', so the name between them is "audio_ads". For "layout/brick__error_0" the
        // last '_' is the one before "0", so the double underscore stays inside the name
        // "brick__error".
        if (tag == null) {
            return 0;
        }
        int slash = tag.indexOf('/');
        int end = tag.lastIndexOf('_');
        // Returns 0 when the tag does not start with "layout", has no '/', or has no '_' after the
        // '/'. For example, "layout/x" gives end -1, which is not past the slash.
        if (!tag.startsWith("layout") || slash < 0 || end <= slash) {
            return 0;
        }
        // A name outside the table also gives 0, because the null lookup is turned into 0 rather
        // than unboxed.
        Integer id = LAYOUT_IDS.get(tag.substring(slash + 1, end));
        return id == null ? 0 : id;
    }

    /**
     * The name of a variable id: the app's bindings take no variables by id, so there are none.
     */
    String convertBrIdToString(int id) {
        // Returns null for every id, so callers get no name for any variable id.
        return null;
    }
}
