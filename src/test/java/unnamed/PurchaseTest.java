/*
 * Unit checks for in-app purchases. They cover how PurchaseResult maps store codes to success and
 * message text, how ProductInventory lists owned SKUs by purchase type, and how
 * InAppPurchaseDeepLink turns a link into an intent carrying InAppPurchaseData. The builder must
 * rebuild an equal link from equal data.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * In-app purchases: the store's result codes, the products the user owns by type, and the link
 * that opens the purchase screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

    @Test
    public void onlyCodeZeroIsASuccessfulPurchase() {
        PurchaseResult ok = new PurchaseResult(0, null);
        assertTrue(ok.isSuccess());
        // A null message becomes "code:description", and toString adds the "IabResult: " prefix.
        assertEquals("IabResult: 0:OK", ok.toString());

        PurchaseResult owned = new PurchaseResult(7, "Purchase failed");
        assertFalse(owned.isSuccess());
        // A given message keeps its text, with "(response: code:description)" appended.
        assertEquals("Purchase failed (response: 7:Item Already Owned)", owned.message);
        // a blank message is the code's description; a code the store does not define says so
        assertEquals("1:User Canceled", new PurchaseResult(1, "  ").message);
        // A negative code is not a success either, and an undefined code is described as
        // "Unknown".
        assertFalse(new PurchaseResult(-1005, null).isSuccess());
        assertEquals("-1005:Unknown", new PurchaseResult(-1005, null).message);
    }

    @Test
    public void ownedProductsAreListedByType() {
        ProductInventory inventory = new ProductInventory();
        // With no purchases the result is an empty list, not null.
        assertEquals(Collections.emptyList(), inventory.getSkusByType("subs"));

        // Purchases are keyed by SKU and grouped by their type string, "subs" or "inapp".
        inventory.purchases.put("premium_month", new Purchase("subs", "premium_month"));
        inventory.purchases.put("album_301", new Purchase("inapp", "album_301"));
        assertEquals(Arrays.asList("premium_month"), inventory.getSkusByType("subs"));
        assertEquals(Arrays.asList("album_301"), inventory.getSkusByType("inapp"));
    }

    @Test
    public void purchaseLinkCarriesWhatToSell() {
        // The path segment after payment_inapp becomes the page id; the query's product_label,
        // developer_payload and origin fill the other fields.
        InAppPurchaseDeepLink link = new InAppPurchaseDeepLink(Uri.parse(
                "app://host/payment_inapp/premium_month?product_label=Premium&developer_payload=p-1&origin=push"));
        ActivityRegistry registry = new ActivityRegistry();
        Intent intent = link.createIntent(RuntimeEnvironment.getApplication(), registry);
        // The intent targets whichever class the registry names for in-app purchases.
        assertEquals(registry.inAppPurchaseActivity().getName(), intent.getComponent().getClassName());

        // The data travels as the Parcelable extra "inapp_purchase_data".
        InAppPurchaseData data = intent.getParcelableExtra("inapp_purchase_data");
        assertEquals("premium_month", data.pageId);
        assertEquals("Premium", data.productLabel);
        assertEquals("p-1", data.developerPayload);
        assertEquals("push", data.origin);

        InAppPurchaseData same = new InAppPurchaseData();
        same.pageId = "premium_month";
        same.productLabel = "Premium";
        same.developerPayload = "p-1";
        same.origin = "push";
        // Equal data gives an equal link; changing only origin to null makes it unequal, so origin
        // takes part in equality.
        assertEquals(link, new InAppPurchaseDeepLink.InAppPurchaseDeepLinkBuilder(same).build());
        same.origin = null;
        assertNotEquals(link, new InAppPurchaseDeepLink.InAppPurchaseDeepLinkBuilder(same).build());
    }
}
