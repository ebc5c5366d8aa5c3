/*
 * Logs the tap and starts an image crop flow for the profile photo, taking the aspect ratio and
 * output size from integer resources; the builder is started with the fragment's context and the
 * fragment itself.
 */
package app.account;

import android.view.View;

import com.welvevex.buataplikasiandroid.R;
import app.analytics.AnalyticsLogger;

public class ProfilePhotoClickListener implements View.OnClickListener {
    public final AccountProfileFragment fragment;

    public ProfilePhotoClickListener(AccountProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        AnalyticsLogger.logClick(fragment.analytics, fragment.getResources().getResourceEntryName(view.getId()), AccountProfileFragment.TAG);

        // Resource order is aspect x, aspect y, then output width and height, matching the builder
        // factory's parameter order.
        app.crop.ImageCropper.Builder builder = androidx.fragment.app.CtaButtonTypes.newCropBuilder(
                fragment.getResources().getInteger(R.integer.account_profile_photo_aspect_x),
                fragment.getResources().getInteger(R.integer.account_profile_photo_aspect_y),
                fragment.getResources().getInteger(R.integer.account_profile_photo_output_x),
                fragment.getResources().getInteger(R.integer.account_profile_photo_output_y));
        builder.start(fragment.context, fragment);
    }
}
