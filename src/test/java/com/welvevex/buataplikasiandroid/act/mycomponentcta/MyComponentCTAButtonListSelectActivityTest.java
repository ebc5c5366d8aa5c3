package com.welvevex.buataplikasiandroid.act.mycomponentcta;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import app.component3.MyComponentCtaButtonListFragment;
import app.cta.CtaGroupAdapter;
import app.ui.CtaButtonFormDialog2;
import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MyComponentCTAButtonListSelectActivityTest {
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

    /** Opens the picker as the component editor's CTA button does. */
    private static MyComponentCTAButtonListSelectActivity open(int mode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyComponentCTAButtonListSelectActivity.class)
                .putExtra("com.welvevex.buataplikasiandroid.selected_component_id", "cmp1")
                .putExtra("com.welvevex.buataplikasiandroid.selected_component_view_id", "cmpv-home")
                .putExtra("com.welvevex.buataplikasiandroid.selected_app_id", "app1")
                .putExtra("com.welvevex.buataplikasiandroid.selected_mode", mode)
                .putExtra("com.welvevex.buataplikasiandroid.selected_app_view_id", "appv1");
        MyComponentCTAButtonListSelectActivity activity = Robolectric.buildActivity(MyComponentCTAButtonListSelectActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static RecyclerView groups(MyComponentCTAButtonListSelectActivity activity) {
        return ((MyComponentCtaButtonListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container))
                .viewHolder.buttonList;
    }

    @Test
    public void pickingTheFirstButtonAndFillingItsFormStoresItOnTheComponent() throws Exception {
        Backends.signIn(backend, "zaki");
        MyComponentCTAButtonListSelectActivity activity = open(0);
        RecyclerView groups = groups(activity);
        assertEquals(7, groups.getAdapter().getItemCount());

        CtaGroupAdapter.CtaGroupViewHolder external = (CtaGroupAdapter.CtaGroupViewHolder) groups.findViewHolderForAdapterPosition(0);
        external.itemList.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CtaButtonFormDialog2 form = (CtaButtonFormDialog2) activity.getSupportFragmentManager().findFragmentByTag("cta_button_create_dialog");
        form.viewHolder.valueInput.setText("6281234567890");
        form.viewHolder.descriptionInput.setText("Tanya lewat WhatsApp");
        form.viewHolder.saveButton.performClick();
        Backends.awaitUntil(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        List<Map<String, String>> ctas = ctas();
        assertEquals(1, ctas.size());
        assertEquals("cmpv-home", ctas.get(0).get("component_view_uid"));
        assertEquals(String.valueOf(form.component.type), ctas.get(0).get("type"));
        assertEquals("6281234567890", ctas.get(0).get("value"));
        assertEquals("Tanya lewat WhatsApp", ctas.get(0).get("description"));
    }

    @Test
    public void aWebsiteOffersOnlyTheExternalButtons() throws Exception {
        Backends.signIn(backend, "ayu");
        assertEquals(1, groups(open(1)).getAdapter().getItemCount());
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, String>> ctas() {
        return (List<Map<String, String>>) backend.store.get("ctas");
    }
}
