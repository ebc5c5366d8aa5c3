package com.welvevex.buataplikasiandroid.act.mycomponent;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppLayoutActivity;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppLayoutActivityTest;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppUpdateActivityTest;
import com.welvevex.buataplikasiandroid.act.mycomponentcta.MyComponentCTAButtonListCreateActivity;
import com.welvevex.buataplikasiandroid.act.mycomponentcta.MyComponentCTAButtonListSelectActivity;
import com.welvevex.buataplikasiandroid.act.mycomponentcta.MyComponentCTAButtonListUpdateActivity;
import com.welvevex.buataplikasiandroid.act.mymaps.MyMapSetLocationUpdateActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import app.component3.CtaCreateFragment;
import app.component3.CtaFormFragment;
import app.cta.CtaGroupAdapter;
import app.mycomponent.MyMapFormFragment;
import app.mycomponent.MyMapCreateFormFragment;
import app.ui.CtaButtonCreateDialog;

/** Icon uploads of the CTA button and map location forms: the picked icon lands on the button or location. */
public class IconUploadTest extends com.welvevex.buataplikasiandroid.BackendTest {
    /**
     * Counts every icon picked in this class, so each pick writes a file with a new name; it is
     * static and is never reset, so numbering continues across tests.
     */
    private static int icons;
    /** The bytes of the last icon picked. */
    private static byte[] png;

    @Before
    public void grantImageRead() {
        // Runs before each test so a form's image pick is not stopped by a missing media
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
    }

    /** Hands a fragment the cropper's result for a small PNG file, as the picker does; returns the file's name. */
    private static String pickIcon(Fragment form) throws Exception {
        // Pre-increment: the first pick writes icon1.png, the second icon2.png, and so on.
        File file = Backends.imageFile("icon" + (++icons) + ".png");
        png = Files.readAllBytes(file.toPath());
        // The result goes straight to the form with request code 203, the code this class passes
        // for every cropper result.
        form.onActivityResult(203, Activity.RESULT_OK, Backends.cropResult(file));
        return file.getName();
    }

