/*
 * Receives the service interface and extra arguments after a client connects.
 */
package connection;

import android.os.Bundle;
import android.os.IInterface;

public interface ConnectionListener {
    void onConnected(IInterface service, Bundle extras);
}
