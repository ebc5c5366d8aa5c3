/*
 * On a tap, shows the popup fragment's loader through the activity's support fragment manager
 * under the tag "select_my_app_list", and does nothing when the fragment has no activity.
 */
package app.myapp3;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

public class SelectAppClickListener implements View.OnClickListener {
    public final MyAppPopupFragment fragment;

    public SelectAppClickListener(MyAppPopupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            fragment.loader.show(fragment.getActivity().getSupportFragmentManager(), "select_my_app_list");
        }
    }
}
