/*
 * Defines a Binder interface with a single remote call, queryLicense, which takes a long nonce and
 * returns a Bundle or null. LicenseQueryStub is the receiving side. A subclass supplies
 * queryLicense. onTransact then unpacks each incoming call, checks the interface token, invokes
 * queryLicense and writes the answer back in the standard AIDL reply layout.
 */
package com.brabelio.remote;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface LicenseQuery extends IInterface {
    abstract class LicenseQueryStub extends Binder implements LicenseQuery {
        public LicenseQueryStub() {
            this.attachInterface(this, "com.mobiwia.commonlib.LicenseQueryServiceRemoteInterface");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(final int code, final Parcel data, final Parcel reply, final int flags) throws RemoteException {
            switch (code) {
                case IBinder.FIRST_CALL_TRANSACTION: {
                    data.enforceInterface("com.mobiwia.commonlib.LicenseQueryServiceRemoteInterface");
                    Bundle bundle = this.queryLicense(data.readLong());
                    reply.writeNoException();
                    if (bundle != null) {
                        reply.writeInt(1);
                        bundle.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                        return true;
                    }
                    reply.writeInt(0);
                    return true;
                }
                // Answers the descriptor query that callers use to confirm which interface this
                // binder implements.
                case IBinder.INTERFACE_TRANSACTION: {
                    reply.writeString("com.mobiwia.commonlib.LicenseQueryServiceRemoteInterface");
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }
    }

    Bundle queryLicense(long nonce);
}
