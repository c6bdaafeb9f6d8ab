/*
 * Returns the Throwable that a given ThrowableProvider reports through getError.
 */
package error;

public abstract class ThrowableUnwrapper {
    public static Throwable unwrapError(ThrowableProvider provider) {
        return provider.getError();
    }
}
