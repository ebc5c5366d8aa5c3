/*
 * Logs the click and then opens MyAppUpdateActivity for the host MainAct's appUniqueId, waiting
 * for a result with request code 101.
 */
package app.checkout;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.main.MainAct;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppUpdateActivity;

import app.analytics.AnalyticsLogger;

public class OpenAppUpdateClickListener implements View.OnClickListener {
    public final WebFragment fragment;

    public OpenAppUpdateClickListener(WebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The clicked view's resource entry name, its id as written in the layout, identifies the
        // click, with WebFragment.TAG as the screen. getResourceEntryName throws if the view has
        // no resource id.
        AnalyticsLogger.logClick(fragment.analytics,
                fragment.getResources().getResourceEntryName(view.getId()), WebFragment.TAG);

        Intent intent = new Intent(fragment.getContext(), MyAppUpdateActivity.class);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id",
                ((MainAct) fragment.getActivity()).appUniqueId);
        fragment.startActivityForResult(intent, 101);
    }
}
