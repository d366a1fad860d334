/*
 * Rebuilds a Config from a safe-parcel encoded Parcel. It reads the object header to learn where
 * the object ends, then walks field headers up to that position and routes each one by its field
 * id into a local. Finally it passes the locals to the Config constructor. newArray serves the
 * Parcelable.Creator contract for typed arrays.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ConfigCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // End position of this object in the parcel; both the loop bound and the final check use
        // it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // These defaults stand for fields absent from the parcel: a missing field 6 leaves number
        // at 0 and missing strings stay null. A repeated id overwrites the earlier value.
        boolean flag = false;
        String text1 = null;
        String text2 = null;
        String text3 = null;
        String text4 = null;
        int number = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    text1 = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    text2 = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    text3 = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    text4 = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    flag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 6:
                    number = SafeParcelReader.readInt(parcel, header);
                    break;
                // Unknown ids are skipped by their encoded size, so the next readHeader starts on
                // a real header.
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The constructor takes the four strings first, then the boolean from field 5 and the int
        // from field 6.
        return new Config(text1, text2, text3, text4, flag, number);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new Config[size];
    }
}
