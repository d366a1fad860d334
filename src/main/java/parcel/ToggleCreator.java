package parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Only field id 1 is read; any other id goes to the skip branch.
 */
public final class ToggleCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = n0.b_2.x(parcel);
        boolean flag = false;
        while (parcel.dataPosition() < end) {
            int header = n0.b_2.p(parcel);
            if (n0.b_2.l(header) != 1) {
                n0.b_2.w(parcel, header);
            } else {
                flag = n0.b_2.m(parcel, header);
            }
        }
        n0.b_2.k(parcel, end);
        // With no id 1 in the parcel, the toggle is false.
        return new RequestOptions.Toggle(flag);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new RequestOptions.Toggle[size];
    }
}
