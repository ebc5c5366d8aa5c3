/*
 * Opens MyAppPluginActivity for the app currently selected in the host MainAct, passing its
 * viewUid and waiting for a result with request code 115.
 */
package app.checkout;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.main.MainAct;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppPluginActivity;

public class OpenAppPluginClickListener implements View.OnClickListener {
    public final WebFragment fragment;

    public OpenAppPluginClickListener(WebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Returns early when the fragment is detached, because the cast below needs the host
        // activity. The cast also assumes that host is a MainAct.
        if (fragment.getActivity() == null) {
            return;
        }

        Intent intent = new Intent(fragment.getContext(), MyAppPluginActivity.class);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_view_id",
                ((MainAct) fragment.getActivity()).selectedApp.viewUid);
        fragment.startActivityForResult(intent, 115);
    }
}
