/*
 * Bound service that answers LicenseQuery calls by asking the Play Store licensing service to
 * check this package's license with the caller's nonce. Each queryLicense call creates a callback
 * and binds to the licensing service through a LicenseServiceConnection stored in LicenseBridge.
 * It then blocks the calling binder thread until the callback fills in the result, which goes back
 * to the remote caller as the reply.
 */
package com.rs.autokiller.pro;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.brabelio.remote.LicenseQuery;

public final class LicenseQueryService extends Service {
    private final boolean started;
    private final boolean ready;

    public LicenseQueryService() {
        this.started = false;
        this.ready = true;
    }

    @Override
    public final IBinder onBind(final Intent intent) {
        Log.i("AutoKiller PRO", "[Licensing] onBind is called");
        return new LicenseQuery.LicenseQueryStub() {
            @Override
            public final Bundle queryLicense(final long nonce) {
                Log.i("AutoKiller PRO", "[Licensing] queryLicense_v2 is called.");
                // The one-element array lets the anonymous callback store the result, and it is
                // also the monitor shared by the waiting thread and the callback.
                Bundle[] result = new Bundle[1];
                LicenseBridge.LicenseCallback callback = new LicenseBridge.LicenseCallback() {
                    @Override
                    public final void onResult(final Bundle bundle) {
                        synchronized (result) {
                            result[0] = bundle;
                            result.notifyAll();
                        }
                    }
                };
                Context context = LicenseQueryService.this.getApplicationContext();
                LicenseBridge.licenseConnection = new LicenseServiceConnection(nonce,context, callback);
                context.bindService(new Intent("com.android.vending.licensing.ILicensingService").setPackage("com.android.vending"), LicenseBridge.licenseConnection, Context.BIND_AUTO_CREATE);
                try
                {
                    synchronized (result)
                    {
                        // Loops instead of waiting once, so a wakeup that comes before the result
                        // is set simply waits again. The connection always delivers a non-null
                        // Bundle, empty on failure, so a filled slot always ends the loop.
                        while (result[0] == null) {
                            result.wait();
                        }
                    }
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
                return result[0];
            }
        };
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        Log.i("AutoKiller PRO", "[Licensing] onCreate is called");
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Log.i("AutoKiller PRO", "[Licensing] onDestroy()");
    }
}
