/*
 * Groups four SafeParcelable option types, each writing its fields in ascending id order inside
 * one object header. Booleans are always written, while null strings, byte arrays and lists are
 * omitted from the parcel rather than written as null.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.List;

/**
 * Holds the option types that DataCreator, FilterCreator, FlagCreator and ToggleCreator read;
 * each writes its fields under the ids its creator reads.
 */
public final class RequestOptions {
    private RequestOptions() {
    }

    /**
     * A flag, raw bytes and a text, under ids 1 to 3.
     */
    public static final class Data extends AbstractSafeParcelable {
        public static final Parcelable.Creator<Data> CREATOR = new DataCreator();

        final boolean flag;
        final byte[] bytes;
        final String text;

        public Data(boolean flag, byte[] bytes, String text) {
            this.flag = flag;
            this.bytes = bytes;
            this.text = text;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            int start = SafeParcelWriter.beginObjectHeader(out);
            SafeParcelWriter.writeBoolean(out, 1, flag);
            // A null array leaves id 2 out of the parcel, so no field 2 is there to read.
            SafeParcelWriter.writeByteArray(out, 2, bytes, false);
            SafeParcelWriter.writeString(out, 3, text, false);
            SafeParcelWriter.finishObjectHeader(out, start);
        }
    }

    /**
     * Three flags interleaved with three texts and a string list, ids 1 to 7 in declaration order.
     */
    public static final class Filter extends AbstractSafeParcelable {
        public static final Parcelable.Creator<Filter> CREATOR = new FilterCreator();

        final boolean flag1;
        final String text1;
        final String text2;
        final boolean flag2;
        final String text3;
        final List<String> list;
        final boolean flag3;

        /**
         * Parameters follow the id order, so swapping two booleans or two strings at a call site
         * silently swaps their ids.
         */
        public Filter(boolean flag1, String text1, String text2, boolean flag2, String text3,
                      List<String> list, boolean flag3) {
            this.flag1 = flag1;
            this.text1 = text1;
            this.text2 = text2;
            this.flag2 = flag2;
            this.text3 = text3;
            this.list = list;
            this.flag3 = flag3;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            int start = SafeParcelWriter.beginObjectHeader(out);
            SafeParcelWriter.writeBoolean(out, 1, flag1);
            SafeParcelWriter.writeString(out, 2, text1, false);
            SafeParcelWriter.writeString(out, 3, text2, false);
            SafeParcelWriter.writeBoolean(out, 4, flag2);
            SafeParcelWriter.writeString(out, 5, text3, false);
            // The whole list is one field; a null list is omitted, while an empty list is still
            // written.
            SafeParcelWriter.writeStringList(out, 6, list, false);
            SafeParcelWriter.writeBoolean(out, 7, flag3);
            SafeParcelWriter.finishObjectHeader(out, start);
        }
    }

    /**
     * A flag under id 1 and a text under id 2.
     */
    public static final class Flag extends AbstractSafeParcelable {
        public static final Parcelable.Creator<Flag> CREATOR = new FlagCreator();

        final boolean flag;
        final String text;

        public Flag(boolean flag, String text) {
            this.flag = flag;
            this.text = text;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            int start = SafeParcelWriter.beginObjectHeader(out);
            SafeParcelWriter.writeBoolean(out, 1, flag);
            SafeParcelWriter.writeString(out, 2, text, false);
            SafeParcelWriter.finishObjectHeader(out, start);
        }
    }

    /**
     * Only a flag under id 1; as a boolean it is always present.
     */
    public static final class Toggle extends AbstractSafeParcelable {
        public static final Parcelable.Creator<Toggle> CREATOR = new ToggleCreator();

        final boolean flag;

        public Toggle(boolean flag) {
            this.flag = flag;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // The header still wraps the single field so the reader can find the object's end.
            int start = SafeParcelWriter.beginObjectHeader(out);
            SafeParcelWriter.writeBoolean(out, 1, flag);
            SafeParcelWriter.finishObjectHeader(out, start);
        }
    }
}
