package parcel;

import com.google.android.gms.common.internal.Objects;

// All instances are equal; the hash depends only on the class.
public final class DefaultOptions implements k0.a_2.d_2 {
    /**
     * Any other DefaultOptions counts as equal.
     */
    @Override public final boolean equals(Object obj) {
        return obj instanceof DefaultOptions;
    }

    @Override public final int hashCode() {
        // The hash depends only on the class, so equal instances hash alike.
        return Objects.hashCode(DefaultOptions.class);
    }
}
