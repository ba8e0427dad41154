package deezer.android.googleinappbilling;

import unnamed.PurchaseResult;
import unnamed.StoreBilling;

/**
 * The app's side of the store's in-app billing: purchases, the store's response codes and what
 * they mean.
 */
public final class IabHelper {
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
    public static final int BILLING_RESPONSE_RESULT_SERVICE_UNAVAILABLE = 2;
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
    public static final int BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE = 4;
    public static final int BILLING_RESPONSE_RESULT_DEVELOPER_ERROR = 5;
    public static final int BILLING_RESPONSE_RESULT_ERROR = 6;
    public static final int BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED = 7;
    public static final int BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED = 8;

    private static final String[] DESCRIPTIONS = {
            "OK",
            "User Canceled",
            "Service Unavailable",
            "Billing Unavailable",
            "Item unavailable",
            "Developer Error",
            "Error",
            "Item Already Owned",
            "Item not owned",
    };

    private IabHelper() {
    }

    /**
     * Buys the product (its SKU) from the store with the payload the store hands back with the
     * purchase: the store's answer.
     */
    public static PurchaseResult purchase(String sku, String developerPayload) {
        return new PurchaseResult(StoreBilling.buy(sku, developerPayload), null);
    }

    /**
     * A readable description of the store's response code; a code the store does not define is
     * described with its number.
     */
    public static String describeResponse(int code) {
        if (code >= 0 && code < DESCRIPTIONS.length) {
            return code + ":" + DESCRIPTIONS[code];
        }
        return code + ":Unknown";
    }
}
