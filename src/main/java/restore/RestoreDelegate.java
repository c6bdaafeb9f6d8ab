/*
 * Forwards restore calls to a Handler2 provider: storing a token, waiting for the device list, and
 * reporting readiness. awaitData takes a Continuation, so Kotlin callers use it as a suspending
 * call. It returns whatever the provider's awaitResult returns.
 */
package restore;

import app.device.Device;
import callback.Handler2;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlin.jvm.internal.Intrinsics;

public final class RestoreDelegate {
    private final Handler2 provider;

    public RestoreDelegate(Handler2 restoreOnDeviceProvider) {
        Intrinsics.checkNotNullParameter(restoreOnDeviceProvider, "restoreOnDeviceProvider");
        this.provider = restoreOnDeviceProvider;
    }

    public final void storeValue(String str) {
        this.provider.setToken(str);
    }

    public final Object awaitData(Continuation<? super List<Device>> continuation) {
        return this.provider.awaitResult(continuation);
    }

    public final boolean isAvailable() {
        return this.provider.isReady();
    }
}
