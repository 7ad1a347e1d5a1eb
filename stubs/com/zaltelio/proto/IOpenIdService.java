package com.zaltelio.proto;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the vendor's OpenID binder interface. Only a service in this process is reached:
 * the vendor's wire contract for a remote one is not known here, so asInterface gives null for it.
 */
public interface IOpenIdService extends IInterface {
    String getOpenIdByPackage(String pkg, String sha1, String type) throws RemoteException;

    abstract class Stub extends android.os.Binder implements IOpenIdService {
        private static final String DESCRIPTOR = IOpenIdService.class.getName();

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IOpenIdService asInterface(IBinder binder) {
            IInterface local = binder == null ? null : binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IOpenIdService ? (IOpenIdService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
