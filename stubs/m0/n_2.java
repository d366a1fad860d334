/*
 * Stub: the hash helper under the name that parcel/ calls; hands on to play-services-basement's
 * Objects.hashCode.
 */
package m0;

import com.google.android.gms.common.internal.Objects;

public final class n_2 {
    private n_2() {
    }

    public static int b(Object... objects) {
        return Objects.hashCode(objects);
    }
}
