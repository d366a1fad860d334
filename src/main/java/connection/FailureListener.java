/*
 * Receives the reason a client's connection was refused or failed.
 */
package connection;

public interface FailureListener {
    void onConnectionFailed(String reason);
}
