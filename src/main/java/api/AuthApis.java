package api;

/**
 * Names of the APIs that a ClientConfig grants scopes for.
 */
public final class AuthApis {
    public static final String AUTH_SERVICE = "auth.service";

    private AuthApis() {
    }
}
