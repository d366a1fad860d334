/*
 * Checks the app's safe-parcel types by writing each to a Parcel and reading it back through its
 * CREATOR, and by building parcels by hand with SafeParcelWriter to see how the readers treat
 * unknown, missing and malformed fields. read rewinds a parcel and parses it, roundTrip writes a
 * value and then calls read, and object wraps hand-written fields in an object header. The last
 * test checks that two DefaultOptions are equal, with equal hash codes, that two StatelessOptions
 * are equal, and that the two kinds are unequal in both directions.
 */
package parcel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorErrorResponse;
import com.google.android.gms.fido.fido2.api.common.ErrorCode;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredential;

import java.util.List;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ParcelTest {
    private static <T> T read(Parcel parcel, Parcelable.Creator<T> creator) {
        // Writing leaves the position at the end of the data, so without rewinding the creator
        // would start reading past it.
        parcel.setDataPosition(0);
        return creator.createFromParcel(parcel);
    }

    private static <T> T roundTrip(Parcelable value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        // Flags 0: no special write flags are passed.
        value.writeToParcel(parcel, 0);
        return read(parcel, creator);
    }

    // A safe-parcel object whose fields the writer gives.
    private static Parcel object(Consumer<Parcel> fields) {
        Parcel parcel = Parcel.obtain();
        // beginObjectHeader returns the header's offset, and finishObjectHeader writes the
        // object's length back there, so all fields must be written between the two calls.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        fields.accept(parcel);
        SafeParcelWriter.finishObjectHeader(parcel, start);
        return parcel;
    }

    @Test
    public void configReadsBackItsFields() {
        Config config = roundTrip(new Config("a", "b", "c", "d", true, 7), Config.CREATOR);
        // List.of compares all six values in one assertion, with true and 7 autoboxed; List.of
        // rejects null, so this form works only while no field reads back null.
        assertEquals(List.of("a", "b", "c", "d", true, 7),
                List.of(config.text1, config.text2, config.text3, config.text4, config.flag, config.number));
    }

    @Test
    public void eachTypeReadsBackItsFields() {
        RequestOptions.Data data = roundTrip(new RequestOptions.Data(true, new byte[] {1, 2}, "t"), RequestOptions.Data.CREATOR);
        assertEquals(List.of(true, "t"), List.of(data.flag, data.text));
        // Arrays are compared on their own, because List.equals would compare byte[] by reference.
        assertArrayEquals(new byte[] {1, 2}, data.bytes);

        RequestOptions.Filter filter = roundTrip(new RequestOptions.Filter(true, "a", "b", false, "c", List.of("x", "y"), true),
                RequestOptions.Filter.CREATOR);
        assertEquals(List.of(true, "a", "b", false, "c", List.of("x", "y"), true), List.of(filter.flag1, filter.text1,
                filter.text2, filter.flag2, filter.text3, filter.list, filter.flag3));

        RequestOptions.Flag flag = roundTrip(new RequestOptions.Flag(true, "f"), RequestOptions.Flag.CREATOR);
        assertEquals(List.of(true, "f"), List.of(flag.flag, flag.text));
        assertEquals(true, roundTrip(new RequestOptions.Toggle(true), RequestOptions.Toggle.CREATOR).flag);

        PendingIntent pendingIntent = PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0, new Intent("go"),
                PendingIntent.FLAG_IMMUTABLE);
        assertEquals(pendingIntent, roundTrip(new IntentHolder(pendingIntent), IntentHolder.CREATOR).pendingIntent);

        // Field 2 holds the int code of UNKNOWN_ERR, and marshall() yields the bytes that
        // deserializeFromBytes parses into the credential's response.
        Parcel error = object(p -> SafeParcelWriter.writeInt(p, 2, ErrorCode.UNKNOWN_ERR.getCode()));
        PublicKeyCredential credential = new PublicKeyCredential.Builder().setId("9").setRawId(new byte[] {9})
                .setResponse(AuthenticatorErrorResponse.deserializeFromBytes(error.marshall())).build();
        Link link = roundTrip(new Link("1", "2", "3", "4", Uri.parse("https://a.example/x"), "6", "7", "8", credential),
                Link.CREATOR);
        // The credential is compared only through its id, "9", so this is the one check that it
        // survived the round trip.
        assertEquals(List.of("1", "2", "3", "4", Uri.parse("https://a.example/x"), "6", "7", "8", "9"), List.of(link.text1,
                link.text2, link.text3, link.text4, link.uri, link.text5, link.text6, link.text7, link.publicKeyCredential.getId()));

        // Result nests a Pair, so this also checks that an inner safe-parcel object is read back
        // inside the outer one.
        Result result = roundTrip(new Result(new Pair("p", "q"), "r", 3), Result.CREATOR);
        assertEquals(List.of("p", "q", "r", 3), List.of(result.pair.first, result.pair.second, result.text, result.number));
    }

    @Test
    public void unknownFieldsAreSkippedAndAbsentOnesKeepTheirDefaults() {
        // Field 9 is written first and must be skipped by its length so that field 2 is still
        // found; field 1 is never written, so first stays null.
        Pair pair = read(object(p -> {
            SafeParcelWriter.writeString(p, 9, "unknown", false);
            SafeParcelWriter.writeString(p, 2, "second", false);
        }), Pair.CREATOR);
        assertNull(pair.first);
        assertEquals("second", pair.second);

        // Only field 12, a long, is written; flag, number and text1 must keep false, 0 and null.
        Config config = read(object(p -> SafeParcelWriter.writeLong(p, 12, 5L)), Config.CREATOR);
        assertEquals(List.of(false, 0), List.of(config.flag, config.number));
        assertNull(config.text1);
        // An object header with no fields leaves the nested pair null.
        Result result = read(object(p -> { }), Result.CREATOR);
        assertNull(result.pair);
    }

    @Test
    public void parcelWithoutObjectHeaderIsRefused() {
        Parcel parcel = Parcel.obtain();
        // A bare int sits where the object header should be, so reading must throw ParseException
        // rather than parse the parcel.
        parcel.writeInt(0x1234);
        assertThrows(SafeParcelReader.ParseException.class, () -> read(parcel, Pair.CREATOR));
    }

    @Test
    public void optionsOfOneKindAreEqual() {
        assertEquals(new DefaultOptions(), new DefaultOptions());
        assertEquals(new DefaultOptions().hashCode(), new DefaultOptions().hashCode());
        assertEquals(new StatelessOptions(), new StatelessOptions());
        // Cross-kind inequality is checked from both sides, since each equals call runs a
        // different class's code.
        assertFalse(new DefaultOptions().equals(new StatelessOptions()));
        assertNotEquals(new StatelessOptions(), new DefaultOptions());
    }
}
