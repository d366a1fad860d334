/*
 * Adapts the ServiceClient base to the auth service by supplying the descriptor, bind action,
 * minimum version and sign-in requirement it asks for. It checks the config for an account and
 * auth scopes, wraps the returned binder in an AuthServiceProxy, and hands back an extras bundle.
 */
package auth;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.text.TextUtils;

import api.AuthApis;

import client.ClientConfig;
import client.ServiceClient;

import connection.ConnectionListener;
import connection.FailureListener;

public final class AuthClient extends ServiceClient {

    /**
     * Nothing in this class adds entries, so getExtraArgs always returns this same empty bundle.
     */
    private final Bundle extras = new Bundle();

    public AuthClient(Context context, Looper looper, ClientConfig clientConfig, AuthOptions serviceOptions, ConnectionListener connectionListener, FailureListener failureListener) {
        super(context, looper, 16, clientConfig, connectionListener, failureListener);
    }

    @Override
    protected final String getServiceDescriptor() {
        return "com.google.android.gms.auth.api.internal.IAuthService";
    }

    @Override
    protected final String getServiceAction() {
        return "com.google.android.gms.auth.service.START";
    }

    @Override
    public final boolean requiresSignIn() {
        return true;
    }

    @Override
    public final int getMinApkVersion() {
        return 12451000;
    }

    // Needs an account name and at least one scope granted for the auth service API.
    @Override
    public final boolean hasAccountAndScopes() {
        ClientConfig config = getClientConfig();
        // TextUtils.isEmpty treats null as empty, so a null account name fails like an empty one;
        // an account with no AUTH_SERVICE scopes also yields false.
        return !(TextUtils.isEmpty(config.getAccountName()) || config.getScopesFor(AuthApis.AUTH_SERVICE).isEmpty());
    }

    @Override
    protected final IInterface createServiceInterface(IBinder iBinder) {
        // A missing binder yields no proxy at all.
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.auth.api.internal.IAuthService");
        // Within the same process queryLocalInterface can return the existing object, which is
        // reused if it is already an AuthServiceProxy; otherwise the raw binder gets a new proxy.
        return queryLocalInterface instanceof AuthServiceProxy ? (AuthServiceProxy) queryLocalInterface : new AuthServiceProxy(iBinder);
    }

    @Override
    protected final Bundle getExtraArgs() {
        return this.extras;
    }
}