    /** A WhatsApp button made on the create screen, with an icon when one is picked; returns the form. */
    private static CtaCreateFragment createButton(boolean withIcon) throws Exception {
        // Builds the create screen for a fixed app and component view id; the tests' backend must
        // know those ids.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyComponentCTAButtonListCreateActivity.class)
                .putExtra("com.welvevex.buataplikasiandroid.selected_app_id", "app1")
                .putExtra("com.welvevex.buataplikasiandroid.selected_component_view_id", "cmpv1");
        MyComponentCTAButtonListCreateActivity activity = Robolectric.buildActivity(MyComponentCTAButtonListCreateActivity.class, intent).setup().get();
        CtaCreateFragment form = (CtaCreateFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        form.formViews.valueInput.setText("6281234567890");
        form.formViews.descriptionInput.setText("Pesan lewat WhatsApp");
        if (withIcon) {
            // Without an icon the button is saved plain, which lets the edit test add its icon
            // later.
            pickIcon(form);
        }
        shadowOf(activity).clickMenuItem(R.id.check);
        // Saving finishes the activity asynchronously, so the form's viewUid is read only after
        // this wait.
        Backends.awaitUntil(activity::isFinishing);
        return form;
    }

    @Test
    public void aNewButtonsIconIsUploadedForIt() throws Exception {
        Backends.signIn(backend, "wulan");
        // The create screen assigns viewUid when it saves, which is why the form is returned and
        // not the activity.
        CtaCreateFragment form = createButton(true);

        Map<String, String> cta = cta(form.viewUid);
        // The key joins the button's view uid and the picked file's name: for a view uid "v1" and
        // icon1.png it is "v1-icon1.png".
        assertEquals(form.viewUid + "-" + new File(form.imageUri.getPath()).getName(), cta.get("icon"));
        // The stored bytes must equal the picked PNG exactly.
        assertArrayEquals(png, backend.files.get(cta.get("icon")));
    }

    @Test
    public void anEditedButtonsIconIsUploadedAndTheFormShowsIt() throws Exception {
        Backends.signIn(backend, "yusuf");
        // Created without an icon, so any icon found afterwards can only come from the edit.
        String viewUid = createButton(false).viewUid;
        MyComponentCTAButtonListUpdateActivity activity = openButton(viewUid);
        CtaFormFragment form = (CtaFormFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        String file = pickIcon(form);
        shadowOf(activity).clickMenuItem(R.id.check);
        Backends.awaitUntil(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(viewUid + "-" + file, cta(viewUid).get("icon"));
        assertArrayEquals(png, backend.files.get(viewUid + "-" + file));
        // The reopened form loads the button again, so its icon field shows what was stored.
        CtaFormFragment reopened = (CtaFormFragment) openButton(viewUid).getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals(viewUid + "-" + file, reopened.cta.icon);
    }

    @Test
    public void aButtonPickedFromTheListGetsItsIcon() throws Exception {
        // the button kinds of a CTA component added in the layout editor
        app.myapp.layout.MyAppPreviewFragment preview = MyAppLayoutActivityTest.layoutEditor(backend, "zahra");
        // Adding a CTA component in the layout editor leads to the screen that lists button kinds.
        MyComponentCreateActivity cta = MyAppLayoutActivityTest.addCtaComponent((MyAppLayoutActivity) preview.getActivity(), preview);
        MyComponentCTAButtonListSelectActivity activity = MyAppUpdateActivityTest.build(MyComponentCTAButtonListSelectActivity.class, Backends.awaitNextActivity(cta));
        shadowOf(Looper.getMainLooper()).idle();
        // Groups are a RecyclerView of groups, each with its own item RecyclerView inside.
        RecyclerView groups = ((app.component3.MyComponentCtaButtonListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container)).viewHolder.buttonList;
        // The first item of the first group is tapped; laidOut makes sure the outer rows are bound
        // before findViewHolderForAdapterPosition is called.
        Backends.tap(((CtaGroupAdapter.CtaGroupViewHolder) MyAppLayoutActivityTest.laidOut(groups).findViewHolderForAdapterPosition(0)).itemList.findViewHolderForAdapterPosition(0).itemView);
        shadowOf(Looper.getMainLooper()).idle();
        // The tap opens the create dialog by tag instead of a new activity.
        CtaButtonCreateDialog form = (CtaButtonCreateDialog) activity.getSupportFragmentManager().findFragmentByTag("cta_button_create_dialog");
        form.viewHolder.valueInput.setText("6281234567890");
        form.viewHolder.descriptionInput.setText("Tanya lewat WhatsApp");
        String file = pickIcon(form);
        Backends.tap(form.viewHolder.saveButton);
        Backends.awaitUntil(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The button is looked up by a view_uid equal to the dialog's description field, and its
        // icon key is that value plus "-" and the file name.
        assertEquals(form.description + "-" + file, cta(form.description).get("icon"));
        assertArrayEquals(png, backend.files.get(form.description + "-" + file));
    }

    @Test
    public void aNewLocationsMarkerIconIsUploadedForIt() throws Exception {
        // the first location a new map component asks for, its marker icon picked
        String[] file = new String[1];
        MyComponentUpdateActivity editor = MyComponentUpdateActivityTest.mapEditor("agus", form -> {
            try {
                file[0] = pickIcon(form);
            } catch (Exception e) {
                // Consumer cannot throw checked exceptions, so pickIcon's failure is rethrown
                // unchecked to fail the test.
                throw new AssertionError(e);
            }
        });
        String componentId = editor.getIntent().getStringExtra("com.welvevex.buataplikasiandroid.selected_component_id");
        // The new component has exactly one location, found by its component_uid.
        String locationId = only(componentId);
        Map<String, String> location = locations().get(locationId);
        assertEquals("Toko Pusat", location.get("name"));
        assertEquals(locationId + "-" + file[0], location.get("icon"));
        assertArrayEquals(png, backend.files.get(locationId + "-" + file[0]));
    }

    @Test
    public void anEditedLocationsMarkerIconIsUploadedAndTheFormShowsIt() throws Exception {
        MyComponentUpdateActivity editor = MyComponentUpdateActivityTest.mapEditor("bella", form -> { });
        // The id is read from the locations tab before editing, to find the same location in the
        // store afterwards.
        String locationId = MyComponentUpdateActivityTest.locationsTab(editor).locations.get(0).uniqueId;
        MyMapSetLocationUpdateActivity activity = openLocation(editor);
        MyMapFormFragment form = (MyMapFormFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        String file = pickIcon(form);
        Backends.tap(form.views.saveButton);
        Backends.awaitUntil(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(locationId + "-" + file, locations().get(locationId).get("icon"));
        assertArrayEquals(png, backend.files.get(locationId + "-" + file));
        // Hands the editor the update screen's result, as returning from it would, before the row
        // is opened again.
        shadowOf(editor).receiveResult(activity.getIntent(), Activity.RESULT_OK, null);
        MyMapFormFragment reopened = (MyMapFormFragment) openLocation(editor).getSupportFragmentManager().findFragmentById(R.id.container);
        // The reopened form loads the location again, so its icon shows the stored key.
        assertEquals(locationId + "-" + file, reopened.location.icon);
    }

    /** Opens the editor of a button and waits for its form. */
    private static MyComponentCTAButtonListUpdateActivity openButton(String viewUid) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyComponentCTAButtonListUpdateActivity.class)
                .putExtra("com.welvevex.buataplikasiandroid.selected_component_view_id", "cmpv1")
                .putExtra("com.welvevex.buataplikasiandroid.selected_app_view_id", viewUid);
        MyComponentCTAButtonListUpdateActivity activity = Robolectric.buildActivity(MyComponentCTAButtonListUpdateActivity.class, intent).setup().get();
        Backends.awaitUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof CtaFormFragment
                && activity.getSupportFragmentManager().findFragmentById(R.id.container).getView() != null);
        return activity;
    }

    /** The map editor's first location row: its editor, once the location has loaded. */
    static MyMapSetLocationUpdateActivity openLocation(MyComponentUpdateActivity editor) throws Exception {
        // Runs pending work so the locations list has its adapter data before it is laid out.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = MyComponentUpdateActivityTest.locationsTab(editor).views.mapList;
        Backends.tap(MyAppLayoutActivityTest.laidOut(rows).findViewHolderForAdapterPosition(0).itemView);
        MyMapSetLocationUpdateActivity activity = MyAppUpdateActivityTest.build(MyMapSetLocationUpdateActivity.class, Backends.awaitNextActivity(editor));
        // The form is only usable once its location has loaded; until then the location field is
        // null.
        Backends.awaitUntil(() -> ((MyMapFormFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container)).location != null);
        return activity;
    }

    /** The id of the one location of a component. */
    private static String only(String componentId) {
        // Returns the first location whose component_uid matches; if several match, the one
        // returned depends on the map's iteration order.
        for (Map.Entry<String, Map<String, String>> entry : locations().entrySet()) {
            if (componentId.equals(entry.getValue().get("component_uid"))) {
                return entry.getKey();
            }
        }
        // Fails the test when the component has no location at all.
        throw new AssertionError("no location of " + componentId);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, String> cta(String viewUid) {
        // Linear search over the stored buttons, returning the first whose view_uid matches.
        for (Map<String, String> cta : (List<Map<String, String>>) backend.store.get("ctas")) {
            if (cta.get("view_uid").equals(viewUid)) {
                return cta;
            }
        }
        throw new AssertionError("no button " + viewUid);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Map<String, String>> locations() {
        // The store holds locations keyed by their id, each as a map of string fields.
        return (Map<String, Map<String, String>>) backend.store.get("locations");
    }
}
