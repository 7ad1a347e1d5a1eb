package com.zaltelio.proto;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

/** Stand-in for the mediation SDK's one-shot service call: bind, ask once, hand on the answer, unbind. */
public class ServiceBinder {
    public interface BinderCallback {
        String call(IBinder binder) throws OpenIdException, RemoteException;
    }

    public static void bindService(Context context, Intent intent, IdCallback callback, BinderCallback call) {
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                try {
                    callback.onResult(call.call(binder));
                } catch (Exception e) {
                    callback.onError(e);
                } finally {
                    context.unbindService(this);
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            callback.onError(new OpenIdException("service not found: " + intent.getComponent()));
        }
    }
}
