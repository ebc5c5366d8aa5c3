/*
 * Drives the broadcast screen of a premium owner's app against one BackendServer shared by the
 * class, whose base URL is set as the backend.url system property. Each test makes a fresh owner,
 * opens the screen from the App tab's Broadcast tile, and waits for the fragment's driverIcons to
 * be set as the sign that its data has loaded. Sending goes through a confirmation dialog; results
 * are read from the app JSON's broadcasts array, from backend.log and, for pictures, from
 * backend.files.
 */
package com.welvevex.buataplikasiandroid.act.myapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.R;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.myapp3.MyAppBroadcastFragment;
import backend.BackendServer;

/** Sending a push message to the users of an app. */
@RunWith(RobolectricTestRunner.class)
public class MyAppBroadcastActivityTest {
    private static BackendServer backend;
    /**
     * Counts owners made so far, giving sender1, sender2 and so on, since all tests share one
     * server.
     */
    private static int users;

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
    public void aConfirmedMessageIsSentToTheChosenUsers() throws Exception {
        JSONObject app = ownApp();
        MyAppBroadcastActivity activity = open(app);
        MyAppBroadcastFragment fragment = (MyAppBroadcastFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        Backends.awaitUntil(() -> fragment.driverIcons != null);

        // The third entry of the user spinner; the info line switches to the customer text, and
        // the stored type below reads "2".
        fragment.views.userSpinner.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.my_app_broadcast_info_customer), fragment.views.info.getText().toString());
        fragment.views.comment.setText("Diskon 10% hari ini");
        // Send only opens a confirmation; nothing goes out until its positive button is tapped.
        Backends.tap(fragment.views.sendButton);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        Backends.tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        // The comment box is emptied once the send succeeds, which marks the end of the request.
        Backends.awaitUntil(() -> fragment.views.comment.length() == 0);

        assertEquals(activity.getString(R.string.toast_successfully_applied), ShadowToast.getTextOfLatestToast());
        // This is the first and only broadcast of this fresh app.
        JSONObject sent = app.getJSONArray("broadcasts").getJSONObject(0);
        assertEquals("Diskon 10% hari ini", sent.getString("content"));
        assertEquals("2", sent.getString("type"));
    }

    @Test
    public void anEmptyMessageIsNotSent() throws Exception {
        JSONObject app = ownApp();
        MyAppBroadcastActivity activity = open(app);
        MyAppBroadcastFragment fragment = (MyAppBroadcastFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        Backends.awaitUntil(() -> fragment.driverIcons != null);

        // Request and dialog counts before the tap, so only what the empty send causes is
        // compared.
        int requests = backend.log.size();
        int dialogs = ShadowDialog.getShownDialogs().size();
        Backends.tap(fragment.views.sendButton);
        shadowOf(Looper.getMainLooper()).idle();

        // An empty comment shows no confirmation dialog at all.
        assertEquals("a confirmation was asked", dialogs, ShadowDialog.getShownDialogs().size());
        // Nor does it post a broadcast or leave a broadcasts entry on the app.
        assertFalse(backend.log.subList(requests, backend.log.size()).contains("POST /api/broadcast"));
        assertFalse(app.has("broadcasts"));
    }

    /** A city picked from the city list and a cropped picture confirmed: the picture is kept and goes out as the broadcast, for that city. */
    @Test
    public void aPictureIsBroadcastToTheCityPicked() throws Exception {
        JSONObject shop = ownApp();
        MyAppBroadcastActivity activity = open(shop);
        MyAppBroadcastFragment fragment = (MyAppBroadcastFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // The city list needs cityPrices as well as driverIcons before it can be shown.
        Backends.awaitUntil(() -> fragment.driverIcons != null && fragment.cityPrices != null);
        com.welvevex.buataplikasiandroid.Backends.tap(fragment.views.cityNameLayout);
        shadowOf(Looper.getMainLooper()).idle();
        // Row 2 of the city list is picked; its name is what the layout then shows.
        com.welvevex.buataplikasiandroid.Backends.tap(AppTab.row(fragment.recyclerView, 2).findViewById(R.id.city_name));
        assertEquals("Kota Bandung", fragment.views.cityName.getText().toString());

        // The image read permission is granted first so the picture result is not turned away.
        shadowOf(activity.getApplication()).grantPermissions(app.util2.AppUtils.getImageReadPermission());
        // Hands a crop result for promo.png straight to the fragment's onActivityResult, without a
        // cropping screen.
        fragment.onActivityResult(203, android.app.Activity.RESULT_OK, Backends.cropResult(Backends.imageFile("promo.png")));
        // A picture also asks for confirmation before it is sent.
        AppTab.confirm();
        Backends.awaitUntil(() -> shop.has("broadcasts"));
        JSONObject sent = shop.getJSONArray("broadcasts").getJSONObject(0);
        // Format "1" marks this broadcast as a picture, and its city is the one picked above.
        assertEquals("1", sent.getString("format"));
        assertEquals("23", sent.getString("city"));
        // The content is the name of the uploaded file, which the server now holds among its
        // files.
        org.junit.Assert.assertTrue(backend.files.containsKey(sent.getString("content")));
    }

    /** A new premium owner's app (broadcasts are a premium feature, see AppTab.app). */
    private static JSONObject ownApp() throws Exception {
        // Premium alone is enough here, unlike the gold level the admin tests need.
        return AppTab.app(backend, "sender" + (++users), "premium");
    }

    /** The App tab's Broadcast tile. */
    private static MyAppBroadcastActivity open(JSONObject app) throws Exception {
        // Opens the App tab of this owner's app and taps its Broadcast tile.
        return AppTab.tap(AppTab.open(app), views -> views.broadcastLayout, MyAppBroadcastActivity.class);
    }
}
