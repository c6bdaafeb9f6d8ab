/*
 * Binder interface for the descriptor string given to Stub. asInterface turns an IBinder into an
 * ObjectWrapper.
 */
package app.dynamic;

import android.os.IBinder;
import android.os.IInterface;

public interface ObjectWrapper extends IInterface {
    abstract class Stub extends R2.c_2 implements ObjectWrapper {
        public Stub() {
            super("com.google.android.gms.dynamic.IObjectWrapper");
        }

        public static ObjectWrapper asInterface(IBinder binder) {
            // A null binder gives null. A binder whose local interface is already an ObjectWrapper
            // is returned as it is, and any other binder is wrapped in a Proxy.
            if (binder == null) {
                return null;
            }
            IInterface iface = binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            if (iface instanceof ObjectWrapper) {
                return (ObjectWrapper) iface;
            }
            return new Proxy(binder);
        }
    }
}
