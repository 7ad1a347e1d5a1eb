/*
 * Gets a device OpenID from the HeyTap identity service. getOpenId binds that service's explicit
 * component through ServiceBinder. On connection, queryOpenId computes the SHA1 of the app's
 * signing certificate once and caches it, then sends the package name and that hash to the remote
 * getOpenIdByPackage. isSupported only checks whether the provider package is installed. The
 * nested OpenDeviceIdService defines a Binder stub and proxy that marshal isSupported and getId by
 * transaction code under their own descriptor.
 */
package com.zaltelio.proto;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HeytapOpenIdProvider implements IdProvider {
    /**
     * Holds an application-level context, so keeping it for a bind does not keep an Activity
     * alive.
     */
    private final Context appContext;
    /**
     * Lowercase hex SHA1 of the signing certificate, null until the first queryOpenId computes it.
     */
    private String cachedSignature;

    public HeytapOpenIdProvider(Context context) {
        if (!(context instanceof Application)) {
            context = context.getApplicationContext();
        }
        this.appContext = context;
    }

    /**
     * Wraps the raw binder as IOpenIdService. If that yields null, the failure surfaces as an
     * OpenIdException rather than a NullPointerException.
     */
    private String requestOpenId(IBinder service, String pkgName, String signature) throws RemoteException, OpenIdException {
        IOpenIdService iOpenId = IOpenIdService.Stub.asInterface(service);

        if (iOpenId == null) {
            throw new OpenIdException("IOpenID is null");
        } else {
            return iOpenId.getOpenIdByPackage(pkgName, signature, "OUID");
        }

    }

    @SuppressLint("PackageManagerGetSignatures")
    private String queryOpenId(IBinder iBinder) throws PackageManager.NameNotFoundException, NoSuchAlgorithmException, RemoteException, OpenIdException {
        String pkgName = appContext.getPackageName();

        // SHA1 of the app's signing certificate as lowercase hex, computed once
        if (cachedSignature == null) {
            PackageManager pm = appContext.getPackageManager();
            // Only the first signature is hashed. A missing package throws NameNotFoundException,
            // which getOpenId wraps into OpenIdException.
            byte[] bytes = pm.getPackageInfo(pkgName, PackageManager.GET_SIGNATURES).signatures[0].toByteArray();
            byte[] digest = MessageDigest.getInstance("SHA1").digest(bytes);
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // & binds tighter than |, so each byte becomes 0x100 plus its unsigned value, and
                // dropping the leading '1' leaves exactly two digits. For example 0x0A gives
                // 0x10A, "10a", then "0a", and (byte)0xF3 gives 0x1F3, "1f3", then "f3".
                builder.append(Integer.toHexString(0xFF & b | 0x100).substring(1, 3));
            }
            cachedSignature = builder.toString();
        }

        // Only the signature is cached; every call still makes a new remote request.
        return requestOpenId(iBinder, pkgName, cachedSignature);
    }

    @Override
    public void getOpenId(final IdCallback callback) {
        // With a null context or callback it returns silently, and the callback is never invoked.
        if (appContext == null || callback == null) {
            return;
        }
        Intent intent = new Intent("action.com.heytap.openid.OPEN_ID_SERVICE");
        // The explicit component means the bind can resolve only to IdentifyService in the
        // com.heytap.openid package.
        intent.setComponent(new ComponentName("com.heytap.openid", "com.heytap.openid.IdentifyService"));
        // callback goes to ServiceBinder together with this BinderCallback, which turns the
        // connected IBinder into the id string.
        ServiceBinder.bindService(appContext, intent, callback, new ServiceBinder.BinderCallback() {
            @Override
            public String call(IBinder iBinder) throws OpenIdException, RemoteException {
                try {
                    return queryOpenId(iBinder);
                } catch (OpenIdException | RemoteException e) {
                    throw e;
                } catch (Exception e) {
                    throw new OpenIdException(e);
                }
            }
        });
    }

    @Override
    public boolean isSupported() {
        if (appContext == null) {
            return false;
        }
        try {
            // getPackageInfo throws NameNotFoundException rather than returning null when the
            // package is absent. Flags of 0 suffice because only presence matters.
            return appContext.getPackageManager().getPackageInfo("com.heytap.openid", 0) != null;

        } catch (Exception e) {
            // Any exception, including a missing package, is logged and reported as unsupported.
            Logger.error(e);
        }
        return false;
    }

    public interface OpenDeviceIdService extends IInterface {

        boolean isSupported() throws RemoteException;

        String getId() throws RemoteException;

        public abstract static class Stub extends Binder implements OpenDeviceIdService {
            /**
             * Proxy and onTransact must agree on these codes: getId is 1 and isSupported is 2.
             */
            private static final String DESCRIPTOR = "com.uodis.opendevice.aidl.OpenDeviceIdentifierService";
            public static final int TRANSACTION_getId = 1;
            public static final int TRANSACTION_isSupported = 2;

            public Stub() {
                // attachInterface registers this object under DESCRIPTOR, so in-process lookups
                // can find the local implementation.
                attachInterface(this, DESCRIPTOR);
            }

            /**
             * Always throws a NullPointerException.
             */
            public static OpenDeviceIdService asInterface(IBinder iBinder) {
                throw null;
            }

            public static class Proxy implements OpenDeviceIdService {
                /**
                 * A static fallback used by both proxy methods when transact returns false. It is
                 * null until setDefaultImpl stores one.
                 */
                public static OpenDeviceIdService sDefaultImpl;
                private IBinder mRemote;

                public Proxy(IBinder remote) {
                    mRemote = remote;
                }

                @Override
                public boolean isSupported() throws RemoteException {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    boolean _result;
                    try {
                        _data.writeInterfaceToken(DESCRIPTOR);
                        // transact returning false means the remote end did not handle the code;
                        // only then, and only if a default exists, the call is delegated.
                        // Otherwise readException rethrows any exception the remote side wrote.
                        if (!mRemote.transact(Stub.TRANSACTION_isSupported, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                            return Stub.getDefaultImpl().isSupported();
                        }
                        _reply.readException();
                        // Any nonzero int reads as true, matching the 1 or 0 that onTransact
                        // writes.
                        _result = 0 != _reply.readInt();
                        return _result;
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                }

                @Override
                public String getId() throws RemoteException {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    String _result;
                    try {
                        _data.writeInterfaceToken(DESCRIPTOR);
                        if (!mRemote.transact(Stub.TRANSACTION_getId, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                            return Stub.getDefaultImpl().getId();
                        }
                        _reply.readException();
                        // The string written by the remote getId, which may be null.
                        _result = _reply.readString();
                        return _result;
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                }

                public String getInterfaceDescriptor() {
                    return DESCRIPTOR;
                }

                @Override
                public IBinder asBinder() {
                    // The proxy returns the remote binder, while the Stub returns itself.
                    return mRemote;
                }
            }

            @Override
            public IBinder asBinder() {
                return this;
            }

            @Override
            public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                switch (code) {
                    // INTERFACE_TRANSACTION is answered with the descriptor, so callers can check
                    // which interface they reached.
                    case INTERFACE_TRANSACTION:
                        reply.writeString(DESCRIPTOR);
                        return true;
                    case TRANSACTION_getId: {
                        // Checks the token that writeInterfaceToken wrote on the proxy side; a
                        // mismatch throws SecurityException.
                        data.enforceInterface(DESCRIPTOR);
                        String _result = this.getId();
                        reply.writeNoException();
                        reply.writeString(_result);
                        return true;
                    }
                    case TRANSACTION_isSupported: {
                        data.enforceInterface(DESCRIPTOR);
                        boolean _result = this.isSupported();
                        reply.writeNoException();
                        reply.writeInt(_result ? 1 : 0);
                        return true;
                    }
                    default:
                        // Unknown codes fall through to Binder's default handling.
                        return super.onTransact(code, data, reply, flags);
                }
            }

            /**
             * Sets the default implementation; may be set only once.
             */
            public static boolean setDefaultImpl(OpenDeviceIdService impl) {
                // A null impl returns false and leaves the slot empty, so a later non-null call
                // can still succeed.
                if (Proxy.sDefaultImpl != null) {
                    throw new IllegalStateException("setDefaultImpl() called twice");
                }
                if (impl != null) {
                    Proxy.sDefaultImpl = impl;
                    return true;
                }
                return false;
            }

            /**
             * Get the default implementation of OpenDeviceIdService.
             */
            public static OpenDeviceIdService getDefaultImpl() {
                return Proxy.sDefaultImpl;
            }
        }
    }
}
