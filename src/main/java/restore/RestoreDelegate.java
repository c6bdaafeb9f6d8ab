package restore;

import callback.RestoreOnDeviceProvider;

import app.coroutines.e_2;

import app.lang.m_2;

/**
 * Forwards every call to the provider given at construction. The constructor rejects a null
 * provider.
 */
public final class RestoreDelegate {
    private final RestoreOnDeviceProvider provider;

    public RestoreDelegate(RestoreOnDeviceProvider restoreOnDeviceProvider) {
        m_2.e(restoreOnDeviceProvider, "restoreOnDeviceProvider");
        this.provider = restoreOnDeviceProvider;
    }

    public final void storeValue(String str) {
        this.provider.setToken(str);
    }

    /**
     * The result is whatever the provider's awaitResult returns for this continuation.
     */
    public final Object awaitData(e_2 continuation) {
        return this.provider.awaitResult(continuation);
    }

    public final boolean isAvailable() {
        return this.provider.isReady();
    }
}
