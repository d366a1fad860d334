/*
 * Stub: the safe-parcel reader under the name that parcel/ calls. Each call hands on to
 * play-services-basement's SafeParcelReader.
 */
package n0;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class b_2 {
    private b_2() {
    }

    public static int x(Parcel parcel) {
        return SafeParcelReader.validateObjectHeader(parcel);
    }

    public static int p(Parcel parcel) {
        return SafeParcelReader.readHeader(parcel);
    }

    public static int l(int header) {
        return SafeParcelReader.getFieldId(header);
    }

    public static String f(Parcel parcel, int header) {
        return SafeParcelReader.createString(parcel, header);
    }

    public static boolean m(Parcel parcel, int header) {
        return SafeParcelReader.readBoolean(parcel, header);
    }

    public static int r(Parcel parcel, int header) {
        return SafeParcelReader.readInt(parcel, header);
    }

    public static void w(Parcel parcel, int header) {
        SafeParcelReader.skipUnknownField(parcel, header);
    }

    public static void k(Parcel parcel, int end) {
        SafeParcelReader.ensureAtEnd(parcel, end);
    }

    public static byte[] b(Parcel parcel, int header) {
        return SafeParcelReader.createByteArray(parcel, header);
    }

    public static ArrayList<String> h(Parcel parcel, int header) {
        return SafeParcelReader.createStringList(parcel, header);
    }

    public static <T extends Parcelable> T e(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return SafeParcelReader.createParcelable(parcel, header, creator);
    }
}
