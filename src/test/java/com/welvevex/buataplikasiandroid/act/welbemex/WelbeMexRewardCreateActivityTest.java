package com.welvevex.buataplikasiandroid.act.welbemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import backend.MyApps;
import backend.Points;
import welbemex.WelbeMexFragment;

@RunWith(RobolectricTestRunner.class)
public class WelbeMexRewardCreateActivityTest {
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.start(0);
        System.setProperty("backend.url", backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("backend.url");
        backend.stop();
    }

    @Test
    public void aRewardForTheChosenDriverTypeIsStoredAndTheFormCloses() throws Exception {
        Backends.signIn(backend, "lina");
        String appId = createApp("lina");
        backend.store.put("driver.icons:" + appId, new JSONArray()
                .put(new JSONObject().put("courrier_type", 0).put("name", "Motor"))
                .put(new JSONObject().put("courrier_type", 1).put("name", "Mobil")));

        WelbeMexRewardCreateActivity activity = open(appId);
        WelbeMexFragment form = (WelbeMexFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        Backends.awaitUntil(() -> form.views.driverTypeSpinner.getAdapter() != null);
        form.views.driverTypeSpinner.setSelection(1);
        form.views.pointsInput.setText("100");
        form.views.rewardInput.setText("5000");
        shadowOf(activity).clickMenuItem(R.id.check);

        Backends.awaitUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        JSONObject reward = Points.rows(backend, "reward", appId).get(0);
        assertEquals(100, reward.getInt("points"));
        assertEquals(5000, reward.getInt("reward"));
        assertEquals(1, reward.getInt("driver_type"));
    }

    @Test
    public void emptyPointsAndRewardAreMarkedAndNothingIsSent() throws Exception {
        Backends.signIn(backend, "maya");
        String appId = createApp("maya");

        WelbeMexRewardCreateActivity activity = open(appId);
        WelbeMexFragment form = (WelbeMexFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        Backends.awaitUntil(() -> form.views.driverTypeSpinner.getAdapter() != null);
        int requests = backend.log.size();
        shadowOf(activity).clickMenuItem(R.id.check);

        String empty = activity.getString(R.string.form_error_empty);
        assertEquals(String.format(empty, activity.getString(R.string.driver_points_reward_points)), String.valueOf(form.views.pointsLayout.getError()));
        assertEquals(String.format(empty, activity.getString(R.string.driver_points_reward_reward)), String.valueOf(form.views.rewardLayout.getError()));
        assertTrue(Points.rows(backend, "reward", appId).isEmpty());
        assertEquals(requests, backend.log.size());
    }

    private static String createApp(String username) throws Exception {
        return MyApps.addApp(backend, username, "Toko " + username, username + "shop").getString("unique_id");
    }

    private static WelbeMexRewardCreateActivity open(String appId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WelbeMexRewardCreateActivity.class)
                .putExtra("com.welvevex.buataplikasiandroid.selected_app_id", appId);
        return Robolectric.buildActivity(WelbeMexRewardCreateActivity.class, intent).setup().get();
    }
}
