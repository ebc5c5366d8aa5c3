/*
 * On click, moves from a plugin detail screen to the checkout activity. It passes the fragment's
 * unique name and selected app view id as extras, then finishes the current activity, so Back does
 * not return to the detail screen.
 */
package app.myapp3;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.myapp.MyAppCheckoutPluginActivity;

public class CheckoutClickListener implements View.OnClickListener {

    public final PluginDetailFragment fragment;

    public CheckoutClickListener(PluginDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A detached fragment has no activity, and the click then neither starts checkout nor
        // finishes anything.
        if (this.fragment.getActivity()!=null) {
            // Open payment plugin activity
            Intent intent = new Intent(this.fragment.getContext(), MyAppCheckoutPluginActivity.class);
            intent.putExtra("com.welvevex.buataplikasiandroid.unique_name", this.fragment.uniqueName);
            intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_view_id", this.fragment.appViewId);
            this.fragment.startActivity(intent);

            // Close the activity
            this.fragment.getActivity().finish();
        }
    }
}
