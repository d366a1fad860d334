package parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Field id 1 holds the flag and id 2 the text, the reverse of the local declaration order.
 */
public final class FlagCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = n0.b_2.x(parcel);
        String text = null;
        boolean flag = false;
        while (parcel.dataPosition() < end) {
            int header = n0.b_2.p(parcel);
            switch (n0.b_2.l(header)) {
                case 1:
                    flag = n0.b_2.m(parcel, header);
                    break;
                case 2:
                    text = n0.b_2.f(parcel, header);
                    break;
                // Other ids go to this branch, so newer fields do not break reading.
                default:
                    n0.b_2.w(parcel, header);
                    break;
            }
        }
        n0.b_2.k(parcel, end);
        return new RequestOptions.Flag(flag, text);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new RequestOptions.Flag[size];
    }
}
