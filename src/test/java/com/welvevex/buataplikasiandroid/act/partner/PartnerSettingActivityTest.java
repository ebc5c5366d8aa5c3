package com.welvevex.buataplikasiandroid.act.partner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.myapp.AppTab;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.partner.PartnerSettingFragment;
import backend.BackendServer;
import backend.Members;

@RunWith(RobolectricTestRunner.class)
public class PartnerSettingActivityTest {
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

    private static CompoundButton row(RecyclerView list, int position, int checkId) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(checkId);
    }

    @Test
    public void thePartnersExpeditionsAndProductsAreSaved() throws Exception {
        PartnerUpdateActivity partner = PartnerUpdateActivityTest.open(backend, "wulan", "ptn-5");
        // What the partner may choose from, as the stand-in's partner area keeps it for this partner.
        Members.seedPartnerSetting(backend, "ptn-5",
                new JSONArray().put(new JSONObject().put("name", "jne")).put(new JSONObject().put("name", "pos")),
                new JSONArray().put(new JSONObject().put("id", 31).put("name", "Kopi")).put(new JSONObject().put("id", 32).put("name", "Teh")));

        // The partner form's setting button.
        PartnerUpdateActivityTest.form(partner).views.settingButton.performClick();
        PartnerSettingActivity activity = AppTab.start(Backends.awaitStarted(PartnerSettingActivity.class), PartnerSettingActivity.class);
        PartnerSettingFragment settings = (PartnerSettingFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        Backends.awaitUntil(() -> settings.views.productList.getAdapter() != null);
        assertEquals(2, settings.views.expeditionList.getAdapter().getItemCount());

        row(settings.views.expeditionList, 1, R.id.expedition_check).performClick();
        row(settings.views.productList, 0, R.id.product_check).performClick();
        row(settings.views.productList, 1, R.id.product_check).performClick();
        shadowOf(activity).clickMenuItem(R.id.check);
        Backends.awaitUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertArrayEquals(new String[] {"pos", "31,32"}, Members.partnerChoice(backend, "ptn-5"));
    }
}
