package app.result;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.myapp.MyAppProductFragment;

/**
 * Result of the product create and update screens of MyAppProductFragment: an OK result reloads
 * the list from its first page. mode is kept for the caller.
 */
public class ProductResultCallback implements ActivityResultCallback<ActivityResult> {
    public final MyAppProductFragment fragment;
    public final int mode;

    public ProductResultCallback(MyAppProductFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK && fragment.getProducts() != null) {
            fragment.getProducts().clear();
            fragment.setCurrentPage(1);
            fragment.loadViewList();
        }
    }
}
