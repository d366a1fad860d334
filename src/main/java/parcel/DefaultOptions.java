package parcel;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.Objects;

// All instances are equal; the hash depends only on the class.
public final class DefaultOptions implements Api.ApiOptions {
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
