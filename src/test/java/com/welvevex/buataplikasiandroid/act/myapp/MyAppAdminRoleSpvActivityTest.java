/*
 * Checks that the supervisor role screen, reached through a gold owner's admin hub and its Role
 * tile, stores a chat tick made on a screen created while the connection was down. The network is
 * missing only during creation, so the tick is saved once the connection is back. The test waits
 * for the screen to finish and reads admin_role_spv_chat from the app's JSON as "1".
 */
package com.welvevex.buataplikasiandroid.act.myapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;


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
        // startOffline restores the network as soon as the screen has started, before the tick is
        // made.
        MyAppAdminRoleSpvActivity screen = AppTab.startOffline(Backends.awaitStarted(MyAppAdminRoleSpvActivity.class), MyAppAdminRoleSpvActivity.class);

        AdminRoleSpvFragment fragment = (AdminRoleSpvFragment) screen.getSupportFragmentManager().findFragmentById(R.id.container);
        Backends.tap(fragment.views.chatCheck);
        shadowOf(screen).clickMenuItem(R.id.check);
        // The screen closes after its save, so the flag is read only once it has finished.
        Backends.awaitUntil(screen::isFinishing);
        assertEquals("1", app.getJSONObject("admin_role").getString("admin_role_spv_chat"));
    }
}
