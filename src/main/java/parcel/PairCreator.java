package parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Id 1 is the first string and id 2 the second; other ids are skipped.
 */
public final class PairCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = n0.b_2.x(parcel);
        String first = null;
        String second = null;
        while (parcel.dataPosition() < end) {
            int header = n0.b_2.p(parcel);
            int fieldId = n0.b_2.l(header);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    n0.b_2.w(parcel, header);
                } else {
                    second = n0.b_2.f(parcel, header);
                }
            } else {
                first = n0.b_2.f(parcel, header);
            }
        }
        n0.b_2.k(parcel, end);
        // Either string is null when its field did not appear in the parcel.
        return new Pair(first, second);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new Pair[size];
    }
}
