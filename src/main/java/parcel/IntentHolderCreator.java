package parcel;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads only field id 1, a PendingIntent, through the platform's PendingIntent.CREATOR.
 */
public final class IntentHolderCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = n0.b_2.x(parcel);
        PendingIntent pendingIntent = null;
        while (parcel.dataPosition() < end) {
            int header = n0.b_2.p(parcel);
            if (n0.b_2.l(header) != 1) {
                n0.b_2.w(parcel, header);
            } else {
                pendingIntent = (PendingIntent) n0.b_2.e(parcel, header, PendingIntent.CREATOR);
            }
        }
        n0.b_2.k(parcel, end);
        // If id 1 is absent, the holder is built with a null PendingIntent.
        return new IntentHolder(pendingIntent);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new IntentHolder[size];
    }
}
