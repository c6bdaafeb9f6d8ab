/*
 * Callable that, each time it is called, builds a new q7_2 named "internal.appMetadata" around a
 * new E2_2 made from the service and app id stored by the constructor.
 */
package app.metadata;

import com.google.android.gms.internal.measurement.q7_2;
import com.google.android.gms.measurement.internal.C2_2;
import com.google.android.gms.measurement.internal.E2_2;

import java.util.concurrent.Callable;

public final class AppMetadataCallable implements Callable {
    private C2_2 service;
    private String appId;

    public AppMetadataCallable(C2_2 service, String appId) {
        this.service = service;
        this.appId = appId;
    }

    @Override
    public final Object call() {
        C2_2 service = this.service;
        String appId = this.appId;
        return new q7_2("internal.appMetadata", new E2_2(service, appId));
    }
}
