/*
 * Robolectric tests for the screen that edits one call-to-action button of component "cmpv1". The
 * first test makes a button through the create screen, reopens it by the view uid the create form
 * ends up holding, checks that the form is prefilled, edits both fields, saves, and reads the
 * result from the backend's "ctas" rows. The second opens an id the backend never stored and
 * expects a toast and no form. In each test the sign-in comes first, before any screen is built.
 */
package com.welvevex.buataplikasiandroid.act.mycomponentcta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import app.component3.CtaCreateFragment;
import app.component3.CtaFormFragment;

public class MyComponentCTAButtonListUpdateActivityTest extends com.welvevex.buataplikasiandroid.BackendTest {
    /** A WhatsApp button made on the create screen; returns its view_uid. */
    private static String createButton() throws Exception {
        // The create screen reads the app and component view ids from these extras. open passes
        // the same "cmpv1", so the button is made and edited under one component.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyComponentCTAButtonListCreateActivity.class)
                .putExtra("com.welvevex.buataplikasiandroid.selected_app_id", "app1")
                .putExtra("com.welvevex.buataplikasiandroid.selected_component_view_id", "cmpv1");
        // setup() takes the activity through create, start and resume, so the form fragment is
        // already in R.id.container on the next line.
        MyComponentCTAButtonListCreateActivity creating = Robolectric.buildActivity(MyComponentCTAButtonListCreateActivity.class, intent).setup().get();
        CtaCreateFragment form = (CtaCreateFragment) creating.getSupportFragmentManager().findFragmentById(R.id.container);
        form.formViews.valueInput.setText("6281234567890");
        form.formViews.descriptionInput.setText("Pesan lewat WhatsApp");
        // Clicking check submits the form, and the helper below returns once the screen is
        // finishing, which the test takes as the save being done.
        shadowOf(creating).clickMenuItem(R.id.check);
        Backends.awaitUntil(creating::isFinishing);
        // viewUid is read only after the screen has finished, so it is the value the form holds
        // once its save has completed.
        return form.viewUid;
    }

    /** Opens the editor of a button: the button's view_uid names it in the path the screen reads. */
    private static MyComponentCTAButtonListUpdateActivity open(String ctaViewUid) {
        // The button's view uid is carried under the selected_app_view_id key. If the screen reads
        // it from another extra, this key must change with it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyComponentCTAButtonListUpdateActivity.class)
                .putExtra("com.welvevex.buataplikasiandroid.selected_component_view_id", "cmpv1")
                .putExtra("com.welvevex.buataplikasiandroid.selected_app_view_id", ctaViewUid);
        return Robolectric.buildActivity(MyComponentCTAButtonListUpdateActivity.class, intent).setup().get();
    }

    @Test
    public void editingAButtonStoresItsNewNumberAndDescription() throws Exception {
        Backends.signIn(backend, "bayu");
        String viewUid = createButton();
        MyComponentCTAButtonListUpdateActivity activity = open(viewUid);
        // The form fragment shows up in the container only after the screen's load, and the
        // missing-button test sees no fragment at all. So both the fragment's type and its view
        // are awaited before any field is read.
        Backends.awaitUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof CtaFormFragment
                && activity.getSupportFragmentManager().findFragmentById(R.id.container).getView() != null);
        CtaFormFragment form = (CtaFormFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals("6281234567890", form.vh.valueInput.getText().toString());
        assertEquals("Pesan lewat WhatsApp", form.vh.descriptionInput.getText().toString());

        form.vh.valueInput.setText("6289876543210");
        form.vh.descriptionInput.setText("Chat admin");
        shadowOf(activity).clickMenuItem(R.id.check);
        Backends.awaitUntil(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // This test stores a single button, so the edited row is read at index 0.
        Map<String, String> cta = ctas().get(0);
        assertEquals("6289876543210", cta.get("value"));
        assertEquals("Chat admin", cta.get("description"));
    }

    @Test
    public void aButtonTheServerDoesNotKnowShowsItsMessageAndNoForm() throws Exception {
        Backends.signIn(backend, "citra");
        // No button was ever created under "cta-missing", so the backend has nothing for this id.
        MyComponentCTAButtonListUpdateActivity activity = open("cta-missing");
        Backends.awaitUntil(() -> "button not found".equals(ShadowToast.getTextOfLatestToast()));
        // When the lookup fails, no fragment is put in the container, and the screen stays open
        // rather than finishing.
        assertEquals(null, activity.getSupportFragmentManager().findFragmentById(R.id.container));
        assertFalse(activity.isFinishing());
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, String>> ctas() {
        // The backend store maps "ctas" to its stored rows, each a map of string fields. The
        // unchecked cast relies on that shape.
        return (List<Map<String, String>>) backend.store.get("ctas");
    }
}
