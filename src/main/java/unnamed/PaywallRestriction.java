/*
 * Paywall origins, each tied to a fixed label. getKey builds an analytics key from that label and,
 * when a page is set, the current analytics page title.
 */
package unnamed;

public enum PaywallRestriction {

    RestrictionFeature("m_restriction_feature"),
    RestrictionMod("m_restriction_mod"),
    RestrictionRadioSkips("m_restriction_fivetracks"),
    MyMusicMenu("m_menu_subscribe"),
    AccountSettings("m_settings_subscribe"),
    MarketingPush("m_restriction_auto"),
    RestrictionFlowAndRadio("m_restriction_flowandradio_noright"),
    RestrictionFeedPreview("m_restriction_feedpreview_noright"),
    ClickAdAutoPromo("m_offers_auto_promo"),
    TrialPushAuto("m_trial_push_auto"),
    DisplayWhyAds("m_display_why_ads"),
    UnknownOrigin("m_unknown_origin"),
    TrialEnd("m_trial_end");

    /**
     * Label given at construction and used as the prefix of every key.
     */
    private String label;

    PaywallRestriction(final String label) {
        this.label = label;
    }

    /**
     * With a page titled "home", RestrictionMod yields "m_restriction_mod_home"; with no page set,
     * it yields "m_restriction_mod".
     */
    public String getKey() {
        ContextPage page = AnalyticsContext.getInstance().params.page;
        if (page != null) {
            return label + "_" + page.title;
        }
        return label;
    }

}
