/*
 * Parcels nine fields as one SafeParcelable object in ascending id order. The ids follow the write
 * calls, not the field names, so text5 to text7 land under ids 6 to 8, after the Uri at 5.
 */
package parcel;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredential;

/**
 * Read by LinkCreator: strings under ids 1 to 4 and 6 to 8, a Uri under id 5 and a
 * PublicKeyCredential under id 9.
 */
public final class Link extends AbstractSafeParcelable {
    public static final Parcelable.Creator<Link> CREATOR = new LinkCreator();

    final String text1;
    final String text2;
    final String text3;
    final String text4;
    final Uri uri;
    final String text5;
    final String text6;
    final String text7;
    final PublicKeyCredential publicKeyCredential;

    /**
     * Parameter order matches the id order: text5 is the sixth argument and goes under id 6.
     */
    public Link(String text1, String text2, String text3, String text4, Uri uri, String text5,
                String text6, String text7, PublicKeyCredential publicKeyCredential) {
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.uri = uri;
        this.text5 = text5;
        this.text6 = text6;
        this.text7 = text7;
        this.publicKeyCredential = publicKeyCredential;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(out);
        // A null string here is omitted from the parcel, not written as null.
        SafeParcelWriter.writeString(out, 1, text1, false);
        SafeParcelWriter.writeString(out, 2, text2, false);
        SafeParcelWriter.writeString(out, 3, text3, false);
        SafeParcelWriter.writeString(out, 4, text4, false);
        // The Uri and the credential go in as nested Parcelables with the same flags; with false,
        // a null one writes nothing under its id.
        SafeParcelWriter.writeParcelable(out, 5, uri, flags, false);
        SafeParcelWriter.writeString(out, 6, text5, false);
        SafeParcelWriter.writeString(out, 7, text6, false);
        SafeParcelWriter.writeString(out, 8, text7, false);
        SafeParcelWriter.writeParcelable(out, 9, publicKeyCredential, flags, false);
        SafeParcelWriter.finishObjectHeader(out, start);
    }
}
