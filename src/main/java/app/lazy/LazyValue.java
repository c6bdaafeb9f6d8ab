/*
 * Caches the first result of a wrapped provider: get() computes it once under the lock, stores it
 * in a volatile field and releases the delegate.
 */
package app.lazy;

import com.google.firebase.inject.Provider;

public class LazyValue implements Provider {

    /**
     * Sentinel distinct from any delegate result, so a null result is cached too and not
     * recomputed.
     */
    private static final Object UNSET = new Object();

    private volatile Provider delegate;
    private volatile Object value = UNSET;

    public LazyValue(Provider delegate) {
        this.delegate = delegate;
    }

    // Double-checked locking; the delegate is dropped once its value is cached.
    @Override
    public Object get() {
        Object value = this.value;
        if (value == UNSET) {
            synchronized (this) {
                value = this.value;
                if (value == UNSET) {
                    // If this throws, value stays UNSET and the delegate is kept, so the next
                    // get() tries again.
                    value = delegate.get();
                    this.value = value;
                    delegate = null;
                }
            }
        }
        return value;
    }
}
