/*
 * Connects a client to an Android bound service found by its intent action. connect() refuses a
 * client that needs sign-in but lacks an account and scopes, then resolves the action, reads the
 * resolving package's version code and refuses one below getMinApkVersion(). Otherwise it binds
 * that package and turns the binder into an interface through the subclass's
 * createServiceInterface. Each report, success or refusal, reaches a listener only through a post
 * to the Handler built on the given Looper, so nothing arrives until that Looper runs.
 */
package client;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import androidx.core.content.pm.PackageInfoCompat;

import connection.ConnectionListener;
import connection.FailureListener;

/**
 * Base of the clients of a bound service: connect() checks the account and the service's version,
 * binds the service by its action and hands its interface to the ConnectionListener, or refuses
 * through the FailureListener. Both listeners are called on the given Looper.
 */
public abstract class ServiceClient {
    private final Context context;
    /**
     * Both fail() and the connected callback post through this Handler, so listeners run on the
     * Looper's thread and never inside connect() itself.
     */
    private final Handler handler;
    private final ClientConfig clientConfig;
    private final ConnectionListener connectionListener;
    private final FailureListener failureListener;

    // serviceId names the service's API; this client needs no more of it.
    protected ServiceClient(Context context, Looper looper, int serviceId, ClientConfig clientConfig,
                            ConnectionListener connectionListener, FailureListener failureListener) {
        this.context = context;
        this.handler = new Handler(looper);
        this.clientConfig = clientConfig;
        this.connectionListener = connectionListener;
        this.failureListener = failureListener;
    }

    protected abstract String getServiceDescriptor();

    protected abstract String getServiceAction();

    public abstract boolean requiresSignIn();

    public abstract int getMinApkVersion();

    public abstract boolean hasAccountAndScopes();

    /**
     * A null result makes onServiceConnected report a failure naming getServiceDescriptor() and
     * the component instead of connecting.
     */
    protected abstract IInterface createServiceInterface(IBinder iBinder);

    protected abstract Bundle getExtraArgs();

    public final ClientConfig getClientConfig() {
        return clientConfig;
    }

    public void connect() {
        if (requiresSignIn() && !hasAccountAndScopes()) {
            fail("Sign-in needs an account and scopes");
            return;
        }
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent(getServiceAction());
        ResolveInfo service = packageManager.resolveService(intent, 0);
        // resolveService gives null when no installed service handles the action; packageName then
        // stays null, the version stays -1, and the check below refuses whenever the minimum is 0
        // or more.
        String packageName = service == null ? null : service.serviceInfo.packageName;
        long version = -1;
        try {
            if (packageName != null) {
                version = PackageInfoCompat.getLongVersionCode(packageManager.getPackageInfo(packageName, 0));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Left at -1: refused below.
        }
        if (version < getMinApkVersion()) {
            fail("Service missing or older than " + getMinApkVersion());
            return;
        }
        // setPackage sends the bind to the package whose version was just checked rather than to
        // any other handler of the action.
        context.bindService(intent.setPackage(packageName), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                IInterface serviceInterface = createServiceInterface(binder);
                if (serviceInterface == null) {
                    fail("No " + getServiceDescriptor() + " from " + name);
                } else {
                    // getExtraArgs() is called inside the posted lambda, so its value is read when
                    // the Looper runs the post, not when the service connects.
                    handler.post(() -> connectionListener.onConnected(serviceInterface, getExtraArgs()));
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
    }

    private void fail(String reason) {
        handler.post(() -> failureListener.onConnectionFailed(reason));
    }
}
