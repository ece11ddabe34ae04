/*
 * Walks a guest from the launcher through the splash and login index into the main screen, then
 * checks its three tabs: the discover tab loads hot albums from the stub server, the listener tab
 * sends a guest to the login screen, and the person tab shows its logged-out layout.
 */
package com.garravik.scapplication;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garravik.scapplication.ui.discover.DiscoverFragment;
import com.garravik.scapplication.ui.useraccount.LoginActivity;
import com.garravik.scapplication.ui.useraccount.LoginIndexActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    @Test
    public void launcherLeadsAGuestToTheThreeTabs() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityController<Splash> splash = Robolectric.buildActivity(Splash.class, launch).setup();
        // Splash opens the next screen after a delay, so the main looper's clock is advanced 2 s
        // before the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(LoginIndexActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());

        LoginIndexActivity index = Robolectric.buildActivity(LoginIndexActivity.class, next).setup().get();
        // tv_other_btn is the button that leads from the login index to MainActivity without
        // logging in.
        index.findViewById(R.id.tv_other_btn).performClick();
        Intent main = shadowOf(index).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        DiscoverFragment discover = (DiscoverFragment) activity.getSupportFragmentManager().findFragmentByTag("discover");
        assertNotNull(discover);
        // the home page shows the server's hot albums
        RecyclerView hotAlbums = activity.findViewById(R.id.album_listview);
        // Hot albums arrive from a server call, so the looper runs until the adapter has items, at
        // most 10 s.
        TestServer.idleUntil(() -> hotAlbums.getAdapter() != null && hotAlbums.getAdapter().getItemCount() > 0);
        assertTrue(hotAlbums.getAdapter().getItemCount() > 0);

        // Opening the listener tab as a guest also starts LoginActivity, read back below as the
        // next started intent.
        activity.mTabHost.setCurrentTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("listener"));
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        activity.mTabHost.setCurrentTab(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("person"));
        // With nobody logged in, the person tab shows the unlogged layout and hides the wallet
        // row.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pll_unlogin_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.pll_mywallect).getVisibility());
    }
}
