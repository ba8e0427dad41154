/*
 * Deep link to the in-app purchase screen that carries an InAppPurchaseData object in its Intent.
 * The data is either parsed from a URI's query parameters or supplied through the builder.
 * Equality and hashing depend only on that data, so two links with equal purchase data compare
 * equal even if their other fields differ.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;

public final class InAppPurchaseDeepLink extends DeepLink {
    private final InAppPurchaseData purchaseData;

    InAppPurchaseDeepLink(@NonNull Uri uri) {
        super(uri);
        this.purchaseData = new InAppPurchaseData();
        // pageId is copied after super(uri) has run, so it holds whatever the base constructor
        // left in it.
        this.purchaseData.pageId = this.pageId;
        // Each missing query parameter becomes null in the purchase data; no parameter is
        // required.
        this.purchaseData.productLabel = uri.getQueryParameter("product_label");
        this.purchaseData.developerPayload = uri.getQueryParameter("developer_payload");
        this.purchaseData.origin = uri.getQueryParameter("origin");
    }

    /**
     * The byte argument is not read; the call forwards straight to the private constructor.
     */
    InAppPurchaseDeepLink(InAppPurchaseData purchaseData, byte b) {
        this(purchaseData);
    }

    private InAppPurchaseDeepLink(InAppPurchaseData purchaseData) {
        this.purchaseData = purchaseData;
    }

    @Override
    public final Class getActivityClass(@NonNull ActivityRegistry registry) {
        return registry.inAppPurchaseActivity();
    }

    @Override
    protected final void fillIntent(@NonNull Intent intent) {
        super.fillIntent(intent);
        // The whole purchase object goes under one key; the screen receives it as a single extra,
        // not as separate fields.
        intent.putExtra("inapp_purchase_data", this.purchaseData);
    }

    @Override
    public final boolean equals(Object o) {
        boolean b;
        if (this == o) {
            b = true;
        } else if (o == null || this.getClass() != o.getClass()) {
            b = false;
        } else {
            InAppPurchaseDeepLink inAppPurchaseDeepLink = (InAppPurchaseDeepLink)o;
            // Null purchase data on both sides counts as equal, and null on only one side counts
            // as unequal.
            if (this.purchaseData != null) {
                b = this.purchaseData.equals(inAppPurchaseDeepLink.purchaseData);
            } else {
                b = inAppPurchaseDeepLink.purchaseData == null;
            }
        }
        return b;
    }

    @Override
    public final int hashCode() {
        int n;
        if (this.purchaseData != null) {
            // Kept in line with equals: equal purchase data gives equal hashes, and null data
            // hashes to 0.
            n = this.purchaseData.hashCode();
        } else {
            n = 0;
        }
        return n;
    }

    public static final class InAppPurchaseDeepLinkBuilder extends Builder<InAppPurchaseDeepLinkBuilder> {
        InAppPurchaseData purchaseData;

        public InAppPurchaseDeepLinkBuilder(InAppPurchaseData purchaseData) {
            this.purchaseData = purchaseData;
        }

        @Override
        @NonNull
        public final InAppPurchaseDeepLink build() {
            return new InAppPurchaseDeepLink(this.purchaseData, (byte)0);
        }
    }
}
