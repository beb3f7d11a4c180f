// Stand-in for the Play Licensing library's ILicenseResultListener, which no registry here serves:
// written from this app's calls, as the binder through which Google Play's licensing service answers.
package com.google.android.vending.licensing;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ILicenseResultListener extends IInterface {
    String DESCRIPTOR = "com.android.vending.licensing.ILicenseResultListener";

    /**
     * Unlike an AIDL-generated Stub, this one has no asInterface or proxy, so a remote listener
     * binder cannot be wrapped here.
     */
    abstract class Stub extends Binder implements ILicenseResultListener {
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(final int code, final Parcel data, final Parcel reply, final int flags) throws RemoteException {
            if (code == IBinder.FIRST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
                this.verifyLicense(data.readInt(), data.readString(), data.readString());
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }
    }

    void verifyLicense(int responseCode, String signedData, String signature) throws RemoteException;
}
