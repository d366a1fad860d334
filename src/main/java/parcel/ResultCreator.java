package parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Id 1 is a nested Pair read through Pair.CREATOR, id 2 is text and id 3 an int.
 */
public final class ResultCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = n0.b_2.x(parcel);
        Pair pair = null;
        String text = null;
        int number = 0;
        while (parcel.dataPosition() < end) {
            int header = n0.b_2.p(parcel);
            int fieldId = n0.b_2.l(header);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId != 3) {
                        n0.b_2.w(parcel, header);
                    } else {
                        number = n0.b_2.r(parcel, header);
                    }
                } else {
                    text = n0.b_2.f(parcel, header);
                }
            } else {
                // The nested Pair is read with its own creator and is null when the field is
                // absent.
                pair = (Pair) n0.b_2.e(parcel, header, Pair.CREATOR);
            }
        }
        n0.b_2.k(parcel, end);
        return new Result(pair, text, number);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new Result[size];
    }
}
