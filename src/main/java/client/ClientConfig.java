package client;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * The account a client acts for and the scopes granted to it, per API.
 */
public final class ClientConfig {
    private final String accountName;
    private final Map<String, Set<String>> scopes;

    public ClientConfig(String accountName, Map<String, Set<String>> scopes) {
        this.accountName = accountName;
        this.scopes = scopes;
    }

    public String getAccountName() {
        return accountName;
    }

    public Set<String> getScopesFor(String api) {
        return scopes.getOrDefault(api, Collections.emptySet());
    }
}
