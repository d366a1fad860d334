/*
 * Stand-in for the sign-in service's error when no credential can be had.
 */
package B;

public class f_2 extends Exception {
    public f_2(String message) {
        super(message);
    }
}
