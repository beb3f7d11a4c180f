// Stand-in for Google Play's licensing service, a licence server that can't be had here.
// It holds no key and always refuses: NOT_LICENSED, with unsigned data built from the query.
package com.android.vending.licensing;

import android.os.RemoteException;

import com.google.android.vending.licensing.ILicenseResultListener;
import com.google.android.vending.licensing.ILicensingService;

public final class RefusingLicensingService extends ILicensingService.Stub {
    public static final int NOT_LICENSED = 1;

    @Override
    public void checkLicense(final long nonce, final String packageName, final ILicenseResultListener listener) throws RemoteException {
        listener.verifyLicense(NOT_LICENSED, NOT_LICENSED + "|" + nonce + "|" + packageName, null);
    }
}
