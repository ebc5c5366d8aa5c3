/*
 * Starts a crop flow for the profile photo. Its aspect ratio and output size come from four
 * integer resources, and the fragment's context and the fragment itself are passed to start.
 */
package app.driver;

import android.view.View;

import androidx.fragment.app.CtaButtonTypes;

import com.welvevex.buataplikasiandroid.R;

public class ProfilePhotoClickListener implements View.OnClickListener {
    public final DriverFormFragment fragment;

    public ProfilePhotoClickListener(DriverFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The values go in pairs: aspect x and y first, then output x and y.
        CtaButtonTypes.newCropBuilder(fragment.getResources().getInteger(R.integer.account_profile_photo_aspect_x),
                fragment.getResources().getInteger(R.integer.account_profile_photo_aspect_y),
                fragment.getResources().getInteger(R.integer.account_profile_photo_output_x),
                fragment.getResources().getInteger(R.integer.account_profile_photo_output_y)).start(fragment.getContext(), fragment);
    }
}
