package com.welvevex.buataplikasiandroid.act.myapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.R;

import org.json.JSONObject;
import org.junit.Test;

import app.myapp3.AdminRoleSpvFragment;
import app.myapp3.MyAppAdminRoleMenuFragment;

/** What the supervisor admins of an app may do. */
public class MyAppAdminRoleSpvActivityTest extends com.welvevex.buataplikasiandroid.BackendTest {
    /** Opened while the connection is down, the screen stores the access ticked once it is back. */
    @Test
    public void accessTickedOnAScreenOpenedOfflineIsStoredOnceOnline() throws Exception {
        JSONObject app = AppTab.app(backend, "lead", "premium", "gold");
        Backends.tap(MyAppAdminActivityTest.hubOn(backend, app).views.roleLayout);
        MyAppAdminRoleActivity roles = AppTab.start(Backends.awaitStarted(MyAppAdminRoleActivity.class), MyAppAdminRoleActivity.class);
        Backends.tap(((MyAppAdminRoleMenuFragment) roles.getSupportFragmentManager().findFragmentById(R.id.container)).views.spvLayout);
        Intent opened = Backends.awaitStarted(MyAppAdminRoleSpvActivity.class);
        ConnectivityManager connectivity = roles.getSystemService(ConnectivityManager.class);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MyAppAdminRoleSpvActivity screen = AppTab.start(opened, MyAppAdminRoleSpvActivity.class);
        shadowOf(connectivity).setActiveNetworkInfo(online);

        AdminRoleSpvFragment fragment = (AdminRoleSpvFragment) screen.getSupportFragmentManager().findFragmentById(R.id.container);
        Backends.tap(fragment.views.chatCheck);
        shadowOf(screen).clickMenuItem(R.id.check);
        Backends.awaitUntil(screen::isFinishing);
        assertEquals("1", app.getJSONObject("admin_role").getString("admin_role_spv_chat"));
    }
}
