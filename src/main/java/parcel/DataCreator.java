package parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Builds a Data from id 1 (flag), id 2 (bytes) and id 3 (text).
 */
public final class DataCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = n0.b_2.x(parcel);
        boolean flag = false;
        byte[] bytes = null;
        String text = null;
        while (parcel.dataPosition() < end) {
            int header = n0.b_2.p(parcel);
            switch (n0.b_2.l(header)) {
                case 1:
                    flag = n0.b_2.m(parcel, header);
                    break;
                case 2:
                    bytes = n0.b_2.b(parcel, header);
                    break;
                case 3:
                    text = n0.b_2.f(parcel, header);
                    break;
                default:
                    n0.b_2.w(parcel, header);
                    break;
            }
        }
        n0.b_2.k(parcel, end);
        // A missing byte field is passed on as null, not as an empty array.
        return new RequestOptions.Data(flag, bytes, text);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new RequestOptions.Data[size];
    }
}
