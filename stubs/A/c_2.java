/*
 * Stand-in for the sign-in service's credential: its data bundle.
 */
package A;

import android.os.Bundle;

public final class c_2 {
    private final Bundle data;

    public c_2(Bundle data) {
        this.data = data;
    }

    public Bundle a() {
        return data;
    }
}
