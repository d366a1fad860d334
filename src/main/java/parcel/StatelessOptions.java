package parcel;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.Objects;

// All instances are equal; the hash depends only on the class.
public final class StatelessOptions implements Api.ApiOptions {
    /**
     * Any other StatelessOptions counts as equal, so instances can be swapped freely.
     */
    @Override public final boolean equals(Object obj) {
        return obj instanceof StatelessOptions;
    }

    @Override public final int hashCode() {
        // The hash is tied to the class alone, which keeps it consistent with equals.
        return Objects.hashCode(StatelessOptions.class);
    }
}
