package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Builds a Filter from tagged fields 1 to 7. Ids map to constructor arguments in a different order
 * than they are declared.
 */
public final class FilterCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = n0.b_2.x(parcel);
        boolean flag1 = false;
        boolean flag2 = false;
        boolean flag3 = false;
        String text1 = null;
        String text2 = null;
        String text3 = null;
        ArrayList list = null;
        while (parcel.dataPosition() < end) {
            int header = n0.b_2.p(parcel);
            switch (n0.b_2.l(header)) {
                case 1:
                    flag1 = n0.b_2.m(parcel, header);
                    break;
                case 2:
                    text1 = n0.b_2.f(parcel, header);
                    break;
                case 3:
                    text2 = n0.b_2.f(parcel, header);
                    break;
                case 4:
                    flag2 = n0.b_2.m(parcel, header);
                    break;
                case 5:
                    text3 = n0.b_2.f(parcel, header);
                    break;
                case 6:
                    list = n0.b_2.h(parcel, header);
                    break;
                case 7:
                    flag3 = n0.b_2.m(parcel, header);
                    break;
                default:
                    n0.b_2.w(parcel, header);
                    break;
            }
        }
        n0.b_2.k(parcel, end);
        // The argument order must match the Filter constructor: id 1, 2, 3, 4, 5, 6, 7. Missing
        // fields stay null or false.
        return new RequestOptions.Filter(flag1, text1, text2, flag2, text3, list, flag3);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new RequestOptions.Filter[size];
    }
}
