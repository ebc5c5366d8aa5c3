/*
 * Click handler that opens the fragment's partnerValueHelper dialog through the activity's support
 * fragment manager.
 */
package app.myapp3;

import android.view.View;

public class SelectAppListClickListener implements View.OnClickListener {
    public final PartnerSettingFragment fragment;

    public SelectAppListClickListener(PartnerSettingFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * getActivity() must be non-null here, so this works only while the fragment is attached.
     */
    @Override
    public void onClick(View v) {
        // Shows the app list dialog under the tag "select_my_app_list".
        fragment.partnerValueHelper.show(fragment.getActivity().getSupportFragmentManager(), "select_my_app_list");
    }
}
