/*
 * When the button is clicked, sends a view intent for the map key guide link, which is read from a
 * string resource. Whatever app handles that link opens it, launched through the fragment.
 */
package app.myapp3;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.welvevex.buataplikasiandroid.R;

/** Button listener that opens the map key guide link */
public class MapGuideClickListener implements View.OnClickListener {
  public final MyAppKeyFragment fragment;

  public MapGuideClickListener(MyAppKeyFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    fragment.startActivity(
        new Intent(
            Intent.ACTION_VIEW,
            Uri.parse(
                fragment.getString(
                    R.string.my_app_key_map_guide_link
                )
            )
        )
    );
  }
}
