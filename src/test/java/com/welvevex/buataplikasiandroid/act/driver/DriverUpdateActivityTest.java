/*
 * Exercises the driver edit screen against a backend server that the class starts once and
 * publishes through the backend.url system property. Each test seeds an accepted driver for a
 * premium app, reaches the edit screen from the hub's driver list, and then checks one of these:
 * the form's contents and a saved edit, an offline load, a refused empty model, the vehicle-type
 * dialog, a turned screen, or a cropped photo and a failed crop. editTapped produces only the
 * intent that the edit button starts, and open starts that intent and waits for the form to load.
 * open is public and static and takes the server as an argument, so other tests can reuse it.
 */
package com.welvevex.buataplikasiandroid.act.driver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;


import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.myapp.AppTab;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppDriverActivityTest;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.driver.DriverFormFragment;
import java.io.File;
import java.nio.file.Files;

import app.util2.AppUtils;
import app.report.ReportUserFragment;
import backend.BackendServer;
import backend.Drivers;
import backend.Members;

@RunWith(RobolectricTestRunner.class)
public class DriverUpdateActivityTest {
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // One server is shared by every test in the class, so whatever a test seeds stays on it
        // for the tests that run later.
        backend = BackendServer.start(0);
        // The base URL is set here, before any test builds a screen, so every screen built
        // afterwards sees the same server.
        System.setProperty("backend.url", backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        // The property is cleared before the server stops, so nothing read after this class points
        // at a stopped server.
        System.clearProperty("backend.url");
        backend.stop();
    }

    /**
     * An accepted driver of a new premium owner's app (drivers register through the app's driver
     * app, which only the test stands in for), opened from the edit button of the hub's driver
     * list (its accepted drivers); waits for it to load.
     */
    public static DriverUpdateActivity open(BackendServer backend, String username, String driverId) throws Exception {
        // The screen is started from the intent that the edit tap produced. The wait holds until
        // the form fragment has its driver, so callers can read the filled fields at once.
        DriverUpdateActivity activity = AppTab.start(editTapped(backend, username, driverId), DriverUpdateActivity.class);
        Backends.awaitUntil(() -> form(activity).driver != null);
        return activity;
    }

    /** The same up to the edit button's tap: the screen it starts. */
    private static android.content.Intent editTapped(BackendServer backend, String username, String driverId) throws Exception {
        // The owner's app is made at the "premium" level, and its unique_id is the key that the
        // seeded driver is attached to.
        JSONObject app = AppTab.app(backend, username, "premium");
        // The username is built from the owner's, for example "bayusinta" for sinta. The tests
        // compare later values against the name, plate and model given here.
        Drivers.seedDriver(backend, app.getString("unique_id"), new JSONObject().put("view_uid", driverId).put("username", "bayu" + username)
                .put("name", "Bayu Saputra").put("email", "bayu@mail.example").put("driver_license_plate", "D 1234 AB")
                .put("driver_model", "Honda Beat").put("driver_status", 2));
        // Selecting submenu position 1 without animation switches the list. awaitQuiet then lets
        // the reload finish before row 0 is read, so row 0 is the seeded driver.
        ReportUserFragment list = MyAppDriverActivityTest.drivers(backend, MyAppDriverActivityTest.hubOn(app));
        list.views.submenuSpinner.setSelection(1, false);
        AppTab.awaitQuiet(backend);
        // awaitStarted returns the intent that the tap started, not a running activity. The caller
        // therefore decides when to start the screen; the offline test starts it with the server
        // cut off.
        Backends.tap(AppTab.row(list.reportFragment.views.list, 0).findViewById(R.id.driver_edit_layout));
        return Backends.awaitStarted(DriverUpdateActivity.class);
    }

