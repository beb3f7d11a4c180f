/*
 * Checks that a Play install-referrer broadcast stores its referrer extra in the default shared
 * preferences under install_referrer, and that an empty referrer or a missing extra leaves the
 * earlier value in place.
 */
package com.rs.autokiller.pro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InstallReferrerReceiverTest {
    private static final String ACTION = "com.android.vending.INSTALL_REFERRER";
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The broadcast is queued on the main looper, so idling it runs the receiver before the
     * preference is read. The result is null if nothing was ever saved.
     */
    private String send(final Intent intent) {
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
        return PreferenceManager.getDefaultSharedPreferences(app).getString("install_referrer", null);
    }

    @Test
    public void savesReferrer() {
        assertEquals("utm_source=shop", send(new Intent(ACTION).putExtra("referrer", "utm_source=shop")));
    }

    @Test
    public void emptyReferrerOrNoExtrasKeepEarlierValue() {
        send(new Intent(ACTION).putExtra("referrer", "first"));
        assertEquals("first", send(new Intent(ACTION).putExtra("referrer", "")));
        assertEquals("first", send(new Intent(ACTION)));
    }
}
