/*
 * On click, starts MyAppAdminRoleManagerActivity for the app id held by the role menu fragment.
 * The id is passed under the selected_app_id extra key, and the activity is started from the
 * fragment's context.
 */
package app.myapp3;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.myapp.MyAppAdminRoleManagerActivity;

public class ManagerRoleClickListener implements View.OnClickListener {
    public final MyAppAdminRoleMenuFragment fragment;

    public ManagerRoleClickListener(MyAppAdminRoleMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getContext(), MyAppAdminRoleManagerActivity.class);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", fragment.appId);
        fragment.getContext().startActivity(intent);
    }
}
