/*
 * Parcels a nested Pair, a string and an int as one SafeParcelable object.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Read by ResultCreator: a nested Pair under id 1, text under id 2 and a number under id 3.
 */
public final class Result extends AbstractSafeParcelable {
    public static final Parcelable.Creator<Result> CREATOR = new ResultCreator();

    final Pair pair;
    final String text;
    final int number;

    public Result(Pair pair, String text, int number) {
        this.pair = pair;
        this.text = text;
        this.number = number;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(out);
        // The Pair writes its own object header inside this one through its writeToParcel with the
        // same flags; a null Pair is omitted.
        SafeParcelWriter.writeParcelable(out, 1, pair, flags, false);
        SafeParcelWriter.writeString(out, 2, text, false);
        // The int is always written, zero included; only the Pair and the string can be absent.
        SafeParcelWriter.writeInt(out, 3, number);
        SafeParcelWriter.finishObjectHeader(out, start);
    }
}
