package unnamed;

/**
 * The user's offer as the server describes it (read by {@link OfferDeserializer}).
 */
public final class UserSettings {
    public String id;
    public String type;
    public String status;
    public String dateStart;
    public String offerName;
    public boolean isB2b;
    public String termsUrl;
    /** The offer's co-branding block, kept as JSON text. */
    public SettingsBlock coBranding;

    /** What this offer allows. */
    public final OfferAccess getOffer() {
        return new OfferAccess(this);
    }
}
