/*
 * Serializes six fields into one SafeParcelable object: ids 1 to 4 for the strings, 5 for the flag
 * and 6 for the number.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Read by ConfigCreator; writeToParcel writes each field under the id that the creator reads.
 */
public final class Config extends AbstractSafeParcelable {
    public static final Parcelable.Creator<Config> CREATOR = new ConfigCreator();

    final String text1;
    final String text2;
    final String text3;
    final String text4;
    final boolean flag;
    final int number;

    public Config(String text1, String text2, String text3, String text4, boolean flag, int number) {
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.flag = flag;
        this.number = number;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The offset returned here must go to finishObjectHeader, which fills in the object's size
        // once every field is written.
        int start = SafeParcelWriter.beginObjectHeader(out);
        // With the last argument false, a null string writes nothing for its id instead of an
        // explicit null.
        SafeParcelWriter.writeString(out, 1, text1, false);
        SafeParcelWriter.writeString(out, 2, text2, false);
        SafeParcelWriter.writeString(out, 3, text3, false);
        SafeParcelWriter.writeString(out, 4, text4, false);
        SafeParcelWriter.writeBoolean(out, 5, flag);
        SafeParcelWriter.writeInt(out, 6, number);
        SafeParcelWriter.finishObjectHeader(out, start);
    }
}
