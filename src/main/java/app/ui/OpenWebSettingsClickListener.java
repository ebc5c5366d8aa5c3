package app.ui;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.web.WebSettingActivity;

/**
 * Opens the web settings of the store. Request code 685 brings the result back to the dialog's
 * onActivityResult.
 */
public class OpenWebSettingsClickListener implements View.OnClickListener {

    public final ShowStoreDialog dialog;

    public OpenWebSettingsClickListener(ShowStoreDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(dialog.getActivity(), WebSettingActivity.class);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_unique_id", dialog.storeId);
        dialog.startActivityForResult(intent, 685);
    }
}
