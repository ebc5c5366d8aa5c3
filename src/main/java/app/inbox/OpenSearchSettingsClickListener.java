/*
 * Opens MyAppSearchSettingsActivity for the app whose id the hosting MainAct holds, passing
 * appUniqueId as the selected_app_id extra. Taps while the fragment is detached are ignored. The
 * cast assumes the host is a MainAct.
 */
package app.inbox;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.main.MainAct;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppSearchSettingsActivity;

public class OpenSearchSettingsClickListener implements View.OnClickListener {

    public final MainFragment fragment;

    public OpenSearchSettingsClickListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getActivity() != null) {
            Intent intent = new Intent(fragment.context, MyAppSearchSettingsActivity.class);
            intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", ((MainAct) fragment.getActivity()).appUniqueId);
            fragment.startActivity(intent);
        }
    }
}
