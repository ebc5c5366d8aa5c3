/*
 * Click handler for two fragments chosen by kind. Kind 0 opens the list-creation activity from a
 * ProductDialogFragment, sends the unique id and name of the first entry in its items list, and
 * launches it through the dialog's result launcher. Any other kind opens the register-form
 * activity for an ExclusiveFragment's app id and starts it for a result with request code 102.
 */
package app.productdialog;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.welvevex.buataplikasiandroid.act.myapp.exclusive.MyAppRegisterFormActivity;
import com.welvevex.buataplikasiandroid.act.mylist.MyListCreateActivity;

import java.util.ArrayList;

import app.model.ScreenComponent;

import app.myapp3.ExclusiveFragment;

// File: app/productdialog/MyListClickListener.java

public final class MyListClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public MyListClickListener(Fragment fragment, int kind) {
        this.kind = kind;
        this.target = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ProductDialogFragment dialog = (ProductDialogFragment) target;
                Intent intent = new Intent(dialog.getContext(), MyListCreateActivity.class);
                ArrayList<ScreenComponent> arrayList = dialog.items;
                ScreenComponent firstComponent;
                String uniqueId;
                // Only a null list or a null first element gives a null extra. An empty list makes
                // get(0) throw IndexOutOfBoundsException.
                if (arrayList != null && (firstComponent = arrayList.get(0)) != null) {
                    uniqueId = firstComponent.uniqueId;
                } else {
                    uniqueId = null;
                }
                intent.putExtra("com.welvevex.buataplikasiandroid.selected_component_id", uniqueId);
                // The name uses the same null handling as the id. A first entry named "Shoes"
                // sends "Shoes", and a null list sends null.
                ArrayList<ScreenComponent> arrayList2 = dialog.items;
                ScreenComponent firstComponent2;
                String name;
                if (arrayList2 != null && (firstComponent2 = arrayList2.get(0)) != null) {
                    name = firstComponent2.name;
                } else {
                    name = null;
                }
                intent.putExtra("com.welvevex.buataplikasiandroid.selected_component_name", name);
                dialog.resultLauncher.launch(intent, null);
                break;
            default:
                ExclusiveFragment fragment = (ExclusiveFragment) target;
                Intent registerFormIntent = new Intent(fragment.getContext(), MyAppRegisterFormActivity.class);
                registerFormIntent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", fragment.appId);
                // Started through the fragment's self reference, so the result comes back with
                // request code 102.
                fragment.self.startActivityForResult(registerFormIntent, 102);
                break;
        }
    }
}
