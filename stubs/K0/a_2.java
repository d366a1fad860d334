/*
 * Stand-in for the sign-in service's Google ID token option and its builder.
 */
package K0;

public final class a_2 {
    public final String serverClientId;

    a_2(String serverClientId) {
        this.serverClientId = serverClientId;
    }

    public static final class a_3 {
        private final String serverClientId;

        public a_3(String serverClientId) {
            this.serverClientId = serverClientId;
        }

        public a_2 a() {
            return new a_2(serverClientId);
        }
    }
}
