package com.welvevex.buataplikasiandroid.act.mylist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import app.mylist3.MyListLinkFragment;
import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MyListUpdateActivityTest {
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

    /** Opens the edit screen of an item, as the component's list does, and waits for the link form. */
    private static MyListUpdateActivity open(String componentId, String listId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyListUpdateActivity.class)
                .putExtra("com.welvevex.buataplikasiandroid.selected_component_id", componentId)
                .putExtra("com.welvevex.buataplikasiandroid.selected_list_id", listId);
        MyListUpdateActivity activity = Robolectric.buildActivity(MyListUpdateActivity.class, intent).setup().get();
        Backends.awaitUntil(() -> activity.fragment != null && activity.fragment.childFragment instanceof MyListLinkFragment
                && activity.fragment.childFragment.getView() != null);
        return activity;
    }

    @Test
    public void editingALinkItemStoresTheNewTitleAndAddress() throws Exception {
        Backends.signIn(backend, "vina");
        String componentId = MyListCreateActivityTest.createComponent(backend, "Tautan");
        String listId = MyListCreateActivityTest.createItem(backend, componentId, 6, "Situs lama", "https://lama.example/menu");
        MyListUpdateActivity activity = open(componentId, listId);
        MyListLinkFragment link = (MyListLinkFragment) activity.fragment.childFragment;
        assertEquals(activity.getString(R.string.my_list_link_update_toolbar_title),
                activity.fragment.headerViews.toolbarTitle.getText().toString());
        assertEquals("Situs lama", link.views.listName.getText().toString());
        assertEquals("https://lama.example/menu", link.views.listDescription.getText().toString());

        link.views.listName.setText("Situs baru");
        link.views.listDescription.setText("https://baru.example/menu");
        shadowOf(activity).clickMenuItem(R.id.check);
        Backends.awaitUntil(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Map<String, String> item = lists().get(0);
        assertEquals("Situs baru", item.get("title"));
        assertEquals("https://baru.example/menu", item.get("content"));
        assertEquals("6", item.get("type"));
    }

    @Test
    public void deletingAnItemAfterConfirmingRemovesIt() throws Exception {
        Backends.signIn(backend, "wati");
        String componentId = MyListCreateActivityTest.createComponent(backend, "Tautan Wati");
        String listId = MyListCreateActivityTest.createItem(backend, componentId, 6, "Hapus saya", "https://hapus.example/x");
        MyListUpdateActivity activity = open(componentId, listId);
        shadowOf(activity).clickMenuItem(R.id.delete);
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backends.awaitUntil(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(lists().stream().noneMatch(item -> item.get("view_uid").equals(listId)));
    }

    @Test
    public void anItemTheServerDoesNotKnowShowsItsMessageAndNoForm() throws Exception {
        Backends.signIn(backend, "yudi");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyListUpdateActivity.class)
                .putExtra("com.welvevex.buataplikasiandroid.selected_component_id", "cmp-missing")
                .putExtra("com.welvevex.buataplikasiandroid.selected_list_id", "lst-missing");
        MyListUpdateActivity activity = Robolectric.buildActivity(MyListUpdateActivity.class, intent).setup().get();
        Backends.awaitUntil(() -> "list not found".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, activity.fragment);
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, String>> lists() {
        return (List<Map<String, String>>) backend.store.get("lists");
    }
}
