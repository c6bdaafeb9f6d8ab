/*
 * Binder interface in the AIDL pattern, with one one-way call that carries an int and an optional
 * Bundle. Stub is the receiving side: it registers under DESCRIPTOR and turns transaction 1 into
 * onReceiveResult. asInterface returns the local object when the binder lives in this process, and
 * otherwise wraps it in Proxy, which marshals the same call. Parcels encodes a nullable Parcelable
 * as a 0 or 1 flag followed by the object's data.
 */
package app.receiver;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface ResultReceiverBinder extends IInterface {
    /**
     * Both ends must use the same descriptor, because enforceInterface rejects any transaction
     * whose interface token differs.
     */
    String DESCRIPTOR = "android$support$v4$os$IResultReceiver".replace('$', '.');

    void onReceiveResult(int i, Bundle bundle) throws RemoteException;

    abstract class Parcels {
        /**
         * Writes 1 followed by the object, or just 0 for null; readParcelable must read the same
         * flag first to stay aligned.
         */
        private static void writeParcelable(Parcel $this$writeParcelable, Parcelable p, int parcelableFlags) {
            if (p != null) {
                $this$writeParcelable.writeInt(1);
                p.writeToParcel($this$writeParcelable, parcelableFlags);
                return;
            }
            $this$writeParcelable.writeInt(0);
        }

        private static Object readParcelable(Parcel $this$readParcelable, Parcelable.Creator creator) {
            return $this$readParcelable.readInt() != 0 ? creator.createFromParcel($this$readParcelable) : null;
        }
    }

    abstract class Stub extends Binder implements ResultReceiverBinder {
        public IBinder asBinder() {
            return this;
        }

        public Stub() {
            attachInterface(this, ResultReceiverBinder.DESCRIPTOR);
        }

        /**
         * A null binder yields null, which ResultReceiver's parcel constructor stores, leaving
         * send with nothing to call.
         */
        public static ResultReceiverBinder asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(ResultReceiverBinder.DESCRIPTOR);
            // queryLocalInterface finds the attached Stub only inside the process that owns it, so
            // calls made there skip marshalling.
            if (iin == null || !(iin instanceof ResultReceiverBinder)) {
                return new Proxy(obj);
            }
            return (ResultReceiverBinder) iin;
        }

        private static class Proxy implements ResultReceiverBinder {
            private IBinder remote;

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.remote;
            }

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override // app.receiver.ResultReceiverBinder
            public void onReceiveResult(int resultCode, Bundle resultData) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(ResultReceiverBinder.DESCRIPTOR);
                    _data.writeInt(resultCode);
                    Parcels.writeParcelable(_data, resultData, 0);
                    // Flag 1 is FLAG_ONEWAY: transact returns without waiting for the receiver,
                    // and there is no reply parcel, hence the null.
                    this.remote.transact(1, _data, null, 1);
                } finally {
                    // Recycling in finally returns the parcel to the pool even when transact
                    // throws.
                    _data.recycle();
                }
            }
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = ResultReceiverBinder.DESCRIPTOR;
            // Codes 1 through 16777215 are the user transaction range, FIRST_CALL_TRANSACTION to
            // LAST_CALL_TRANSACTION, and only those carry the interface token to check.
            if (1 <= code && 16777215 >= code) {
                data.enforceInterface(descriptor);
            }
            // Interface query transaction: answer with the descriptor.
            if (code == 1598968902) {
                reply.writeString(descriptor);
                return true;
            } else if (code != 1) {
                // Any other code falls back to Binder's default handling.
                return super.onTransact(code, data, reply, flags);
            } else {
                // Reads the data in the order Proxy wrote it: the int first, then the flagged
                // Bundle.
                onReceiveResult(data.readInt(), (Bundle) Parcels.readParcelable(data, Bundle.CREATOR));
                return true;
            }
        }
    }
}
