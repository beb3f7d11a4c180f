// Stand-in for the Play Licensing library's ILicensingService, which no registry here serves:
// written from this app's calls, as the binder interface that Google Play's licensing service answers.
package com.google.android.vending.licensing;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ILicensingService extends IInterface {
    String DESCRIPTOR = "com.android.vending.licensing.ILicensingService";

    /**
     * Unlike an AIDL-generated Stub, this one has no onTransact. checkLicense reaches it only as a
     * local call found through asInterface, and a transaction sent to it is not dispatched.
     */
    abstract class Stub extends Binder implements ILicensingService {
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static ILicensingService asInterface(final IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ILicensingService) {
                return (ILicensingService) local;
            }
            return new ILicensingService() {
                @Override
                public IBinder asBinder() {
                    return binder;
                }

                @Override
                public void checkLicense(final long nonce, final String packageName, final ILicenseResultListener listener) throws RemoteException {
                    Parcel data = Parcel.obtain();
                    try {
                        data.writeInterfaceToken(DESCRIPTOR);
                        data.writeLong(nonce);
                        data.writeString(packageName);
                        // A null listener throws here, where a generated proxy would write a null
                        // binder.
                        data.writeStrongBinder(listener.asBinder());
                        binder.transact(IBinder.FIRST_CALL_TRANSACTION, data, null, IBinder.FLAG_ONEWAY);
                    } finally {
                        data.recycle();
                    }
                }
            };
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    void checkLicense(long nonce, String packageName, ILicenseResultListener listener) throws RemoteException;
}
