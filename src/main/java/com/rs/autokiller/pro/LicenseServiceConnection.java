/*
 * Once bound to the Play Store licensing service, asks it to check the license for this app's
 * package using the stored nonce, and forwards the outcome through the callback. On success the
 * signed response data and its signature are packed into a Bundle. On a RemoteException an empty
 * Bundle is sent instead, so the waiting query always receives a non-null result. Both paths then
 * unbind using the connection kept in LicenseBridge.
 */
package com.rs.autokiller.pro;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.vending.licensing.ILicenseResultListener;
import com.google.android.vending.licensing.ILicensingService;

final class LicenseServiceConnection implements ServiceConnection {

	final LicenseBridge.LicenseCallback callback;
    final Context context;
    final long nonce;

	LicenseServiceConnection(final long nonce, final Context context, final LicenseBridge.LicenseCallback callback) {
		this.nonce = nonce;
        this.context = context;
		this.callback = callback;
	}

	@Override
	public final void onServiceConnected(final ComponentName name, final IBinder binder) {
		Log.d("AutoKiller PRO", "[Licensing] onServiceConnected()");
		final ILicensingService service = ILicensingService.Stub.asInterface(binder);
		try {
			// The listener runs when the licensing service replies. The response code is not
			// copied into the Bundle; only the signed data and signature are passed on.
			service.checkLicense(nonce, context.getPackageName(), new ILicenseResultListener.Stub() {
                @Override
                public final void verifyLicense(final int responseCode, final String signedData, final String signature) {
                    Log.i("AutoKiller PRO", "[Licensing] License response received.");
                    Bundle data = new Bundle();
                    data.putString("signedData", signedData);
                    data.putString("signature", signature);
                    callback.onResult(data);
                    LicenseServiceConnection.this.context.unbindService(LicenseBridge.licenseConnection);
                }
            });
        } catch (RemoteException e) {
			Log.e("AutoKiller PRO", "An exception occurred while checking the license.", e);
			// The callback is called before unbinding so that the blocked queryLicense call is
			// released even though no license response will arrive.
			callback.onResult(new Bundle());
			context.unbindService(LicenseBridge.licenseConnection);
		}
	}

	@Override
	public final void onServiceDisconnected(final ComponentName componentName) {
		Log.d("AutoKiller PRO", "[Licensing] onServiceDisconnected()");
	}
}
