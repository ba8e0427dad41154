/*
 * Holds product details and purchases in hash maps, and lists the skus of purchases that have a
 * given item type.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ProductInventory {
    public Map<String, ProductDetails> skuDetails;
    public Map<String, Purchase> purchases;

    public ProductInventory() {
        this.skuDetails = new HashMap<>();
        this.purchases = new HashMap<>();
    }

    /**
     * The result follows HashMap iteration order, which is unspecified; no match gives an empty
     * list.
     */
    public final List<String> getSkusByType(String itemType) {
        List<String> skus = new ArrayList<>();
        for (Purchase purchase : this.purchases.values()) {
            if (purchase.itemType.equals(itemType)) {
                skus.add(purchase.sku);
            }
        }
        return skus;
    }
}
