/*
 * Parcels two strings as one SafeParcelable object, the first under id 1 and the second under id
 * 2; Result nests it in its own parcel.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Read by PairCreator: the first string under id 1, the second under id 2.
 */
public final class Pair extends AbstractSafeParcelable {
    public static final Parcelable.Creator<Pair> CREATOR = new PairCreator();

    final String first;
    final String second;

    public Pair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(out);
        // A null string is omitted rather than written as null, so its id is absent from the
        // parcel.
        SafeParcelWriter.writeString(out, 1, first, false);
        SafeParcelWriter.writeString(out, 2, second, false);
        SafeParcelWriter.finishObjectHeader(out, start);
    }
}
