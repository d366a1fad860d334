/*
 * Decodes a RequestOptions.Toggle holding a single boolean from field 1 of a safe-parcel encoded
 * Parcel.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ToggleCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        boolean flag = false;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // Other ids are skipped. If field 1 never appears, the toggle is built with false, and
            // if it appears twice the last value wins.
            if (SafeParcelReader.getFieldId(header) != 1) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                flag = SafeParcelReader.readBoolean(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new RequestOptions.Toggle(flag);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new RequestOptions.Toggle[size];
    }
}
