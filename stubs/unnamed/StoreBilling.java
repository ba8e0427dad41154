package unnamed;

import deezer.android.googleinappbilling.IabHelper;

/**
 * Stand-in for the app store's billing service, which this build can't have: there is no store
 * to pay, so every purchase is answered unpaid (billing unavailable) and nothing is bought. Only a
 * test's own call ({@link #setAnswer}) gives another answer.
 */
public final class StoreBilling {
    private static int answer = IabHelper.BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE;

    private StoreBilling() {
    }

    /** For tests: the store's response code to the next purchases. */
    public static void setAnswer(int responseCode) {
        answer = responseCode;
    }

    /** Asks the store to sell the product; the store's response code. */
    public static int buy(String sku, String developerPayload) {
        return answer;
    }
}
