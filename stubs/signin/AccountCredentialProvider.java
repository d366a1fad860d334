/*
 * Stand-in for the Google sign-in service, which is not rebuilt here: the credential provider that
 * androidx.credentials finds through the manifest's CREDENTIAL_PROVIDER_KEY entry. It answers from
 * the device's Google accounts (AccountManager, type com.google): with one, the callback gets a
 * Google ID token credential whose token is a plain stand-in naming the requested server client id
 * and the account, not a signed token; with none, it gets NoCredentialException. It makes no other
 * kind of credential.
 */
package signin;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.CancellationSignal;
import android.os.IBinder;

import androidx.credentials.ClearCredentialStateRequest;
import androidx.credentials.CreateCredentialRequest;
import androidx.credentials.CreateCredentialResponse;
import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.CredentialProvider;
import androidx.credentials.GetCredentialRequest;
import androidx.credentials.GetCredentialResponse;
import androidx.credentials.exceptions.ClearCredentialException;
import androidx.credentials.exceptions.CreateCredentialException;
import androidx.credentials.exceptions.GetCredentialException;
import androidx.credentials.exceptions.NoCredentialException;

import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption;
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;

import java.util.concurrent.Executor;

public final class AccountCredentialProvider implements CredentialProvider {
    private final Context context;

    public AccountCredentialProvider(Context context) {
        this.context = context;
    }

    @Override
    public boolean isAvailableOnDevice() {
        return true;
    }

    @Override
    public void onGetCredential(Context activity, GetCredentialRequest request, CancellationSignal cancellationSignal,
                                Executor executor, CredentialManagerCallback<GetCredentialResponse, GetCredentialException> callback) {
        Account[] accounts = AccountManager.get(context).getAccountsByType("com.google");
        if (accounts.length == 0) {
            executor.execute(() -> callback.onError(new NoCredentialException("No Google account on this device")));
            return;
        }
        String serverClientId = ((GetSignInWithGoogleOption) request.getCredentialOptions().get(0)).getServerClientId();
        GoogleIdTokenCredential credential = new GoogleIdTokenCredential.Builder()
                .setId(accounts[0].name)
                .setIdToken("stand-in." + serverClientId + "." + accounts[0].name)
                .build();
        executor.execute(() -> callback.onResult(new GetCredentialResponse(credential)));
    }

    @Override
    public void onCreateCredential(Context activity, CreateCredentialRequest request, CancellationSignal cancellationSignal,
                                   Executor executor, CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException> callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onClearCredential(ClearCredentialStateRequest request, CancellationSignal cancellationSignal,
                                  Executor executor, CredentialManagerCallback<Void, ClearCredentialException> callback) {
        throw new UnsupportedOperationException();
    }

    /** The manifest entry that carries the provider's class name; it is never started. */
    public static final class MetadataHolder extends Service {
        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }
    }
}
