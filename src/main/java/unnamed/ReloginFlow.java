/*
 * Describes a re-login offer read from a JSON object: where it came from, an optional phone with
 * its number, and an ordered list of re-login options. It can travel in a Parcel. getOption
 * returns an option with an empty key and label for any out-of-range index instead of throwing.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ReloginFlow implements Parcelable {
    public static final Parcelable.Creator<ReloginFlow> CREATOR = new Parcelable.Creator<ReloginFlow>() {
        @Override
        public final ReloginFlow createFromParcel(Parcel in) {
            return new ReloginFlow(in);
        }

        public final ReloginFlow[] newArray(int size) {
            return new ReloginFlow[size];
        }
    };
    /**
     * The label is read from Strings once, when the class is first initialized.
     */
    public static final RelogOption LOGOUT = new RelogOption("logout", Strings.get("telcoasso.changeaccount.v2").toString());
    private static final RelogOption EMPTY = new RelogOption("", "");
    public final String origin;
    public final Avatar phone;
    public final String phoneNumber;
    private final List<RelogOption> options = new ArrayList();

    protected ReloginFlow(Parcel in) {
        this.origin = in.readString();
        // Read in the same order writeToParcel writes: origin, phone, phone number, options.
        this.phone = (Avatar) in.readValue(Avatar.class.getClassLoader());
        this.phoneNumber = in.readString();
        in.readTypedList(this.options, RelogOption.CREATOR);
    }

    public ReloginFlow(JSONObject jsonObject) {
        Avatar phone;
        // optString gives an empty string when ORIGIN is missing.
        this.origin = jsonObject.optString("ORIGIN");
        JSONObject phoneNumber = jsonObject.optJSONObject("PHONE");
        String phoneNumberValue = "";
        if (phoneNumber != null) {
            phone = new AvatarParser().parse(phoneNumber);
        } else {
            phone = null;
        }
        this.phone = phone;
        // Without a PHONE object, phone is null and phoneNumber is empty; with one, a missing
        // PHONE_NUMBER also gives an empty string.
        this.phoneNumber = phoneNumber != null ? phoneNumber.optString("PHONE_NUMBER", phoneNumberValue) : phoneNumberValue;
        if (jsonObject.has("RELOG_FLOW")) {
            JSONArray options = jsonObject.optJSONArray("RELOG_FLOW");
            int i = 0;
            while (i < options.length()) {
                String key = options.optString(i);
                RelogOption option = null;
                if (key != null) {
                    int switchKey = -1;
                    // Only "msisdn" and "email" become options, each with a localized label; other
                    // keys are dropped, so indices count recognized keys only: ["email", "x",
                    // "msisdn"] gives email at 0 and msisdn at 1.
                    switch (key) {
                        case "msisdn":
                            switchKey = 0;
                            break;
                        case "email":
                            switchKey = 1;
                            break;
                        default:
                            break;
                    }
                    switch (switchKey) {
                        case 0:
                            option = new RelogOption(key, Strings.get("telcoasso.withphone.uppercase").toString());
                            break;
                        case 1:
                            option = new RelogOption(key, Strings.get("telcoasso.withemailsocial.uppercase").toString());
                            break;
                        default:
                            break;
                    }
                }
                if (option != null) {
                    this.options.add(option);
                }
                i++;
            }
        }
    }

    public final boolean hasOption(int i) {
        // Valid indices run from 0 to one less than the option count.
        return i >= 0 && i < this.options.size();
    }

    @NonNull
    public final RelogOption getOption(int i) {
        return !hasOption(i) ? EMPTY : (RelogOption) this.options.get(i);
    }

    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.origin);
        dest.writeValue(this.phone);
        dest.writeString(this.phoneNumber);
        // writeTypedList writes each option through its own writeToParcel.
        dest.writeTypedList(this.options);
    }
}
