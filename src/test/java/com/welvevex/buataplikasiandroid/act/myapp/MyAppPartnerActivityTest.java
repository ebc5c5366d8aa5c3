package com.welvevex.buataplikasiandroid.act.myapp;

import static org.junit.Assert.assertEquals;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.report.ReportUserActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.myapp3.MyAppPartnerFragment;
import app.report.PartnerSuspendForm;
import app.report.ReportUserFragment;
import backend.BackendServer;
import backend.Members;

/** The App tab's partner hub: the switch, and the partners' report where a registered partner is accepted. */
public class MyAppPartnerActivityTest extends com.welvevex.buataplikasiandroid.BackendTest {

    @Test
    public void partnersAreSwitchedOnAndARegisteredPartnerIsAccepted() throws Exception {
        JSONObject app = AppTab.app(backend, "hadi", "premium");
        // Partners register through the app's partner app, which only the test stands in for.
        JSONObject sari = Members.join(backend, app.getString("unique_id"), new JSONObject().put("view_uid", "ptn-h1")
                .put("username", "warungsari").put("name", "Warung Sari").put("partner_status", 1));
        Members.join(backend, app.getString("unique_id"), new JSONObject().put("view_uid", "ptn-h2")
                .put("username", "tokomakmur").put("name", "Toko Makmur").put("partner_status", 1));

        ReportUserFragment report = partners(backend, app);
        ReportUserActivity list = (ReportUserActivity) report.getActivity();
        PartnerSuspendForm partners = report.submenuListener;
        assertEquals(2, partners.apps.size());
        assertEquals(String.format(list.getString(R.string.report_partner_title_register), 2, app.getString("name")),
                report.views.reportName.getText().toString());

        Backends.tap(AppTab.row(partners.binding.accountList, 0).findViewById(R.id.status));
        AppTab.confirm();
        String accepted = list.getString(R.string.report_partner_detail_change_status_accepted_success);
        Backends.awaitUntil(() -> accepted.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, sari.getInt("partner_status"));

        report.views.submenuSpinner.setSelection(1, false);
        AppTab.awaitQuiet(backend);
        assertEquals(1, report.submenuListener.apps.size());
        assertEquals("Warung Sari", report.submenuListener.apps.get(0).name);
    }

    /** The partner settings go to the back before they arrive and come back: they are shown. */
    @Test
    public void partnerSettingsLeftBeforeTheyArriveAreShownOnReturn() throws Exception {
        JSONObject app = AppTab.app(backend, "wati", "premium");
        MyAppPartnerActivity screen = AppTab.tap(AppTab.open(app), views -> views.partnerLayout, MyAppPartnerActivity.class);
        MyAppPartnerFragment hub = (MyAppPartnerFragment) screen.getSupportFragmentManager().findFragmentById(R.id.container);
        Backends.awaitUntil(() -> hub.app != null);
        AppTab.switchOn(app, "partner_flag", hub.views.partnerSwitch);
        Backends.tap(hub.views.settingLayout);
        android.content.Intent intent = Backends.awaitNextActivity(screen);
        assertEquals(MyAppPartnerSettingActivity.class.getName(), intent.getComponent().getClassName());
        // the queue held, so the settings are still pending when the screen stops
        com.android.volley.RequestQueue queue = com.welvevex.buataplikasiandroid.helper.AppController.getInstance().getRequestQueue();
        Backends.stopQueue(queue);
        MyAppPartnerSettingActivity settings;
        try {
            settings = org.robolectric.Robolectric.buildActivity(MyAppPartnerSettingActivity.class, intent).setup()
                    .pause().stop().restart().start().resume().get();
        } finally {
            queue.start();
        }
        app.myapp3.PartnerSettingFragment form = (app.myapp3.PartnerSettingFragment) settings.getSupportFragmentManager().findFragmentById(R.id.container);
        Backends.awaitUntil(() -> form.partnerData != null);
    }

    /**
     * The partner list of a premium owner's app: the App tab's Partner tile, partners switched on
     * in the hub, its Partners tile; once the list has loaded.
     */
    public static ReportUserFragment partners(BackendServer backend, JSONObject app) throws Exception {
        MyAppPartnerActivity screen = AppTab.tap(AppTab.open(app), views -> views.partnerLayout, MyAppPartnerActivity.class);
        MyAppPartnerFragment hub = (MyAppPartnerFragment) screen.getSupportFragmentManager().findFragmentById(R.id.container);
        Backends.awaitUntil(() -> hub.app != null);
        AppTab.switchOn(app, "partner_flag", hub.views.partnerSwitch);

        Backends.tap(hub.views.partnerUserLayout);
        ReportUserActivity list = AppTab.start(Backends.awaitStartedActivity(), ReportUserActivity.class);
        ReportUserFragment report = (ReportUserFragment) list.getSupportFragmentManager().findFragmentById(R.id.container);
        Backends.awaitUntil(() -> report.submenuListener != null && report.submenuListener.apps != null);
        AppTab.awaitQuiet(backend);
        return report;
    }

    /** The partner list switched to its other menu while the connection is lost: its loader stops and it says so. */
    @Test
    public void aPartnerListThatCannotLoadStopsItsLoaderAndSaysSo() throws Exception {
        ReportUserFragment report = partners(backend, AppTab.app(backend, "dodi", "premium"));
        Backends.offline(backend, () -> {
            report.views.submenuSpinner.setSelection(1, false);
            Backends.awaitUntil(() -> report.getString(R.string.no_connection_error).equals(ShadowToast.getTextOfLatestToast()));
        });
        assertEquals(android.view.View.GONE, report.submenuListener.binding.loadingFirstView.getVisibility());
    }
}
