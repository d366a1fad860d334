/*
 * Stores a binder with its interface descriptor for typed wrappers; asBinder returns that same
 * binder so the wrapper can go back to binder APIs.
 */
package auth;

import android.os.IBinder;
import android.os.IInterface;

public abstract class RemoteInterfaceBase implements IInterface {

    private final IBinder remote;

    private final String descriptor;

    protected RemoteInterfaceBase(IBinder iBinder, String descriptor) {
        this.remote = iBinder;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }
}
