/*
 * Opens WebSettingActivity with the fragment's appVuid in the selected-unique-id extra. It uses
 * request code 685, which keeps this result apart from the code-100 mode-selection launches.
 */
package app.checkout;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.web.WebSettingActivity;

public class WebSettingClickListener implements View.OnClickListener {

    public final WebFragment fragment;

    public WebSettingClickListener(WebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), WebSettingActivity.class);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_unique_id", fragment.appVuid);
        fragment.startActivityForResult(intent, 685);
    }
}
