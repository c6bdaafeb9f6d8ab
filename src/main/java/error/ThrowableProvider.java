/*
 * Base type whose subclasses supply a Throwable through the protected getError.
 */
package error;

public abstract class ThrowableProvider {
    protected ThrowableProvider() {
    }

    protected abstract Throwable getError();
}
