/*
 * Shows a message sheet through PopupHelper explaining the auto-find driver setting when its view
 * is clicked. The title and message come from the fragment's string resources, and the fragment's
 * state is left unchanged.
 */
package app.myapp3;

import android.view.View;

import androidx.annotation.NonNull;

import app.util2.PopupHelper;

import com.welvevex.buataplikasiandroid.R;

public class AutoFindClickListener implements View.OnClickListener {

    public final DriverSettingFragment fragment;

    public AutoFindClickListener(@NonNull final DriverSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        PopupHelper.showMessageSheet(
                fragment.getContext(),
                fragment.getString(R.string.my_app_driver_setting_popup_auto_find_title),
                fragment.getString(R.string.my_app_driver_setting_popup_auto_find_message)
        );
    }

}
