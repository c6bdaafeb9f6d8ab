/*
 * Binder interface for the advertising-ID service, used to fetch the ID and ask whether ad
 * tracking is limited.
 */
package evritix;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdvertisingIdService extends IInterface {
    String getId() throws RemoteException;

    boolean isLimitAdTrackingEnabled(boolean flag) throws RemoteException;
}
