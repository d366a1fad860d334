/*
 * Stub: the options types that parcel/ implements; d_2 is a plain marker interface.
 */
package k0;

public interface a_2 {
    interface d_2 {
    }
}
