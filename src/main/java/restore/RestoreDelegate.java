package restore;

import callback.RestoreOnDeviceProvider;

import kotlin.coroutines.Continuation;

import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards every call to the provider given at construction. The constructor rejects a null
 * provider.
 */
public final class RestoreDelegate {
    private final RestoreOnDeviceProvider provider;

    public RestoreDelegate(RestoreOnDeviceProvider restoreOnDeviceProvider) {
        Intrinsics.checkNotNullParameter(restoreOnDeviceProvider, "restoreOnDeviceProvider");
        this.provider = restoreOnDeviceProvider;
    }

    public final void storeValue(String str) {
        this.provider.setToken(str);
    }

    /**
     * The result is whatever the provider's awaitResult returns for this continuation.
     */
    public final Object awaitData(Continuation continuation) {
        return this.provider.awaitResult(continuation);
    }

    public final boolean isAvailable() {
        return this.provider.isReady();
    }
}
