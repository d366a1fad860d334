/*
 * Stand-in for the sign-in service's credential client, which is not rebuilt here. It answers from
 * the device's Google accounts (AccountManager, type com.google): with one, the callback gets a
 * credential whose ID token is a plain stand-in token naming the account and the requested server
 * client id, not a signed token; with none, it gets the error.
 */
package A;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Bundle;
import android.os.CancellationSignal;

import java.util.concurrent.Executor;

public final class f_2 {
    private final Context context;

    private f_2(Context context) {
        this.context = context;
    }

    public static f_2 a(Context context) {
        return new f_2(context);
    }

    public void b(Context activity, G_2 request, CancellationSignal cancellationSignal, Executor executor,
                  g_2<H_2, B.f_2> callback) {
        Account[] accounts = AccountManager.get(context).getAccountsByType("com.google");
        if (accounts.length == 0) {
            executor.execute(() -> callback.a(new B.f_2("No Google account on this device")));
            return;
        }
        Bundle data = new Bundle();
        data.putString(K0.b_2.ID_TOKEN, "stand-in." + request.options.get(0).serverClientId + "." + accounts[0].name);
        executor.execute(() -> callback.onResult(new H_2(new c_2(data))));
    }
}
