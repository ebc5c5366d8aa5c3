/*
 * Opens navigation to the owning map dialog's coordinates by filling a URI template from resources
 * and handing the resulting URI to an ACTION_VIEW intent.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.welvevex.buataplikasiandroid.R;

public class NavigationClickListener implements View.OnClickListener {
    public final MapsDialog owner;

    public NavigationClickListener(MapsDialog mapsDialog) {
        this.owner = mapsDialog;
    }

    @Override
    public void onClick(View view) {
        // Latitude fills the first format argument and longitude the second, each as
        // String.valueOf of the stored number.
        Uri navigationUri = Uri.parse(
                String.format(this.owner.getString(R.string.google_navigation),
                String.valueOf(this.owner.latitude),
                String.valueOf(this.owner.longitude)));
        Intent intent = new Intent(Intent.ACTION_VIEW, navigationUri);
        this.owner.startActivity(intent);
    }
}
