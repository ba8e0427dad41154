package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.deezer.core.data.model.offer.AvailableOffer;

import java.util.Collections;
import java.util.List;

import deezer.android.app.DZMidlet;

/**
 * The signed-in user. Before sign-in, and after sign-out, the id is empty.
 */
public class UserSession {
    public String id = "";

    /** The offers the user may subscribe to, as the server last gave them. */
    public List<AvailableOffer> offers = Collections.emptyList();

    public final String getId() {
        return id;
    }

    /**
     * A session is active while a user is signed in with it.
     */
    public static boolean isActive(UserSession session) {
        return session != null && !TextUtils.isEmpty(session.id);
    }

    /**
     * A new session for the user, made from what the device knows: the account that signed in,
     * the language the app shows, the kind of connection, the user's country and what the user
     * signed in with.
     */
    public static UserSession create(String userId, String accountId, String locale, int connectionType,
                                     String country, String token, String email, String password) {
        User session = User.fromId(userId);
        session.accountId = accountId;
        session.locale = locale;
        session.connectionType = connectionType;
        session.country = country;
        session.token = token;
        session.email = email;
        session.password = password;
        return session;
    }

    /**
     * Whether the current session reaches the server: a user is signed in and the connection is
     * a network (Wi-Fi or mobile).
     */
    public static boolean isConnected(NetworkState state) {
        return state != null && isActive(AppConfig.getSession())
                && (state.connectionType == ConnectionManager.TYPE_WIFI || state.connectionType == ConnectionManager.TYPE_MOBILE);
    }

    /**
     * Whether a user is signed in on this device (the app's current user, see
     * {@link AppConfig#getUser()}).
     */
    public static boolean isLoggedIn(AppConfig config) {
        return config != null && isActive(AppConfig.getUser());
    }

    /**
     * Whether the open session may be used: the app is up (it has a context), a user signed in
     * on this device, and the session is that user's.
     */
    public static boolean isValid(Context context, String userId, String sessionUserId) {
        return context != null && !TextUtils.isEmpty(userId) && userId.equals(sessionUserId);
    }

    /**
     * Whether the user's offer allows the level (see {@link OfferAccess}). Only the signed-in user
     * has an offer; any other session gets what anyone may do.
     */
    public final boolean hasAccess(AccessLevel level) {
        if (!isActive(this) || !id.equals(AppConfig.getSession().getId())) {
            return level == AccessLevel.DEFAULT;
        }
        return AppComponents.getPreferences(DZMidlet.instance).getDataStore().getAccess().allows(level);
    }

    /** The date form of {@link #format} and {@link #parse}: ISO 8601 with the zone offset. */
    private static final String DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ssZ";

    /** The date as text, or null for no date. */
    public static String format(java.util.Calendar date) {
        if (date == null) {
            return null;
        }
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat(DATE_PATTERN, java.util.Locale.US);
        format.setTimeZone(date.getTimeZone());
        return format.format(date.getTime());
    }

    /** The date that {@link #format} wrote, or null for no text or text that is not such a date. */
    public static java.util.Calendar parse(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            java.util.Calendar date = java.util.Calendar.getInstance();
            date.setTime(new java.text.SimpleDateFormat(DATE_PATTERN, java.util.Locale.US).parse(text));
            return date;
        } catch (java.text.ParseException e) {
            return null;
        }
    }

    /** Whether the session's user must sign in first: nobody is signed in with it. */
    public static boolean needsAuthentication(UserSession session) {
        return !isActive(session);
    }

    /** The licence of the session's user; null without an offer or for another user than the signed-in one. */
    @android.support.annotation.Nullable
    public final com.deezer.core.data.model.policy.LicenceParser.Licence getLicence() {
        return isActive(this) && id.equals(AppConfig.getUser().id) ? AppConfig.getLicence().getCurrentLicence() : null;
    }

    /**
     * Whether the user may be offered a trial: the user is the signed-in one and the user's offer
     * eligibilities say so.
     */
    public static boolean isEligible(String userId) {
        return !TextUtils.isEmpty(userId) && userId.equals(AppConfig.getUser().id)
                && AppConfig.getLicence().getResult().status
                == com.deezer.core.data.model.policy.LicenceParser.Result.Status.ELIGIBLE;
    }
}
