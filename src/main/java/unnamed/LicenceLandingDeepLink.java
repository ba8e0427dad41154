/*
 * Deep link to the licence landing screen. It picks a reason from the URI: a trial flag forces
 * TRIAL, otherwise the caller's fallback is used. When filling the Intent, it combines that reason
 * with the current licence's call-to-action text and type into a Parcelable LandingParams stored
 * under the reason key.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.deezer.core.data.model.policy.LicenceParser;

public final class LicenceLandingDeepLink extends DeepLink {
    @NonNull
    private ListingSource reason;

    LicenceLandingDeepLink(@NonNull Uri uri, @NonNull ListingSource fallbackReason) {
        super(uri);
        // With no trial parameter the fallback is used. When the parameter is present, Android
        // treats any value except false or 0 as true.
        if (uri.getBooleanQueryParameter("trial", false)) {
            this.reason = ListingSource.TRIAL;
        } else {
            this.reason = fallbackReason;
        }

    }

    @Override
    protected final Class getActivityClass(@NonNull ActivityRegistry registry) {
        return registry.licenceLandingActivity();
    }

    @Override
    protected final void fillIntent(@NonNull Intent intent) {
        super.fillIntent(intent);
        LicenceParser.Licence licenceInfo = AppConfig.getLicencePolicy().getCurrentLicence();

        LandingParams landingParams;
        // Defaults apply when there is no current licence: the localized subscribe string and the
        // DEFAULT type. A licence without a call to action keeps the default text but still
        // supplies its type.
        CharSequence callToActionText = Strings.get("action.subcribe");
        LicenceParser.Licence.Type licenceType = LicenceParser.Licence.Type.DEFAULT;
        if (licenceInfo != null) {
            if (licenceInfo.callToAction != null) {
                callToActionText = licenceInfo.callToAction.text;
            }
            licenceType = licenceInfo.type;
        }

        landingParams = new LandingParams(this.reason, callToActionText, licenceType);
        intent.putExtra("reason", landingParams);
    }

    public static final class LandingParams implements Parcelable {
        /**
         * Rebuilds params in the same order writeToParcel writes them: reason ordinal, text, type
         * ordinal. Both enums travel by ordinal, so reordering either enum's constants would map
         * parcelled data to different values.
         */
        public static final Parcelable.Creator<LandingParams> CREATOR = new Parcelable.Creator() {
            @Override
            public final Object createFromParcel(Parcel in) {
                return new LandingParams(ListingSource.values()[in.readInt()], in.readString(), LicenceParser.Licence.Type.values()[in.readInt()]);
            }

            @Override
            public final Object[] newArray(int size) {
                return new LandingParams[size];
            }
        };
        public final ListingSource reason;
        public final LicenceParser.Licence.Type type;
        /**
         * Held as a CharSequence but flattened to a String when parcelled, so any styling is lost
         * across a parcel round trip.
         */
        private final CharSequence callToActionText;

        public LandingParams(@NonNull ListingSource reason, CharSequence callToActionText, @NonNull LicenceParser.Licence.Type type) {
            new StringBuilder("LandingViewConstructor ctr, reason : ").append(reason).append(", callToActionTxt : ")
                    .append((Object) callToActionText).append(", type : ").append(type);
            Log2.debug();
            this.reason = reason;
            this.callToActionText = callToActionText;
            this.type = type;
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            // Field order here must match the reads in CREATOR exactly.
            dest.writeInt(this.reason.ordinal());
            dest.writeString(this.callToActionText.toString());
            dest.writeInt(this.type.ordinal());
        }
    }
}
