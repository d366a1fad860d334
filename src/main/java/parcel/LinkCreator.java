/*
 * Decodes a Link from a safe-parcel encoded Parcel by reading field headers until the object's end
 * recorded in its header. Fields 1 to 4 and 6 to 8 are strings, field 5 is a Uri and field 9 is a
 * PublicKeyCredential; the Uri and the credential are rebuilt through their own CREATORs. All nine
 * values go to the Link constructor in id order.
 */
package parcel;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredential;

public final class LinkCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String text1 = null;
        String text2 = null;
        String text3 = null;
        String text4 = null;
        Uri uri = null;
        // The text locals skip field 5 in their numbering: text5 holds field 6, text6 holds field
        // 7 and text7 holds field 8.
        String text5 = null;
        String text6 = null;
        String text7 = null;
        PublicKeyCredential publicKeyCredential = null;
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
                    uri = SafeParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                    break;
                case 6:
                    text5 = SafeParcelReader.createString(parcel, header);
                    break;
                case 7:
                    text6 = SafeParcelReader.createString(parcel, header);
                    break;
                case 8:
                    text7 = SafeParcelReader.createString(parcel, header);
                    break;
                case 9:
                    // Absent fields stay null, so a Link built from a parcel without field 9 has a
                    // null credential.
                    publicKeyCredential = SafeParcelReader.createParcelable(parcel, header, PublicKeyCredential.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Confirms the scan finished exactly at the recorded end before the Link is built.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new Link(text1, text2, text3, text4, uri, text5, text6, text7, publicKeyCredential);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new Link[size];
    }
}
