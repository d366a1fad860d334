/*
 * Runs AuthClient against a Robolectric PackageManager with a fake auth service installed, and
 * records every connection and refusal in two lists. Each test connects and then idles the main
 * Looper, because the client reports only by posting to it. The tests pin down three refusals, a
 * bind that yields an AuthServiceProxy over the registered binder, and how createServiceInterface
 * treats a local interface and a null binder.
 */
package auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Binder;
import android.os.IInterface;
import android.os.Looper;

import api.AuthApis;

import client.ClientConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AuthClientTest {
    private static final String ACTION = "com.google.android.gms.auth.service.START";
    private static final String DESCRIPTOR = "com.google.android.gms.auth.api.internal.IAuthService";

    private final Application context = RuntimeEnvironment.getApplication();
    private final Binder serviceBinder = new Binder();
    private final List<IInterface> connected = new ArrayList<>();
    private final List<String> refused = new ArrayList<>();

    // The auth service's package, at the given version, serving ACTION with serviceBinder.
    private void installService(int version) {
        // Installing the same package name again replaces its version, which is how the refusal
        // test lowers the service's version.
        PackageInfo info = new PackageInfo();
        info.packageName = "com.google.android.gms";
        info.setLongVersionCode(version);
        shadowOf(context.getPackageManager()).installPackage(info);
        ComponentName service = new ComponentName(info.packageName, "AuthService");
        shadowOf(context.getPackageManager()).addServiceIfNotPresent(service);
        shadowOf(context.getPackageManager()).addIntentFilterForService(service, new IntentFilter(ACTION));
        // This mapping gives Robolectric a binder to hand the client's ServiceConnection for the
        // explicit intent that connect() builds.
        shadowOf(context).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(ACTION).setPackage(info.packageName), service, serviceBinder);
    }

    private AuthClient client(String accountName, Map<String, Set<String>> scopes) {
        return new AuthClient(context, Looper.getMainLooper(), new ClientConfig(accountName, scopes), new AuthOptions(),
                (service, extras) -> connected.add(service), refused::add);
    }

    private void connect(AuthClient client) {
        client.connect();
        // Runs the posts from connect(), so the lists are filled before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void connectsToTheAuthServiceThroughAProxy() {
        installService(12451000);
        connect(client("ada@example.com", Map.of(AuthApis.AUTH_SERVICE, Set.of("email"))));
        assertTrue(connected.get(0) instanceof AuthServiceProxy);
        assertSame(serviceBinder, connected.get(0).asBinder());
    }

    @Test
    public void refusesWithoutAccountScopeOrRecentService() {
        installService(12451000);
        // Three refusals in turn: no account name, no scopes under AuthApis.AUTH_SERVICE, and
        // version 12450999, one below the 12451000 that connects in the first test.
        connect(client(null, Map.of(AuthApis.AUTH_SERVICE, Set.of("email"))));
        connect(client("ada@example.com", Map.of()));
        installService(12450999);
        connect(client("ada@example.com", Map.of(AuthApis.AUTH_SERVICE, Set.of("email"))));
        assertEquals(3, refused.size());
        assertTrue(connected.isEmpty());
    }

    @Test
    public void localProxyIsReusedAndNullBinderGivesNothing() {
        AuthClient client = client("ada@example.com", Map.of());
        AuthServiceProxy local = new AuthServiceProxy(serviceBinder);
        Binder binder = new Binder();
        binder.attachInterface(local, DESCRIPTOR);
        // A binder with a local interface attached under DESCRIPTOR gets that same object back
        // rather than a new proxy.
        assertSame(local, client.createServiceInterface(binder));
        assertNull(client.createServiceInterface(null));
    }
}
