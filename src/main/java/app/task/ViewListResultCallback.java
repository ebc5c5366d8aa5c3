package app.task;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.myapp.MyAppProductFragment;

/**
 * Result of the category picker of MyAppProductFragment: the picked category's view id, name and
 * icon replace the current ones and the list reloads from its first page. An empty view id is the
 * "all products" entry.
 */
public class ViewListResultCallback implements ActivityResultCallback<ActivityResult> {
    public final MyAppProductFragment fragment;

    public ViewListResultCallback(MyAppProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        Intent data = result.getData();
        if (result.getResultCode() == Activity.RESULT_OK && data != null) {
            String viewUid = data.getStringExtra("com.welvevex.buataplikasiandroid.selected_component_view_id");
            String name = data.getStringExtra("com.welvevex.buataplikasiandroid.selected_component_name");
            String icon = data.getStringExtra("com.welvevex.buataplikasiandroid.selected_component_icon");
            fragment.setComponentVuid(viewUid == null ? "" : viewUid);
            fragment.setCategoryName(name == null ? "" : name);
            fragment.setCategoryIcon(icon == null ? "" : icon);
            if (fragment.getBinding() != null && name != null) {
                fragment.getBinding().name_menu.setText(name);
            }
            if (fragment.getProducts() != null) {
                fragment.getProducts().clear();
            }
            fragment.setCurrentPage(1);
            fragment.loadViewList();
        }
    }
}
