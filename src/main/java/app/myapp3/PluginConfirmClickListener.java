/*
 * Moves from plugin checkout to the confirmation screen. It copies the checkout's method, plugin
 * type, number and unique name, plus the selected app view id, into extras. It then finishes the
 * checkout activity so back does not return to it. Nothing happens while the fragment has no
 * activity.
 */
package app.myapp3;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.myapp.MyAppPluginConfirmationActivity;

public class PluginConfirmClickListener implements View.OnClickListener {
    public final MyAppPluginCheckoutFragment fragment;

    public PluginConfirmClickListener(MyAppPluginCheckoutFragment checkoutFragment) {
        fragment = checkoutFragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.getActivity() != null) {
            // The intent is built from the fragment's stored context field, while the activity
            // check above uses getActivity().
            Intent intent = new Intent(fragment.context, MyAppPluginConfirmationActivity.class);
            intent.putExtra("com.welvevex.buataplikasiandroid.selected_method", fragment.checkout.method);
            intent.putExtra("com.welvevex.buataplikasiandroid.selected_type", fragment.checkout.pluginType);
            intent.putExtra("com.welvevex.buataplikasiandroid.selected_num", fragment.checkout.pluginNum);
            intent.putExtra("com.welvevex.buataplikasiandroid.unique_name", fragment.checkout.pluginUniqueName);
            intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_view_id", fragment.selectedAppViewId);
            fragment.startActivity(intent);
            fragment.getActivity().finish();
        }
    }
}
