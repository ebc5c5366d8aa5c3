/*
 * Click handler that opens the checkout plugin screen for the editor fragment's app view and waits
 * for a result. It passes a display name and the app view id.
 */
package app.mycomponent;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppCheckoutPluginActivity;

public class CheckoutPluginClickListener implements View.OnClickListener {
    
    public final MyComponentCustomEditorFragment fragment;

    public CheckoutPluginClickListener(MyComponentCustomEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Skipped when the fragment is detached, because the intent's context, the string lookup
        // and the result delivery all need an attached fragment.
        if (fragment.getActivity() != null) {
            Intent intent = new Intent(fragment.getContext(), MyAppCheckoutPluginActivity.class);
            intent.putExtra("com.welvevex.buataplikasiandroid.unique_name", fragment.getString(R.string.my_app_plugin_custom_display));
            intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_view_id", fragment.appViewId);
            // Request code 688 identifies this result in the fragment's onActivityResult.
            fragment.startActivityForResult(intent, 688);
        }
    }
}
