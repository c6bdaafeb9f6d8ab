/*
 * Converts an IBinder into an AdvertisingIdService, using an in-process implementation when there
 * is one and otherwise wrapping the binder in a proxy.
 */
package evritix;

import android.os.IBinder;
import android.os.IInterface;

public abstract class AdvertisingIdServiceStub extends StubBase implements AdvertisingIdService {
    public static AdvertisingIdService asInterface(IBinder iBinder) {
        // A null binder yields null rather than a proxy.
        if (iBinder == null) {
            return null;
        }
        // queryLocalInterface returns an object only when the service lives in the same process,
        // and calls then skip parceling.
        IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        return localInterface instanceof AdvertisingIdService ? (AdvertisingIdService) localInterface : new AdvertisingIdServiceProxy(iBinder);
    }
}
