/*
 * Observable form state for a user profile: contact fields, a status code for each field, three
 * optional notices and an avatar. Each status check treats the FIRST and SECOND option values as
 * invalid and any other value as valid. isMailAllowed is true only for mail statuses other than
 * UNKNOWN and MAIL_OK. setSubtitle and setHasSubtitle keep the subtitle text and its flag in step.
 * No method here calls notifyChanged, so observers hear of changes only when other code notifies
 * them.
 */
package unnamed;

import android.database.DataSetObservable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

public final class UserProfile3 extends DataSetObservable {

    public boolean dirty;
    public boolean valid;
    public boolean confirmed;
    public boolean hasSubtitle;
    public CharSequence subtitle;
    /**
     * Starts at Integer.MIN_VALUE, not 0.
     */
    public int id = Integer.MIN_VALUE;
    public MailField.MailStatus mailStatus = MailField.MailStatus.UNKNOWN;
    @NonNull
    public String email = "";
    public Notice primaryLabel;
    public Notice secondaryLabel;
    public Notice tertiaryLabel;
    @NonNull
    public String lastName = "";
    @NonNull
    public String name = "";
    /**
     * This status and the three below it start at FIRST, which their checks treat as invalid, so a
     * new profile fails every status check until the values are set.
     */
    public int nameStatus = NameField.NameOption.FIRST;
    public boolean subscribed;
    public String phone = "";
    public Gender gender = Gender.UNKNOWN;
    public int birthdayStatus = BirthdayField.BirthdayOption.FIRST;
    public int civilityStatus = CivilityField.CivilityOption.FIRST;
    public int countryStatus = CountryField.CountryOption.FIRST;
    @NonNull
    public String country = "";
    @NonNull
    public CountryList<Avatar> avatar = Constants.EMPTY;

    public UserProfile3() {
        Log2.trace();
    }

    @Nullable
    public final Avatar getPicture() {
        return avatar.value;
    }

    /**
     * Non-empty text turns hasSubtitle on, but empty or null text leaves the flag as it was. For
     * example, setSubtitle("x") followed by setSubtitle("") leaves hasSubtitle true with an empty
     * subtitle.
     */
    public final void setSubtitle(CharSequence subtitle) {
        this.subtitle = subtitle;
        if (!TextUtils.isEmpty(subtitle)) {
            this.hasSubtitle = true;
        }
    }

    /**
     * Turning the flag off also nulls the text, so false never comes with leftover text. Turning
     * it on keeps whatever text is already set.
     */
    public final void setHasSubtitle(boolean hasSubtitle) {
        Log2.e();
        this.hasSubtitle = hasSubtitle;
        if (!hasSubtitle) {
            this.subtitle = null;
        }
    }

    /**
     * UNKNOWN and MAIL_OK return false; every other MailStatus value returns true.
     */
    public final boolean isMailAllowed() {
        switch (this.mailStatus) {
            case UNKNOWN:
            case MAIL_OK:
                return false;
            default:
                return true;
        }
    }

    /**
     * The status is a plain int, so any value other than FIRST or SECOND passes, including one
     * outside the option constants.
     */
    public final boolean isNameValid() {
        if (this.nameStatus == NameField.NameOption.FIRST || this.nameStatus == NameField.NameOption.SECOND) {
            return false;
        }
        return true;
    }

    public final boolean isBirthdayValid() {
        if (this.birthdayStatus == BirthdayField.BirthdayOption.FIRST || this.birthdayStatus == BirthdayField.BirthdayOption.SECOND) {
            return false;
        }
        return true;
    }

    public final boolean isCivilityValid() {
        if (this.civilityStatus == CivilityField.CivilityOption.FIRST || this.civilityStatus == CivilityField.CivilityOption.SECOND) {
            return false;
        }
        return true;
    }

    public final boolean isCountryValid() {
        if (this.countryStatus == CountryField.CountryOption.SECOND || this.countryStatus == CountryField.CountryOption.FIRST) {
            return false;
        }
        return true;
    }

    public final boolean hasPrimaryLabel() {
        return this.primaryLabel != null;
    }

    public final boolean hasSecondaryLabel() {
        return this.secondaryLabel != null;
    }

    public final boolean hasTertiaryLabel() {
        return this.tertiaryLabel != null;
    }

    public enum Gender {
        UNKNOWN,
        MAN,
        WOMAN;

        /**
         * Single-letter code for MAN and WOMAN; UNKNOWN gives the empty string.
         */
        public final String getCode() {
            switch (this) {
                case MAN:
                    return "M";
                case WOMAN:
                    return "F";
                default:
                    return "";
            }
        }

        /**
         * The label is fetched by key through Strings.get on every call; UNKNOWN shows as the
         * empty string.
         */
        @Override
        public final String toString() {
            switch (this) {
                case MAN:
                    return Strings.get("form.genre.man").toString();
                case WOMAN:
                    return Strings.get("form.genre.woman").toString();
                default:
                    return "";
            }
        }
    }

    /**
     * A numbered message with an optional detail; the two-argument constructor leaves detail null.
     */
    public static final class Notice {
        public final int code;
        public final CharSequence message;
        public final String detail;

        public Notice(int code, String message) {
            this.code = code;
            this.message = message;
            this.detail = null;
        }

        public Notice(int code, String message, String detail) {
            this.code = code;
            this.message = message;
            this.detail = detail;
        }

        /**
         * Only code 1, CODE_FIRST, counts as fatal; the other four codes do not.
         */
        public final boolean isFatal() {
            return this.code == Codes.CODE_FIRST;
        }

        /**
         * All the known codes
         */
        public static final class Codes {
            public static final int CODE_FIRST = 1;
            public static final int CODE_SECOND = 2;
            public static final int CODE_THIRD = 3;
            public static final int CODE_FOURTH = 4;
            public static final int CODE_FIFTH = 5;
            /**
             * Kept private; copyValues returns a clone, so writing into the returned array leaves
             * this one unchanged.
             */
            private static final int[] ALL_CODES = new int[]{CODE_FIRST, CODE_SECOND, CODE_THIRD, CODE_FOURTH, CODE_FIFTH};

            public static int[] copyValues() {
                return ALL_CODES.clone();
            }
        }
    }
}
