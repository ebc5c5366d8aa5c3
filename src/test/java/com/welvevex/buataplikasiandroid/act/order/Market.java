package com.welvevex.buataplikasiandroid.act.order;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.mylist.MyListCreateActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import app.mylist3.MyListProductFragment;
import app.util2.AppUtils;
import backend.BackendServer;

/** Steps a user takes on the way to an order: tapping rows, adding a product through the app's list form. */
public final class Market {
    private Market() {
    }

    /** Waits for the screen of the given class to be started (from any screen), passing over others started before it. */
    public static Intent started(Class<? extends Activity> screen) throws InterruptedException {
        Intent next = Backends.awaitStartedActivity();
        while (next.getComponent() == null || !screen.getName().equals(next.getComponent().getClassName())) {
            next = Backends.awaitStartedActivity();
        }
        return next;
    }

    /** The fragment an activity shows in its container. */
    public static Fragment shown(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Waits for a list with a row whose text holds the label, and taps that row. */
    public static void tap(java.util.function.Supplier<ListView> list, String label) throws InterruptedException {
        int[] row = {-1};
        Backends.awaitUntil(() -> {
            ListView view = list.get();
            if (view == null || view.getAdapter() == null) {
                return false;
            }
            for (int i = 0; i < view.getAdapter().getCount(); i++) {
                if (text(view.getAdapter().getView(i, null, view)).contains(label)) {
                    row[0] = i;
                    return true;
                }
            }
            return false;
        });
        ListView view = list.get();
        view.performItemClick(view.getAdapter().getView(row[0], null, view), row[0], view.getAdapter().getItemId(row[0]));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** All the text a row shows. */
    public static String text(View view) {
        if (view instanceof android.widget.TextView) {
            return ((android.widget.TextView) view).getText().toString();
        }
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(text(((ViewGroup) view).getChildAt(i))).append(' ');
            }
        }
        return text.toString();
    }

    /** The first ListView of the fragment the activity shows. */
    public static ListView listOf(FragmentActivity activity) {
        Fragment fragment = shown(activity);
        return fragment == null || fragment.getView() == null ? null : firstList(fragment.getView());
    }

    private static ListView firstList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = firstList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The signed-in seller adds a product to a list component through the list form (type
     * product): name, description, price, weight, an image as the cropper hands it back, and, the
     * first time, the shop's region picked from its lists. Returns the stored item's view uid.
     */
    @SuppressWarnings("unchecked")
    public static String addProduct(BackendServer backend, String componentId, String title, long price, int weight) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppUtils.getImageReadPermission());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyListCreateActivity.class)
                .putExtra("com.welvevex.buataplikasiandroid.selected_component_id", componentId)
                .putExtra("com.welvevex.buataplikasiandroid.selected_component_name", "Produk");
        MyListCreateActivity activity = Robolectric.buildActivity(MyListCreateActivity.class, intent).setup().get();
        Backends.awaitUntil(() -> activity.fragment != null && activity.fragment.getView() != null);
        activity.fragment.headerViews.typeSpinner.setSelection(0);
        Backends.awaitUntil(() -> activity.fragment.childFragment instanceof MyListProductFragment && activity.fragment.childFragment.getView() != null);
        MyListProductFragment form = (MyListProductFragment) activity.fragment.childFragment;
        form.views.listName.setText(title);
        form.views.listDescription.setText(title + " buatan sendiri");
        form.views.price.setText(String.valueOf(price));
        form.views.weight.setText(String.valueOf(weight));
        form.views.quantity.setText("20");
        if (form.myList.districtId == -1) {
            form.views.provinceButton.performClick();
            tap(() -> listOf(activity), "Bali");
            form.views.cityButton.performClick();
            tap(() -> listOf(activity), "Badung");
            form.views.districtButton.performClick();
            tap(() -> listOf(activity), "Kuta");
        }
        form.onActivityResult(203, Activity.RESULT_OK, Backends.cropResult(Backends.imageFile(title.replace(' ', '_') + ".png")));
        int before = ((List<Map<String, String>>) backend.store.getOrDefault("lists", List.of())).size();
        shadowOf(activity).clickMenuItem(R.id.check);
        Backends.awaitUntil(activity::isFinishing);
        List<Map<String, String>> lists = (List<Map<String, String>>) backend.store.get("lists");
        return lists.get(before).get("view_uid");
    }
}
