/*
 * Carries the four nullable strings of a purchase request through a Parcel, so they can travel in
 * an intent. writeToParcel and CREATOR write and read the same fields in the same order. equals
 * and hashCode both cover all four fields and treat null as a value.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

/**
 * What the in-app purchase screen is asked to sell: the product's label, the payload handed to
 * the store with the purchase, where the user came from and the page to show. Travels in the
 * screen's intent.
 */
public final class InAppPurchaseData implements Parcelable {
    public static final Creator<InAppPurchaseData> CREATOR = new Creator<InAppPurchaseData>() {
        @Override
        public InAppPurchaseData createFromParcel(Parcel in) {
            InAppPurchaseData data = new InAppPurchaseData();
            // Reads in exactly the order writeToParcel writes (pageId, productLabel,
            // developerPayload, origin); reordering only one side hands each field its neighbour's
            // value.
            data.pageId = in.readString();
            data.productLabel = in.readString();
            data.developerPayload = in.readString();
            data.origin = in.readString();
            return data;
        }

        @Override
        public InAppPurchaseData[] newArray(int size) {
            return new InAppPurchaseData[size];
        }
    };

    @Nullable
    public String pageId;
    @Nullable
    public String productLabel;
    @Nullable
    public String developerPayload;
    @Nullable
    public String origin;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pageId);
        dest.writeString(productLabel);
        dest.writeString(developerPayload);
        dest.writeString(origin);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        InAppPurchaseData other = (InAppPurchaseData) o;
        return same(pageId, other.pageId) && same(productLabel, other.productLabel)
                && same(developerPayload, other.developerPayload) && same(origin, other.origin);
    }

    @Override
    public int hashCode() {
        int hash = 0;
        for (String field : new String[]{pageId, productLabel, developerPayload, origin}) {
            // Folds in each field as 31 times the running hash plus the field's own hash, with
            // null counting as 0, so four null fields give 0 and equal objects hash alike.
            hash = 31 * hash + (field == null ? 0 : field.hashCode());
        }
        return hash;
    }

    private static boolean same(String a, String b) {
        // Two nulls match; null never matches text.
        return a == null ? b == null : a.equals(b);
    }
}
