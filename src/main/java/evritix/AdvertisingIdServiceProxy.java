/*
 * Client-side binder proxy that turns AdvertisingIdService calls into transactions on a remote
 * IBinder. ProxyBase writes the interface token, sends each request and checks the reply for
 * remote exceptions.
 */
package evritix;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdvertisingIdServiceProxy extends ProxyBase implements AdvertisingIdService {
    AdvertisingIdServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    }

    @Override
    public final String getId() throws RemoteException {
        // Code 1 sends a request that holds only the interface token, and the reply carries the ID
        // string.
        Parcel reply = transactAndReadException(1, newRequestParcel());
        String id = reply.readString();
        reply.recycle();
        return id;
    }

    // Always sends true, whatever the argument.
    @Override
    public final boolean isLimitAdTrackingEnabled(boolean flag) throws RemoteException {
        Parcel data = newRequestParcel();
        ParcelCodec.writeBoolean(data, true);
        // Code 2 selects the tracking query, and the reply's boolean is decoded through
        // ParcelCodec before the reply is recycled.
        Parcel reply = transactAndReadException(2, data);
        boolean result = ParcelCodec.readBoolean(reply);
        reply.recycle();
        return result;
    }
}
