/*
 * Starts image selection for the store header. It first sets the fragment's imageIndex to 0. It
 * then calls CtaButtonTypes.newCropBuilder with the header aspect ratio and output size from
 * integer resources, and starts the result with the fragment as its target.
 */
package app.myapp5;

import android.view.View;

import com.welvevex.buataplikasiandroid.R;

public class SelectHeaderImageClickListener implements View.OnClickListener
{
    public final MyAppStoreSettingFragment fragment;

    public SelectHeaderImageClickListener(final MyAppStoreSettingFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        this.fragment.imageIndex = 0;
        androidx.fragment.app.CtaButtonTypes.newCropBuilder(
            this.fragment.getResources().getInteger(R.integer.my_app_play_store_header_aspect_x),
            this.fragment.getResources().getInteger(R.integer.my_app_play_store_header_aspect_y),
            this.fragment.getResources().getInteger(R.integer.my_app_play_store_header_output_x),
            this.fragment.getResources().getInteger(R.integer.my_app_play_store_header_output_y)
        ).start(this.fragment.getContext(), this.fragment);
    }
}
