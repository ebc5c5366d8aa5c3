package app.myapp3;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.myapp.setting.MyAppSettingCreateWebActivity;

/**
 * Opens the web access (create web) setting for the app; the result comes back to this fragment.
 */
public class AccessWebClickListener implements View.OnClickListener {
    public final ExclusiveFragment fragment;

    public AccessWebClickListener(ExclusiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View target) {
        Intent intent = new Intent(this.fragment.getContext(), MyAppSettingCreateWebActivity.class);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", this.fragment.appId);
        this.fragment.self.startActivityForResult(intent, 103);
    }
}
