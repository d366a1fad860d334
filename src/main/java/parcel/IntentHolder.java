/*
 * Parcels one PendingIntent under id 1, wrapped in an object header so the reader knows where the
 * object ends.
 */
package parcel;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Read by IntentHolderCreator: a PendingIntent under id 1.
 */
public final class IntentHolder extends AbstractSafeParcelable {
    public static final Parcelable.Creator<IntentHolder> CREATOR = new IntentHolderCreator();

    final PendingIntent pendingIntent;

    public IntentHolder(PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(out);
        // flags are passed on to the PendingIntent's own writeToParcel; a null PendingIntent is
        // left out rather than written as null.
        SafeParcelWriter.writeParcelable(out, 1, pendingIntent, flags, false);
        SafeParcelWriter.finishObjectHeader(out, start);
    }
}
