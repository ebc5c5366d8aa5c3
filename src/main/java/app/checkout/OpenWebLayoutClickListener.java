/*
 * Launches MyWebLayoutActivity for the fragment's appVuid, passed as the selected_app_id extra;
 * request code 102 brings the result back to this fragment's onActivityResult, where it can be
 * told apart from other requests.
 */
package app.checkout;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.web.myweb.MyWebLayoutActivity;

public class OpenWebLayoutClickListener implements View.OnClickListener {
    public final WebFragment fragment;

    public OpenWebLayoutClickListener(WebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.fragment.getContext(), MyWebLayoutActivity.class);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", this.fragment.appVuid);
        this.fragment.startActivityForResult(intent, 102);
    }
}
