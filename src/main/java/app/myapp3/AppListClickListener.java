/*
 * On click, shows the driver setting fragment's presenter through the activity's fragment manager
 * under the tag "select_my_app_list".
 */
package app.myapp3;

import android.view.View;

public class AppListClickListener implements View.OnClickListener {
    public final DriverSettingFragment fragment;

    public AppListClickListener(DriverSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.presenter.show(fragment.getActivity().getSupportFragmentManager(), "select_my_app_list");
    }
}
