package com.rs.autokiller.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import com.android.vending.licensing.RefusingLicensingService;
import com.google.android.vending.licensing.ILicenseResultListener;
import com.google.android.vending.licensing.ILicensingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LicenseQueryServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private Bundle query(final IBinder play) throws Exception {
        // Any bind to the Play licensing action aimed at com.android.vending is answered with the
        // given binder, so the service talks to the fake and not to a real Play install.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.android.vending.licensing.ILicensingService").setPackage("com.android.vending"),
                new ComponentName("com.android.vending", "LicensingService"), play);
        IBinder binder = Robolectric.buildService(LicenseQueryService.class).create().get().onBind(new Intent());
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        // The request is the interface token followed by the nonce as a long. The nonce 42 comes
        // back inside signedData as 1|42|package.
        data.writeInterfaceToken(binder.getInterfaceDescriptor());
        data.writeLong(42L);
        Thread worker = new Thread(() -> {
            try {
                binder.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
            } catch (RemoteException e) {
                throw new AssertionError(e);
            }
        });
        worker.start();
        // Idles until the worker ends. If the service never replies, this loop never exits.
        while (worker.isAlive()) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        reply.setDataPosition(0);
        // readException rethrows any exception the service wrote. The int 1 that follows marks a
        // non-null Bundle in the reply.
        reply.readException();
        assertEquals(1, reply.readInt());
        return Bundle.CREATOR.createFromParcel(reply);
    }

    @Test
    public void answersWithPlaysSignedData() throws Exception {
        Bundle answer = query(new RefusingLicensingService());
        assertEquals("1|42|" + app.getPackageName(), answer.getString("signedData"));
        assertNull(answer.getString("signature"));
    }

    @Test
    public void errorFromPlayGivesEmptyBundle() throws Exception {
        Bundle answer = query(new ILicensingService.Stub() {
            @Override
            public void checkLicense(final long nonce, final String packageName, final ILicenseResultListener listener) throws RemoteException {
                throw new RemoteException();
            }
        });
        assertTrue(answer.isEmpty());
    }
}
