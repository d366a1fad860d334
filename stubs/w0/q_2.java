/*
 * Stub: a plain stand-in Parcelable for the nested data in Link's field 9, whose library can't be
 * had here. It carries one string.
 */
package w0;

import android.os.Parcel;
import android.os.Parcelable;

public final class q_2 implements Parcelable {
    public static final Creator<q_2> CREATOR = new Creator<q_2>() {
        @Override
        public q_2 createFromParcel(Parcel in) {
            return new q_2(in.readString());
        }

        @Override
        public q_2[] newArray(int size) {
            return new q_2[size];
        }
    };

    public final String value;

    public q_2(String value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(value);
    }
}
