/*
 * Delivers an int result code and a Bundle to onReceiveResult, either inside one process or across
 * processes through a binder. An instance built with a Handler is local: send posts to that
 * handler or, without one, calls back on the sending thread. Writing it to a parcel writes a
 * ReceiverStub binder, created on first use. The copy read back from a parcel is non-local: its
 * send forwards to that binder, so the callback runs on the original object.
 */
package app.receiver;

import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public class ResultReceiver implements Parcelable {
    public static final Parcelable.Creator<ResultReceiver> CREATOR = new Parcelable.Creator<ResultReceiver>() {

        @Override // android.os.Parcelable.Creator
        public ResultReceiver createFromParcel(Parcel source) {
            return new ResultReceiver(source);
        }

        @Override // android.os.Parcelable.Creator
        public ResultReceiver[] newArray(int size) {
            return new ResultReceiver[size];
        }
    };
    /**
     * Null for copies read from a parcel. On the local side, a null handler makes callbacks run
     * synchronously on whichever thread delivers them.
     */
    final Handler handler;

    final boolean local;
    /**
     * The original's stub, or the proxy to it in a parceled copy; it is set under the object's
     * lock only in writeToParcel.
     */
    ResultReceiverBinder receiver;

    class MainThreadCallback implements Runnable {
        final int resultCode;
        final Bundle resultData;

        MainThreadCallback(int resultCode, Bundle resultData) {
            this.resultCode = resultCode;
            this.resultData = resultData;
        }

        public void run() {
            ResultReceiver.this.onReceiveResult(this.resultCode, this.resultData);
        }
    }

    /**
     * Override point; the default ignores results, so a plain ResultReceiver discards everything
     * it receives.
     */
    protected void onReceiveResult(int resultCode, Bundle resultData) {
    }

    public ResultReceiver(Handler handler) {
        this.local = true;
        this.handler = handler;
    }

    public void send(int resultCode, Bundle resultData) {
        if (this.local) {
            Handler handler = this.handler;
            if (handler != null) {
                handler.post(new MainThreadCallback(resultCode, resultData));
            } else {
                onReceiveResult(resultCode, resultData);
            }
        } else {
            ResultReceiverBinder resultReceiverBinder = this.receiver;
            if (resultReceiverBinder != null) {
                // A RemoteException is caught and dropped, and a null receiver skips the call, so
                // send gives no sign when a result is not delivered.
                try {
                    resultReceiverBinder.onReceiveResult(resultCode, resultData);
                } catch (RemoteException e) {
                }
            }
        }
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel out, int flags) {
        // Synchronized so that concurrent parcel writes share one stub instead of each creating
        // its own.
        synchronized (this) {
            if (this.receiver == null) {
                // For a parceled copy, receiver already holds the proxy, so parceling it again
                // passes on the same remote binder.
                this.receiver = new ReceiverStub();
            }
            out.writeStrongBinder(this.receiver.asBinder());
        }
    }

    ResultReceiver(Parcel in) {
        this.local = false;
        this.handler = null;
        this.receiver = ResultReceiverBinder.Stub.asInterface(in.readStrongBinder());
    }

    class ReceiverStub extends ResultReceiverBinder.Stub {
        ReceiverStub() {
        }

        @Override // app.receiver.ResultReceiverBinder
        public void onReceiveResult(int resultCode, Bundle resultData) {
            Handler handler = ResultReceiver.this.handler;
            if (handler != null) {
                handler.post(new MainThreadCallback(resultCode, resultData));
            } else {
                ResultReceiver.this.onReceiveResult(resultCode, resultData);
            }
        }
    }
}
