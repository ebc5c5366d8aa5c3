/*
 * Opens the admin customer service role screen for the fragment's selected app, passing its appId
 * under the selected app id extra.
 */
package app.myapp3;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.myapp.MyAppAdminRoleCsActivity;

public class AdminRoleCsClickListener implements View.OnClickListener {
    public final MyAppAdminRoleMenuFragment fragment;

    public AdminRoleCsClickListener(MyAppAdminRoleMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getContext(), MyAppAdminRoleCsActivity.class);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", fragment.appId);
        // Started from the context without a request code, so no result comes back to the
        // fragment.
        fragment.getContext().startActivity(intent);
    }
}
