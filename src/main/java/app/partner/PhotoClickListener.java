package app.partner;

import android.view.View;

import com.welvevex.buataplikasiandroid.R;

import app.crop.ImageCropper;

/**
 * Opens the cropper for the partner photo with the profile photo's aspect and output size; the
 * result comes back to onActivityResult with code 203.
 */
public class PhotoClickListener implements View.OnClickListener {
    public final PartnerFormFragment fragment;

    public PhotoClickListener(PartnerFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ImageCropper.Builder builder = ImageCropper.builder();
        builder.setAspectRatio(fragment.getResources().getInteger(R.integer.account_profile_photo_aspect_x),
                fragment.getResources().getInteger(R.integer.account_profile_photo_aspect_y));
        builder.setOutputSize(fragment.getResources().getInteger(R.integer.account_profile_photo_output_x),
                fragment.getResources().getInteger(R.integer.account_profile_photo_output_y));
        builder.start(fragment.getContext(), fragment);
    }
}
