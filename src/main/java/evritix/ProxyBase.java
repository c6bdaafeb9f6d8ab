/*
 * Shared plumbing for binder proxies that holds the remote IBinder and builds request parcels
 * stamped with the interface token. It runs blocking transactions, and each caller must read and
 * recycle the reply it gets back.
 */
package evritix;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class ProxyBase implements IInterface {
    private final IBinder binder;
    private final String descriptor;

    // The passed descriptor is ignored; the advertising-id service token is always used.
    protected ProxyBase(IBinder iBinder, String interfaceName) {
        binder = iBinder;
        descriptor = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";
    }

    /**
     * Flags 0 makes a blocking call, and readException rethrows any exception the remote side
     * wrote. The request parcel is recycled in every outcome, so callers must not touch it
     * afterward. On success the reply belongs to the caller, and on a RuntimeException it is
     * recycled before the exception is rethrown.
     */
    protected final Parcel transactAndReadException(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            binder.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    /**
     * The token is written first because the receiving side checks it before reading any
     * arguments.
     */
    protected final Parcel newRequestParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }
}
