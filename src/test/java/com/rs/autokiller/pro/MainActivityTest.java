/*
 * Covers MainActivity's two branches, chosen by whether the free com.rs.autokiller app is
 * installed and signed with the same key as this package. Without it, or with a different
 * signature, the screen offers an install button that opens the free app's Play page. With a
 * match, it offers to hide this app's launcher icon or to launch the free app. Every button the
 * tests press also finishes the activity.
 */
package com.rs.autokiller.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String FREE = "com.rs.autokiller";
    private final Application app = RuntimeEnvironment.getApplication();
    private final PackageManager pm = app.getPackageManager();

    private void installFree(final String signature) {
        // The pro package gets the fixed signature 0102, so the free package's signature argument
        // decides the match: 0102 matches and 0a0b does not.
        shadowOf(pm).getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[] {new Signature("0102")};
        PackageInfo free = new PackageInfo();
        free.packageName = FREE;
        free.signatures = new Signature[] {new Signature(signature)};
        shadowOf(pm).installPackage(free);
        // The free app gets an activity registered with a MAIN/LAUNCHER filter, and the launch
        // test expects that activity's package to be started.
        ComponentName launcher = new ComponentName(FREE, FREE + ".Main");
        shadowOf(pm).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(pm).addIntentFilterForActivity(launcher, filter);
    }

    private MainActivity start() {
        // setup runs create, start and resume, so the layout and its texts are in place when the
        // test reads them.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static String text(final MainActivity activity, final int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void assertInstallBranch(final MainActivity activity) {
        assertEquals(app.getString(R.string.text_no_free), text(activity, R.id.tv_text));
        assertEquals(app.getString(R.string.btn_install), text(activity, R.id.btn_bottom));
        assertEquals(View.GONE, activity.findViewById(R.id.btn_bottom2).getVisibility());
    }

    @Test
    public void withoutFreeAppOpensItsStorePage() {
        MainActivity activity = start();
        assertInstallBranch(activity);
        activity.findViewById(R.id.btn_bottom).performClick();
        // getNextStartedActivity takes the first intent the activity started and returns null if
        // it started none.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + FREE, store.getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void freeAppSignedWithAnotherKeyGetsInstallBranch() {
        installFree("0a0b");
        assertInstallBranch(start());
    }

    @Test
    public void sameSignatureHidesIcon() {
        installFree("0102");
        MainActivity activity = start();
        assertEquals(app.getString(R.string.text_hide), text(activity, R.id.tv_text));
        assertEquals(app.getString(R.string.btn_hide), text(activity, R.id.btn_bottom));
        activity.findViewById(R.id.btn_bottom).performClick();
        // Hiding disables this app's own MainActivity component through the package manager, which
        // takes it off the launcher.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                pm.getComponentEnabledSetting(new ComponentName(app, MainActivity.class)));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sameSignatureLaunchesFreeApp() {
        installFree("0102");
        MainActivity activity = start();
        View launch = activity.findViewById(R.id.btn_bottom2);
        assertEquals(View.VISIBLE, launch.getVisibility());
        assertEquals(app.getString(R.string.btn_launch), text(activity, R.id.btn_bottom2));
        launch.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(FREE, started.getComponent().getPackageName());
        // The launch intent must carry fromPro set to true. Because getBooleanExtra defaults to
        // false here, a missing extra fails the test.
        assertTrue(started.getBooleanExtra("fromPro", false));
        assertTrue(activity.isFinishing());
    }
}
