/*
 * Stand-in for the sign-in service's credential response.
 */
package A;

public final class H_2 {
    private final c_2 credential;

    public H_2(c_2 credential) {
        this.credential = credential;
    }

    public c_2 a() {
        return credential;
    }
}
