/*
 * Click handler that starts the blocked members screen. It passes the fragment's appId under the
 * selected app extra key, so that screen knows which app to list.
 */
package app.myapp5;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.myapp.setting.MyAppSettingMemberBlockActivity;

/**
 * Opens the list of blocked members of the fragment's app.
 */
public class MemberBlockClickListener implements View.OnClickListener {
    public final MyAppSecurityFragment fragment;

    public MemberBlockClickListener(MyAppSecurityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Unlike the dialog listeners, there is no loaded-settings check, because only appId is
        // needed.
        Intent intent = new Intent(fragment.getContext(), MyAppSettingMemberBlockActivity.class);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", fragment.appId);
        fragment.startActivity(intent);
    }
}
