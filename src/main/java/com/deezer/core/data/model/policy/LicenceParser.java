package com.deezer.core.data.model.policy;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.UserSettings;

/**
 * Reads the user's licence from the user's data: the offer the user has, and the offer
 * eligibilities block, {@code {"TRIAL": true, "CALL_TO_ACTION": "..."}}, which says whether the
 * user may start a free trial and what the offers' call to action reads for this user.
 */
public final class LicenceParser {
    @Nullable
    private final Licence currentLicence;
    @NonNull
    private final Result result;

    /**
     * @param offer         the user's offer; none for a user without data
     * @param eligibilities the offer eligibilities block as JSON text; none when the server sent
     *                      none, and then no trial is offered
     */
    public LicenceParser(@Nullable UserSettings offer, @Nullable String eligibilities) {
        JSONObject json = new JSONObject();
        if (!TextUtils.isEmpty(eligibilities)) {
            try {
                json = new JSONObject(eligibilities);
            } catch (JSONException e) {
                json = new JSONObject();
            }
        }
        String callToAction = json.optString("CALL_TO_ACTION");
        currentLicence = offer == null ? null : new Licence(offer.isB2b ? Licence.Type.EXTERNAL : Licence.Type.DEFAULT,
                TextUtils.isEmpty(callToAction) ? null : new Licence.CallToAction(callToAction));
        result = new Result(json.optBoolean("TRIAL", false) ? Result.Status.ELIGIBLE : Result.Status.NOT_ELIGIBLE);
    }

    /** The user's licence; none for a user without an offer. */
    @Nullable
    public Licence getCurrentLicence() {
        return currentLicence;
    }

    /** Whether the user may start a free trial. */
    @NonNull
    public Result getResult() {
        return result;
    }

    /**
     * A licence: whether the app sold it or a partner did (EXTERNAL, a business offer), and the
     * call to action that the offers screens show for it, when the server gives one.
     */
    public static final class Licence {
        @NonNull
        public final Type type;
        @Nullable
        public final CallToAction callToAction;

        Licence(@NonNull Type type, @Nullable CallToAction callToAction) {
            this.type = type;
            this.callToAction = callToAction;
        }

        public enum Type {
            DEFAULT, EXTERNAL
        }

        public static final class CallToAction {
            @NonNull
            public final CharSequence text;

            CallToAction(@NonNull CharSequence text) {
                this.text = text;
            }
        }
    }

    /**
     * The user's eligibility to a free trial.
     */
    public static final class Result {
        @NonNull
        public final Status status;

        Result(@NonNull Status status) {
            this.status = status;
        }

        public enum Status {
            ELIGIBLE, NOT_ELIGIBLE
        }
    }
}
