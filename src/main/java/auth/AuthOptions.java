/*
 * Empty options type that AuthClient's constructor takes; it carries no settings.
 */
package auth;

import options.ClientOptions;

public final class AuthOptions implements ClientOptions {
}
