package options;

/**
 * Marker for the options that a service client is created with.
 */
public interface ClientOptions {
}
