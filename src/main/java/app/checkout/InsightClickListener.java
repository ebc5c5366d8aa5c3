/*
 * Opens InsightViewActivity for the fragment's current web, passing its viewUid as the
 * selected-app-view extra. The click is ignored while webInfo is null.
 */
package app.checkout;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.web.InsightViewActivity;

public class InsightClickListener implements View.OnClickListener {

    public final WebFragment fragment;

    public InsightClickListener(WebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // webInfo stays null until a web is loaded, and without this check the viewUid read would
        // throw.
        if (fragment.webInfo != null) {
            Intent intent = new Intent(fragment.getActivity(), InsightViewActivity.class);
            intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_view_id", fragment.webInfo.viewUid);
            fragment.startActivity(intent);
        }
    }
}
