/*
 * Declares a Binder interface with a single call that sends a token string to another process and
 * returns a Bundle or null. Callers turn an IBinder into this interface with Stub.asInterface.
 * When the binder is in the same process, the local object is used directly. Otherwise it is
 * wrapped in Proxy, which marshals the call into parcels and sends it over the binder.
 */
package com.vk.signtoken;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IAnonymousTokenSigningProvider extends IInterface {

    public static abstract class Stub extends Binder implements IAnonymousTokenSigningProvider {

        private static final class Proxy implements IAnonymousTokenSigningProvider {
            private IBinder remote;

            Proxy(IBinder binder) {
                this.remote = binder;
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }

            @Override
            public final Bundle signAnonymousToken(String token) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The descriptor goes first, by Binder convention, so the receiver can check
                    // that the caller speaks this interface.
                    data.writeInterfaceToken("com.vk.signtoken.IAnonymousTokenSigningProvider");
                    data.writeString(token);
                    // Transaction code 1 with flags 0 is a blocking two-way call that waits for
                    // the reply parcel.
                    this.remote.transact(1, data, reply, 0);
                    // Rethrows any exception the remote side wrote into the reply, before the
                    // result is read.
                    reply.readException();
                    // A leading int flag marks the result: nonzero means a Bundle follows, zero
                    // means null.
                    return reply.readInt() != 0 ? (Bundle) Bundle.CREATOR.createFromParcel(reply) : null;
                } finally {
                    // Running this in finally returns both parcels to the pool even when transact
                    // or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        public static IAnonymousTokenSigningProvider asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface("com.vk.signtoken.IAnonymousTokenSigningProvider");
            // Returning the local object skips parcel marshaling entirely.
            return (localInterface == null || !(localInterface instanceof IAnonymousTokenSigningProvider)) ? new Proxy(binder) : (IAnonymousTokenSigningProvider) localInterface;
        }
    }

    Bundle signAnonymousToken(String token) throws RemoteException;
}
