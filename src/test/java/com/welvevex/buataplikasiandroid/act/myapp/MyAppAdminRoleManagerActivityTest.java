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

import app.myapp3.MyAppAdminRoleFragment;
import app.myapp3.MyAppAdminRoleMenuFragment;

/** What the managers among the admins of an app may do. */
public class MyAppAdminRoleManagerActivityTest extends com.welvevex.buataplikasiandroid.BackendTest {
    /** Opened while the connection is down, the screen stores the access ticked once it is back. */
    @Test
    public void accessTickedOnAScreenOpenedOfflineIsStoredOnceOnline() throws Exception {
        JSONObject app = AppTab.app(backend, "boss", "premium", "gold");
        Backends.tap(MyAppAdminActivityTest.hubOn(backend, app).views.roleLayout);
        MyAppAdminRoleActivity roles = AppTab.start(Backends.awaitStarted(MyAppAdminRoleActivity.class), MyAppAdminRoleActivity.class);
        Backends.tap(((MyAppAdminRoleMenuFragment) roles.getSupportFragmentManager().findFragmentById(R.id.container)).views.managerLayout);
        Intent opened = Backends.awaitStarted(MyAppAdminRoleManagerActivity.class);
        ConnectivityManager connectivity = roles.getSystemService(ConnectivityManager.class);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MyAppAdminRoleManagerActivity screen = AppTab.start(opened, MyAppAdminRoleManagerActivity.class);
        shadowOf(connectivity).setActiveNetworkInfo(online);

        MyAppAdminRoleFragment fragment = (MyAppAdminRoleFragment) screen.getSupportFragmentManager().findFragmentById(R.id.container);
        Backends.tap(fragment.holder.chatCheck);
        shadowOf(screen).clickMenuItem(R.id.check);
        Backends.awaitUntil(screen::isFinishing);
        assertEquals("1", app.getJSONObject("admin_role").getString("admin_role_manager_chat"));
    }
}
