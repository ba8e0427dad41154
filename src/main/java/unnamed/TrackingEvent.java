package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Locale;

/**
 * One thing the user did on a form, for the app's usage statistics: what happened (focus, error,
 * click), on which field, on which screen, and why for an error. The forms name the parts with two
 * sets of types (Action/Category/Reason and EventSource/EventTarget/EventDetail); both give the
 * same event.
 */
public final class TrackingEvent {
    @NonNull
    public final String action;
    @NonNull
    public final String target;
    @NonNull
    public final String screen;
    @Nullable
    public final String reason;

    public TrackingEvent(@NonNull Action action, @NonNull Category category, @NonNull Kind screen,
                         @Nullable Reason reason) {
        this(action.name(), category.label, screen.getName(), reason == null ? null : reason.name());
    }

    public TrackingEvent(@NonNull Category category, @NonNull Action action, @NonNull ScreenType screen,
                         @Nullable Reason reason) {
        this(action, category, screen, reason);
    }

    public TrackingEvent(@NonNull EventSource source, @NonNull EventTarget target, @NonNull EventKind screen,
                         @Nullable EventDetail detail) {
        this(source.name(), target.name(), screen.getName(), detail == null ? null : detail.name());
    }

    /** Something the user did on a whole screen (closed it, pressed its button). */
    public TrackingEvent(@NonNull String action, @NonNull String screen) {
        this(action, "screen", screen, null);
    }

    private TrackingEvent(String action, String target, String screen, String reason) {
        this.action = action.toLowerCase(Locale.US);
        this.target = target.toLowerCase(Locale.US);
        this.screen = screen;
        this.reason = reason == null ? null : reason.toLowerCase(Locale.US);
    }

    @Override
    public String toString() {
        return screen + " " + target + " " + action + (reason == null ? "" : " " + reason);
    }

    /**
     * The screen a form event happened on.
     */
    public interface Kind {
        @NonNull
        String getName();
    }

    /** The login screens. */
    public enum ScreenType implements Kind {
        LOGIN;

        @NonNull
        @Override
        public String getName() {
            return name().toLowerCase(Locale.US);
        }
    }

    /** The sign-up screens. */
    public enum EventKind implements Kind {
        SIGNUP;

        @NonNull
        @Override
        public String getName() {
            return name().toLowerCase(Locale.US);
        }
    }

    /** What happened on the login form fields. */
    public enum Action {
        FOCUS, ERROR, ERROR_CLICK, LOGIN, CLICK
    }

    /** The login form part an event is about. */
    public enum Category {
        ACCOUNT("account"),
        /** The email field. */
        b("email"),
        /** The password field. */
        c("password"),
        /** The phone number field. */
        h("phone"),
        /** The country of the phone number. */
        COUNTRY("country"),
        /** The activation code field. */
        j("code");

        final String label;

        Category(String label) {
            this.label = label;
        }
    }

    /** Why a login form field is in error. */
    public enum Reason {
        EMAIL_INVALID, PASSWORD_EMPTY, PASSWORD_TOO_SHORT, PASSWORD_TOO_LONG,
        /** The email address is already used by another account. */
        i
    }

    /** What happened on the sign-up form fields. */
    public enum EventSource {
        CLICK, ERROR, FOCUS
    }

    /** The sign-up form part an event is about. */
    public enum EventTarget {
        USERNAME, AGE, GENDER, SUBMIT
    }

    /** Why a sign-up form field is in error. */
    public enum EventDetail {
        EMPTY, TOO_SHORT, TOO_LONG
    }
}
