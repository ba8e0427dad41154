/*
 * Fills a UserData object field by field from a JSON stream, as the per-field hook of an
 * ObjectDeserializer. createUserData supplies the empty target, and readField takes the parser at
 * one field's value, stores that value and returns true, or returns false for a name it does not
 * know. Scalars are copied as strings, ints or booleans, and some nested objects are bound to
 * their own classes with readValueAs. Several settings blocks are instead kept as raw JSON text
 * inside JsonSettings subtypes.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;

import java.io.IOException;

import core.auth.module.models.GoogleAccessToken;

public final class UserDataDeserializer extends ObjectDeserializer<UserData> {

    @Override
    protected final Object createUserData() {
        return new UserData();
    }

    @Override
    protected final boolean readField(Object data, JsonParser jp, DeserializationContext ctx) throws IOException {
        final UserData userData = (UserData) data;
        final String fieldName = jp.getCurrentName();
        if (fieldName.equals(ActivityStateUtils.KEY_ID)) {
            userData.id = jp.getValueAsString();
            return true;
        } else if (fieldName.equals(ActivityStateUtils.KEY_SETTINGS)) {
            userData.settings = jp.readValueAs(UserSettings.class);
            return true;
        } else if (fieldName.equals(ActivityStateUtils.KEY_HASH)) {
            userData.hash = jp.getValueAsString();
            return true;
        }
        // Names match exactly and case-sensitively; a field that appears twice overwrites the
        // earlier value, since each case just assigns.
        switch (fieldName) {
            case "DEFAULT_PLAYLIST_ID":
                // For a JSON null, getValueAsString gives null.
                userData.defaultPlaylistId = jp.getValueAsString();
                return true;
            case "ZONE":
                userData.zone = jp.getValueAsString();
                return true;
            case "EMAIL":
                userData.email = jp.getValueAsString();
                return true;
            case "USER_PHONE":
                // readValueAs binds the whole nested object into the given class through the
                // parser's ObjectCodec, and it throws if the parser has none.
                userData.phoneInfo = jp.readValueAs(PhoneInfo.class);
                return true;
            case "ARL":
                userData.arl = jp.getValueAsString();
                return true;
            case "DESCRIPTION":
                userData.description = jp.getValueAsString();
                return true;
            case "USER_PICTURE":
                userData.picture = jp.getValueAsString();
                return true;
            case "FB_USER_ID":
                userData.fbUserId = jp.getValueAsString();
                return true;
            case "FB_TOKEN":
                userData.fbToken = jp.getValueAsString();
                return true;
            case "GG_TOKEN":
                userData.googleToken = jp.readValueAs(GoogleAccessToken.class);
                return true;
            case "TWITTER_TOKEN":
                userData.twitterToken = jp.getValueAsString();
                return true;
            case "SMG_TOKEN":
                userData.smgSettings = jp.readValueAs(SmgSettings.class);
                return true;
            case "UNSUBSCRIBE_URL":
                userData.unsubscribeUrl = jp.getValueAsString();
                return true;
            case "MAX_NB_DEVICES":
                // getValueAsInt falls back to 0 when the value can't be read as an int, for
                // example a JSON null or non-numeric text.
                userData.maxNbDevices = jp.getValueAsInt();
                return true;
            case "DEVICE_ALREADY_LINKED":
                // getValueAsBoolean falls back to false when the value can't be read as a boolean.
                userData.deviceAlreadyLinked = jp.getValueAsBoolean();
                return true;
            case "AGE":
                userData.age = jp.getValueAsString();
                return true;
            case "IS_KID":
                userData.isKid = jp.getValueAsBoolean();
                return true;
            case "SEX":
                userData.sex = jp.getValueAsString();
                return true;
            case "AUDIO_SETTINGS":
                final AudioSettings audioSettings = new AudioSettings();
                // readValueAsTree reads the whole nested value and toString writes it back out, so
                // value holds compact JSON text; for example {"a": 1} becomes {"a":1}.
                audioSettings.value = jp.readValueAsTree().toString();
                userData.audioSettings = audioSettings;
                return true;
            case "APPSTUDIO":
                userData.appStudioSettings = jp.readValueAs(AppStudioSettings.class);
                return true;
            case "MULTI_ACCOUNT":
                final MultiAccountSettings multiAccountSettings = new MultiAccountSettings();
                multiAccountSettings.value = jp.readValueAsTree().toString();
                userData.multiAccountSettings = multiAccountSettings;
                return true;
            case "ABTEST":
                final AbTestSettings abTestSettings = new AbTestSettings();
                abTestSettings.value = jp.readValueAsTree().toString();
                userData.abTestSettings = abTestSettings;
                return true;
            case "GATEKEEPER":
                final GatekeeperSettings gatekeeperSettings = new GatekeeperSettings();
                gatekeeperSettings.value = jp.readValueAsTree().toString();
                userData.gatekeeperSettings = gatekeeperSettings;
                return true;
            case "AD_CONFIGS":
                final AdConfigSettings adConfigSettings = new AdConfigSettings();
                adConfigSettings.value = jp.readValueAsTree().toString();
                userData.adConfigSettings = adConfigSettings;
                return true;
            case "USER_TOKEN":
                userData.userToken = jp.getValueAsString();
                return true;
            case "OFFER_ELIGIBILITIES":
                final OfferEligibilities offerEligibilities = new OfferEligibilities();
                offerEligibilities.value = jp.readValueAsTree().toString();
                userData.offerEligibilities = offerEligibilities;
                return true;
            case "CUSTOM_TEXTS":
                final CustomTexts customTexts = new CustomTexts();
                customTexts.value = jp.readValueAsTree().toString();
                userData.customTexts = customTexts;
                return true;
            case "OFFER_BOX_URL":
                userData.offerBoxUrl = jp.getValueAsString();
                return true;
            case "LAUNCH_ONBOARDING":
                userData.launchOnboarding = jp.getValueAsBoolean();
                return true;
            case "NOTIFICATION_UNREAD":
                userData.notificationUnread = jp.getValueAsInt();
                return true;
            case "CUSTO_CONDITIONS":
                final CustoConditions custoConditions = new CustoConditions();
                custoConditions.value = jp.readValueAsTree().toString();
                userData.custoConditions = custoConditions;
                return true;
            case "CUSTO":
                final CustoSettings custoSettings = new CustoSettings();
                custoSettings.value = jp.readValueAsTree().toString();
                userData.custoSettings = custoSettings;
                return true;
            case "WAITING_FOR_PAYMENT":
                userData.waitingForPayment = jp.getValueAsBoolean();
                return true;
        }
        // Unknown names return false without reading the value.
        return false;
    }

}
