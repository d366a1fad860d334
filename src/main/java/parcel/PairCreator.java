/*
 * Decodes a Pair of two strings from a safe-parcel encoded Parcel, field 1 into first and field 2
 * into second, in whatever order they appear.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class PairCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String first = null;
        String second = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            // The nested ifs act as a switch on field id: id 2 fails the first test and lands in
            // the inner else, while id 3 reaches the skip.
            if (fieldId != 1) {
                if (fieldId != 2) {
                    SafeParcelReader.skipUnknownField(parcel, header);
                } else {
                    second = SafeParcelReader.createString(parcel, header);
                }
            } else {
                first = SafeParcelReader.createString(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new Pair(first, second);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new Pair[size];
    }
}
