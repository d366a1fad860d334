/*
 * Decodes a Result from a safe-parcel encoded Parcel: a nested Pair at field 1, a string at field
 * 2 and an int at field 3. All three are read until the object's end and passed to the constructor
 * in that order.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ResultCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Pair pair = null;
        String text = null;
        int number = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            // The nested ifs test ids 1, 2 and 3 from the outside in; id 3 takes three tests to
            // reach readInt, and any other id falls through to the skip.
            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId != 3) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        number = SafeParcelReader.readInt(parcel, header);
                    }
                } else {
                    text = SafeParcelReader.createString(parcel, header);
                }
            } else {
                pair = SafeParcelReader.createParcelable(parcel, header, Pair.CREATOR);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new Result(pair, text, number);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new Result[size];
    }
}
