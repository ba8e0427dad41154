/*
 * Writes an integer list holding a null, an enum value and a null boolean into one Parcel in that
 * order, rewinds it, and reads each back in the same order to check it comes back equal.
 */
package unnamed;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Q2: values written with the serializers read back the same, nulls included. */
@RunWith(RobolectricTestRunner.class)
public class ParcelKitTest {
    enum Shade { LIGHT, DARK }

    @Test
    public void listsOfNullableValuesAndEnumsRoundTrip() {
        ListSerializer<Integer> ints = new ListSerializer<Integer>(new NullableSerializer(ParcelTypes.INTEGER));
        EnumSerializer<Shade> shades = new EnumSerializer<>(Shade.class);
        Parcel parcel = Parcel.obtain();
        ints.write(Arrays.asList(3, null, 7), parcel, 0);
        shades.write(Shade.DARK, parcel, 0);
        ParcelUtils.writeNullable(null, parcel, 0, ParcelTypes.BOOLEAN);
        // A Parcel reads from its current position, which sits at the end after writing, so it is
        // rewound first; reads must follow the write order because the parcel keeps no field
        // names.
        parcel.setDataPosition(0);

        assertEquals(Arrays.asList(3, null, 7), (List<?>) ints.read(parcel));
        assertEquals(Shade.DARK, shades.read(parcel));
        assertEquals(null, ParcelUtils.readNullable(parcel, ParcelTypes.BOOLEAN));
        parcel.recycle();
    }
}
