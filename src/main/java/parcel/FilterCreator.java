/*
 * Decodes a RequestOptions.Filter from a safe-parcel encoded Parcel by scanning field headers up
 * to the object's end and storing each known field in a local. The seven ids map to three booleans
 * (1, 4, 7), three strings (2, 3, 5) and one string list (6), and the constructor takes them in id
 * order.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class FilterCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        boolean flag1 = false;
        boolean flag2 = false;
        boolean flag3 = false;
        String text1 = null;
        String text2 = null;
        String text3 = null;
        // Stays null, not an empty list, when field 6 is missing.
        ArrayList list = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    flag1 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 2:
                    text1 = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    text2 = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    flag2 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 5:
                    text3 = SafeParcelReader.createString(parcel, header);
                    break;
                case 6:
                    list = SafeParcelReader.createStringList(parcel, header);
                    break;
                case 7:
                    flag3 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                // Any id outside 1 to 7 is skipped by its encoded length, so the scan stays
                // aligned on the next header.
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Rejects a parcel whose read position overshot or fell short of the recorded end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new RequestOptions.Filter(flag1, text1, text2, flag2, text3, list, flag3);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new RequestOptions.Filter[size];
    }
}
