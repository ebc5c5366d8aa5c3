/*
 * Click handler for two fragments chosen by kind. Kind 0 starts the multiple-product activity from
 * a ProductDialogFragment, passing its description as the selected app view id through the
 * dialog's result launcher. Any other kind shows the register form helper of a
 * RegisterFormFragment.
 */
package app.productdialog;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.customkt.activity.MultipleProductActivity;

import app.myapp4.RegisterFormFragment;

// File: app/productdialog/MultiProductClickListener.java

public final class MultiProductClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public MultiProductClickListener(Fragment fragment, int kind) {
        this.kind = kind;
        target = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ProductDialogFragment dialog = (ProductDialogFragment) target;
                Intent intent = new Intent(dialog.getContext(), MultipleProductActivity.class);
                intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_view_id", dialog.description);
                dialog.resultLauncher.launch(intent, null);
                break;
            default:
                RegisterFormFragment fragment = (RegisterFormFragment) target;
                // Skipped when the fragment has no activity, since the fragment manager comes from
                // it. The helper is shown under the tag "tes".
                if (fragment.getActivity() != null) {
                    fragment.registerFormHelper.show(fragment.getActivity().getSupportFragmentManager(), "tes");
                }
                break;
        }
    }
}
