/*
 * Holds a value provider that may arrive later. An instance starts either empty (createEmpty) or
 * already provided (ofProvider). While it is empty, handlers passed to whenAvailable are chained;
 * provide2 then installs the provider once and runs the chain in registration order. The provider
 * field is volatile so the unlocked fast-path reads see an installed provider, while callback is
 * touched only under the monitor or in the constructor.
 */
package app.lazy;

import com.google.firebase.inject.Provider;
import com.google.firebase.inject.Deferred;

class DeferredProvider implements Provider, Deferred {

    /**
     * Root of every handler chain, so a chain of registered handlers never needs a null check.
     */
    private static final Deferred.DeferredHandler EMPTY_CALLBACK = DeferredProvider::noop;
    // Sentinel meaning that no provider has been supplied yet.
    private static final Provider EMPTY_PROVIDER = DeferredProvider::emptyValue;

    static DeferredProvider createEmpty() {
        return new DeferredProvider(EMPTY_CALLBACK, EMPTY_PROVIDER);
    }

    private static void noop(Provider p) {}
    private static Object emptyValue() { return null; }

    /**
     * Runs the earlier chain first: with handlers A then B registered on an empty instance, the
     * stored chain is chain(chain(noop, A), B), so noop, A and B run in that order.
     */
    private static void chain(Deferred.DeferredHandler callback1, Deferred.DeferredHandler callback2, Provider p) {
        callback1.handle(p);
        callback2.handle(p);
    }

    static DeferredProvider ofProvider(Provider p) {
        // A null callback is fine here because the provider is not the sentinel, so whenAvailable
        // never chains and provide2 throws before it reads callback.
        return new DeferredProvider(null, p);
    }

    private Deferred.DeferredHandler callback;
    private volatile Provider provider;

    private DeferredProvider(Deferred.DeferredHandler callback, Provider provider) {
        this.callback = callback;
        this.provider = provider;
    }

    @Override
    public void whenAvailable(Deferred.DeferredHandler callback) {

        Provider p = this.provider;
        // Fast path without locking: once a provider is installed, the handler runs at once on the
        // caller's thread.
        if (p != EMPTY_PROVIDER) {
            callback.handle(p);
            return;
        }

        synchronized (this) {
            p = this.provider;
            // Rechecked under the lock because provide2 may have installed the provider since the
            // unlocked read.
            if (p == EMPTY_PROVIDER) {
                // Not provided yet: queue the callback after the ones already waiting.
                Deferred.DeferredHandler current = this.callback;
                this.callback = p2 -> chain(current, callback, p2);
                p = null;
            }
        }

        // Here p is non-null only if the provider arrived between the two reads; the handler then
        // runs outside the lock.
        if (p != null) {
            callback.handle(p);
        }
    }

    @Override
    public Object get() {
        // Before provide2, this calls the sentinel and returns null.
        return provider.get();
    }

    void provide2(Provider p) {
        if (provider != EMPTY_PROVIDER) {
            throw new IllegalStateException("provide() can be called only once.");
        }
        // The chain is taken and cleared under the lock together with the provider swap, so a
        // later whenAvailable sees the provider and calls directly instead of joining a chain that
        // will not run again.
        Deferred.DeferredHandler callback;
        synchronized (this) {
            callback = this.callback;
            this.callback = null;
            this.provider = p;
        }
        // Handlers run after the lock is released, so they can call back into this object without
        // holding the monitor.
        callback.handle(p);
    }
}