    static DriverFormFragment form(DriverUpdateActivity activity) {
        // The form is whatever fragment sits in R.id.container, and the cast fails if any other
        // fragment is placed there.
        return (DriverFormFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void theDriverLoadsAndAnEditIsSaved() throws Exception {
        DriverUpdateActivity activity = open(backend, "sinta", "drv-1");
        DriverFormFragment form = form(activity);
        assertEquals("Bayu Saputra", form.views.nameInput.getText().toString());
        assertEquals("D 1234 AB", form.views.licensePlateInput.getText().toString());

        // Only the plate is changed. The model assertion below checks that the untouched field
        // survives the save.
        form.views.licensePlateInput.setText("D 9876 XY");
        // Tapping the check item saves the form. The activity finishing with RESULT_OK marks a
        // completed save, after which the member record is read straight from the server.
        shadowOf(activity).clickMenuItem(R.id.check);
        Backends.awaitUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        JSONObject stored = Members.member(backend, "drv-1");
        assertEquals("D 9876 XY", stored.getString("driver_license_plate"));
        assertEquals("Honda Beat", stored.getString("driver_model"));
    }

    @Test
    public void vehicleTypesThatCannotLoadSaySo() throws Exception {
        // The intent is obtained while the server is reachable, because reaching the edit button
        // needs the list to load. Only the screen's own start runs offline, so its vehicle-type
        // load fails and the no_connection_error toast must appear.
        android.content.Intent opened = editTapped(backend, "xena", "drv-6");
        Backends.offline(backend, () -> {
            DriverUpdateActivity activity = AppTab.start(opened, DriverUpdateActivity.class);
            Backends.awaitUntil(() -> activity.getString(R.string.no_connection_error).equals(ShadowToast.getTextOfLatestToast()));
        });
    }

    @Test
    public void anEmptyModelIsRefused() throws Exception {
        DriverUpdateActivity activity = open(backend, "tegar", "drv-2");
        DriverFormFragment form = form(activity);
        // An empty model must stop the save. After idling, the layout's error must be
        // form_error_empty formatted with the model label, and the server log must hold no PUT for
        // drv-2.
        form.views.modelInput.setText("");
        shadowOf(activity).clickMenuItem(R.id.check);
        shadowOf(Looper.getMainLooper()).idle();

        String expected = String.format(activity.getString(R.string.form_error_empty), activity.getString(R.string.account_driver_form_model));
        assertEquals(expected, String.valueOf(form.views.modelLayout.getError()));
        assertFalse(backend.log.contains("PUT /api/users/drv-2"));
    }

    @Test
    public void theVehicleTypesTickedInTheDialogAreShownAndSaved() throws Exception {
        DriverUpdateActivity activity = open(backend, "umar", "drv-3");
        DriverFormFragment form = form(activity);
        Backends.tap(form.views.typeButton);
        shadowOf(Looper.getMainLooper()).idle();
        androidx.fragment.app.DialogFragment dialog = (androidx.fragment.app.DialogFragment)
                activity.getSupportFragmentManager().findFragmentByTag("driver_types");
        androidx.recyclerview.widget.RecyclerView types = dialog.getView().findViewById(R.id.dialog_list);
        // The RecyclerView is measured and laid out by hand at 480 by 2000 because it has no view
        // holders without a layout pass. Without it, findViewHolderForAdapterPosition(1) would
        // return null.
        types.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(2000, android.view.View.MeasureSpec.EXACTLY));
        types.layout(0, 0, 480, 2000);
        Backends.tap(types.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.check));
        Backends.tap(dialog.getView().findViewById(R.id.dialog_ok));
        shadowOf(Looper.getMainLooper()).idle();

        // Ticking position 1 shows the vehicle_type string at index 1 and stores driver_types as
        // "1", so with one tick the stored value is the index written as text.
        String car = activity.getResources().getStringArray(R.array.vehicle_type)[1];
        assertEquals(car, form.views.typeLabel.getText().toString());
        shadowOf(activity).clickMenuItem(R.id.check);
        Backends.awaitUntil(activity::isFinishing);
        assertEquals("1", Members.member(backend, "drv-3").getString("driver_types"));
    }

    @Test
    public void aTurnedScreenClosesTheOpenVehicleTypeDialog() throws Exception {
        DriverUpdateActivity activity = open(backend, "yoga", "drv-6");
        Backends.tap(form(activity).views.typeButton);
        shadowOf(Looper.getMainLooper()).idle();
        // recreate builds a new activity instance, which is found among the resumed activities
        // through the lifecycle monitor. The "driver_types" tag must be gone from that new
        // instance.
        activity.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        DriverUpdateActivity turned = (DriverUpdateActivity) androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry.getInstance()
                .getActivitiesInStage(androidx.test.runner.lifecycle.Stage.RESUMED).stream().filter(DriverUpdateActivity.class::isInstance).findFirst().get();
        assertNull(turned.getSupportFragmentManager().findFragmentByTag("driver_types"));
    }

    @Test
    public void aCroppedPhotoIsUploadedAfterTheSaveAndBecomesTheDriversPhoto() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppUtils.getImageReadPermission());
        DriverUpdateActivity activity = open(backend, "vina", "drv-4");
        File photo = Backends.imageFile("foto.png");
        // The photo reaches the form as a crop result through onActivityResult with request code
        // 203 and RESULT_OK, without going through the cropper screen.
        form(activity).onActivityResult(203, Activity.RESULT_OK, Backends.cropResult(photo));

        shadowOf(activity).clickMenuItem(R.id.check);
        Backends.awaitUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String stored = Members.member(backend, "drv-4").getString("photo");
        // The server keeps the upload under the name stored in the member's photo field, and its
        // bytes must match the local file. This shows the upload has finished by the time the save
        // ends the screen.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), backend.files.get(stored));
    }

    @Test
    public void aPhotoTheCropperFailsOnShowsItsErrorAndKeepsTheOldPhoto() throws Exception {
        DriverUpdateActivity activity = open(backend, "wawan", "drv-5");
        // The crop result carries only an exception, with null URIs, an empty float array and
        // empty rectangles. Delivered with result code 204, it must show the exception's message
        // as a toast and leave imageUri null.
        android.content.Intent failed = new android.content.Intent().putExtra(com.canhub.cropper.CropImage.CROP_IMAGE_EXTRA_RESULT,
                new com.canhub.cropper.CropImage.ActivityResult(null, null, new Exception("Gambar tidak bisa dipotong"), new float[0],
                        new android.graphics.Rect(), 0, new android.graphics.Rect(), 1));
        form(activity).onActivityResult(203, 204, failed);

        assertEquals("Gambar tidak bisa dipotong", ShadowToast.getTextOfLatestToast());
        assertNull(form(activity).imageUri);
    }
}
