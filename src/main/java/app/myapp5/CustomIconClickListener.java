/*
 * Opens MyAppCustomIconActivity when the view is clicked. It passes the fragment's appId under the
 * same selected-app-id extra key that MemberBlockFragment reads from its host activity's intent.
 */
package app.myapp5;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.myapp.setting.MyAppCustomIconActivity;

public class CustomIconClickListener implements View.OnClickListener {

    public final MyAppInterfaceUserSettingFragment fragment;
    public CustomIconClickListener(MyAppInterfaceUserSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getContext(), MyAppCustomIconActivity.class);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", fragment.appId);
        fragment.getContext().startActivity(intent);
    }
}
