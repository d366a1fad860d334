/*
 * Stand-in for the sign-in service's callback: onResult on success, a on error.
 */
package A;

public interface g_2<R, E> {
    void onResult(R result);

    void a(E error);
}
