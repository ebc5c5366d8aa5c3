/*
 * Shows a message sheet about the display-store option when its view is clicked, taking the
 * context and both the title and message strings from the store setting fragment.
 */
package app.myapp5;

import android.view.View;

import com.welvevex.buataplikasiandroid.R;

import app.util2.PopupHelper;

public class DisplayStoreClickListener implements View.OnClickListener {

    private final MyAppStoreSettingFragment fragment;

    public DisplayStoreClickListener(MyAppStoreSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        PopupHelper.showMessageSheet(fragment.getContext(),
                fragment.getString(R.string.my_app_list_display_store_title),
                fragment.getString(R.string.my_app_setting_popup_display_store_message)
        );
    }
}
