/*
 * Stand-in for the sign-in service's Google ID token credential, read from a credential's data.
 */
package K0;

import android.os.Bundle;

public final class b_2 {
    public static final String ID_TOKEN = "idToken";

    private final String idToken;

    private b_2(String idToken) {
        this.idToken = idToken;
    }

    public static b_2 b(Bundle data) {
        String idToken = data.getString(ID_TOKEN);
        if (idToken == null) {
            throw new IllegalArgumentException("The credential data holds no ID token");
        }
        return new b_2(idToken);
    }

    public String c() {
        return idToken;
    }
}
