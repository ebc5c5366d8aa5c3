package app.myapp5;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.welvevex.buataplikasiandroid.R;

/**
 * Opens the upload guide link.
 */
public class UploadGuideClickListener
  implements View.OnClickListener {

    //region Fields

    public final MyAppStoreSettingFragment fragment;

    //endregion

    //region Constructor

    public UploadGuideClickListener(MyAppStoreSettingFragment fragment) {
        this.fragment = fragment;
    }

    //endregion

    //region Listener Implementation

    @Override
    public void onClick(View v) {
        // If no installed app can handle this view intent, startActivity throws
        // ActivityNotFoundException.
        Intent intent = new Intent(
          Intent.ACTION_VIEW,
          Uri.parse(fragment.getString(R.string.my_app_setting_upload_guide_link)));
        fragment.startActivity(intent);
    }

    //endregion

}
