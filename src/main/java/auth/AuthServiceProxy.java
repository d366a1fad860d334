/*
 * Typed wrapper for an auth service binder, fixed to the same descriptor AuthClient queries.
 */
package auth;

import android.os.IBinder;
import android.os.IInterface;

public final class AuthServiceProxy extends RemoteInterfaceBase implements IInterface {
    AuthServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.auth.api.internal.IAuthService");
    }
}
