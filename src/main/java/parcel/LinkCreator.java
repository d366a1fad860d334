package parcel;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Builds a Link from nine tagged fields: strings in ids 1 to 4 and 6 to 8, a Uri in id 5 and
 * nested data in id 9.
 */
public final class LinkCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = n0.b_2.x(parcel);
        String text1 = null;
        String text2 = null;
        String text3 = null;
        String text4 = null;
        Uri uri = null;
        String text5 = null;
        String text6 = null;
        String text7 = null;
        w0.q_2 extraData = null;
        while (parcel.dataPosition() < end) {
            int header = n0.b_2.p(parcel);
            switch (n0.b_2.l(header)) {
                case 1:
                    text1 = n0.b_2.f(parcel, header);
                    break;
                case 2:
                    text2 = n0.b_2.f(parcel, header);
                    break;
                case 3:
                    text3 = n0.b_2.f(parcel, header);
                    break;
                case 4:
                    text4 = n0.b_2.f(parcel, header);
                    break;
                case 5:
                    // The Uri and the id 9 value are nested objects, so each is read through its
                    // own CREATOR rather than as a string.
                    uri = (Uri) n0.b_2.e(parcel, header, Uri.CREATOR);
                    break;
                case 6:
                    text5 = n0.b_2.f(parcel, header);
                    break;
                case 7:
                    text6 = n0.b_2.f(parcel, header);
                    break;
                case 8:
                    text7 = n0.b_2.f(parcel, header);
                    break;
                case 9:
                    extraData = (w0.q_2) n0.b_2.e(parcel, header, w0.q_2.CREATOR);
                    break;
                default:
                    n0.b_2.w(parcel, header);
                    break;
            }
        }
        n0.b_2.k(parcel, end);
        // The argument order follows the field ids 1 to 9, and fields absent from the parcel stay
        // null.
        return new Link(text1, text2, text3, text4, uri, text5, text6, text7, extraData);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new Link[size];
    }
}
