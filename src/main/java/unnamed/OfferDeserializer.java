/*
 * Fills a UserSettings from JSON one property at a time. The base deserializer gets the instance
 * from createInstance and passes each current property to handleProperty, which reads known names
 * into matching fields. id, type and status are stored but return false, the same result as
 * unknown names; only the names matched in the switch return true.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;

import java.io.IOException;

public final class OfferDeserializer extends BaseObjectDeserializer<UserSettings> {

    @Override
    protected final Object createInstance() {
        return new UserSettings();
    }

    @Override
    protected final boolean handleProperty(Object offer, JsonParser jp, DeserializationContext context) throws IOException {
        UserSettings settings = (UserSettings) offer;
        String currentName = jp.getCurrentName();

        // These three keys come from ActivityStateUtils constants and are read as strings.
        if (currentName.equals(ActivityStateUtils.KEY_ID)) {
            settings.id = jp.getValueAsString();
            return false;
        }

        if (currentName.equals(ActivityStateUtils.KEY_TYPE)) {
            settings.type = jp.getValueAsString();
            return false;
        }

        if (currentName.equals(ActivityStateUtils.KEY_STATUS)) {
            settings.status = jp.getValueAsString();
            return false;
        }

        switch (currentName) {
            case "DATE_START":
                settings.dateStart = jp.getValueAsString();
                break;
            case "OFFER_NAME":
                settings.offerName = jp.getValueAsString();
                break;
            case "IS_B2B":
                // Jackson's getValueAsBoolean gives false when the value cannot be read as a
                // boolean.
                settings.isB2b = jp.getValueAsBoolean();
                break;
            case "URL_TERMS_CONDITIONS":
                settings.termsUrl = jp.getValueAsString();
                break;
            // The whole co-branding subtree is read as a JSON tree and kept as its raw JSON text
            // inside a new SettingsBlock.
            case "OFFER_CO_BRANDING":
                SettingsBlock block = new SettingsBlock();
                block.value = jp.readValueAsTree().toString();
                settings.coBranding = block;
                break;
            default:
                return false;
        }

        return true;
    }
}
