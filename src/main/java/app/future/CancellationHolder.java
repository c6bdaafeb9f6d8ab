/*
 * Holds a CancellationException in a public final field so it can be passed around as one object.
 */
package app.future;

import java.util.concurrent.CancellationException;

final class CancellationHolder {
    public final CancellationException exception;

    public CancellationHolder(CancellationException cancellationException) {
        this.exception = cancellationException;
    }
}
