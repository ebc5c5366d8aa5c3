/*
 * Settings screen fragment that inflates its layout, sets the host toolbar title and supplies an
 * options menu from the check menu resource. It also handles results for request code 203. It
 * reads a crop result through ImageCropper and, when the result code is 204, shows that result's
 * error message in a short toast. A RESULT_OK result is only checked for null.
 */
package app.myapp3;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.canhub.cropper.CropImageView;
import com.welvevex.buataplikasiandroid.R;

import java.util.Objects;

public class MyAppSettingFragment extends Fragment {
    public View rootView;
    public ToolbarHolder holder;

    public MyAppSettingFragment() {
        // Called in the constructor, so the options menu is requested before attachment and
        // onCreateOptionsMenu runs whenever the host builds its menu.
        setHasOptionsMenu(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 203) {
            // The crop result is read before the result code is checked, so it is fetched for
            // every result code under request 203.
            CropImageView.CropResult result = app.crop.ImageCropper.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                Objects.requireNonNull(result);
            } else if (resultCode == 204) {
                Toast.makeText(getContext(), result.getError().getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.check, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_my_app_setting, container, false);
        // The title view is looked up in the activity rather than in rootView because the toolbar
        // is part of the host layout. rootView keeps the holder as its tag.
        holder = new ToolbarHolder(getActivity());
        rootView.setTag(holder);

        getActivity().getIntent().getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");
        holder.toolbarTitle.setText(getString(R.string.my_app_setting));

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Holds the host activity's toolbar title view and is built anew on each onCreateView.
     */
    public static class ToolbarHolder {
        public final TextView toolbarTitle;

        public ToolbarHolder(Activity activity) {
            toolbarTitle =  activity.findViewById(R.id.toolbar_title);
        }
    }
}
