/*
 * Declares a Binder-based remote interface with an abstract Stub for the service side and a Proxy
 * that only holds the remote IBinder and returns it from asBinder; it defines no transactions.
 */
package app.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IRemoteService extends IInterface {
    abstract class Stub extends Binder implements IRemoteService {
        public static final int VERSION = 0;

        public static class Proxy implements IRemoteService {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }
        }
    }
}
