/*
 * Robolectric tests drive the CTA-button create activity through its CtaCreateFragment form, which
 * is looked up in the container. The activity is opened with extras for the app, the component
 * view and CTA type 0. Each test signs in against the shared test backend and then taps the
 * toolbar's check item. A filled form must finish the activity with RESULT_OK and leave one
 * matching row in the backend's "ctas" store list. An empty form must show field errors, stay open
 * and send no POST to the CTA endpoint.
 */
package com.welvevex.buataplikasiandroid.act.mycomponentcta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import app.component3.CtaCreateFragment;

public class MyComponentCTAButtonListCreateActivityTest extends com.welvevex.buataplikasiandroid.BackendTest {
    /** Opens the form for a button of the first CTA type (WhatsApp) of a component. */
    private static MyComponentCTAButtonListCreateActivity open() {
        // The first test expects type "0" to be stored and the WhatsApp title to be shown, so
        // these extras must reach the form unchanged.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyComponentCTAButtonListCreateActivity.class)
                .putExtra("com.welvevex.buataplikasiandroid.selected_app_id", "app1")
                .putExtra("com.welvevex.buataplikasiandroid.selected_component_view_id", "cmpv1")
                .putExtra("com.welvevex.buataplikasiandroid.selected_component_cta_type", 0);
        // setup() runs create, start and resume, so the fragment is already attached when form()
        // looks it up.
        return Robolectric.buildActivity(MyComponentCTAButtonListCreateActivity.class, intent).setup().get();
    }

    private static CtaCreateFragment form(MyComponentCTAButtonListCreateActivity activity) {
        return (CtaCreateFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void creatingAButtonStoresItOnTheComponent() throws Exception {
        Backends.signIn(backend, "mira");
        MyComponentCTAButtonListCreateActivity activity = open();
        CtaCreateFragment form = form(activity);
        // Checking the title confirms that type 0 picked the WhatsApp strings before any input is
        // typed.
        assertEquals(activity.getString(R.string.my_component_cta_button_wa_title), form.formViews.toolbarTitle.getText().toString());

        form.formViews.valueInput.setText("6281234567890");
        form.formViews.descriptionInput.setText("Pesan lewat WhatsApp");
        shadowOf(activity).clickMenuItem(R.id.check);
        // Saving does not end with the click, so the test waits for the activity to finish before
        // reading the result.
        Backends.awaitUntil(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        List<Map<String, String>> ctas = ctas();
        // Exactly one row proves that a single save reached the backend.
        assertEquals(1, ctas.size());
        assertEquals("cmpv1", ctas.get(0).get("component_view_uid"));
        assertEquals("0", ctas.get(0).get("type"));
        assertEquals("6281234567890", ctas.get(0).get("value"));
        assertEquals("Pesan lewat WhatsApp", ctas.get(0).get("description"));
    }

    @Test
    public void anEmptyValueAndDescriptionShowErrorsAndSendNothing() throws Exception {
        Backends.signIn(backend, "nina");
        MyComponentCTAButtonListCreateActivity activity = open();
        CtaCreateFragment form = form(activity);
        // Only log entries added after this count are checked, so requests made while signing in
        // and opening the screen don't affect the assertion.
        int before = backend.log.size();
        shadowOf(activity).clickMenuItem(R.id.check);
        // Idling the main looper runs any pending main-thread work before the errors are read.
        shadowOf(Looper.getMainLooper()).idle();

        // The expected text is the empty-field template filled with the value field's hint, so
        // changing either string resource changes this expectation.
        assertEquals(String.format(activity.getString(R.string.form_error_empty), activity.getString(R.string.my_component_cta_button_wa_hint)),
                String.valueOf(form.formViews.valueLayout.getError()));
        assertNotNull(form.formViews.descriptionLayout.getError());
        assertFalse(activity.isFinishing());
        assertFalse(backend.log.subList(before, backend.log.size()).contains("POST /api/v2/owner/component/cta"));
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, String>> ctas() {
        // The cast is unchecked because the backend store holds untyped values under string keys.
        return (List<Map<String, String>>) backend.store.get("ctas");
    }
}
