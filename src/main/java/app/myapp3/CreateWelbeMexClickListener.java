package app.myapp3;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.welbemex.WelbeMexOrderCreateActivity;

/**
 * Opens the driver point order create screen for the app; request code 270 reloads the list when
 * it returns RESULT_OK.
 */
public class CreateWelbeMexClickListener implements View.OnClickListener {
    public final WelbeMexFragment fragment;

    public CreateWelbeMexClickListener(WelbeMexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getContext(), WelbeMexOrderCreateActivity.class);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", fragment.selectedAppId);
        fragment.startActivityForResult(intent, 270);
    }
}
