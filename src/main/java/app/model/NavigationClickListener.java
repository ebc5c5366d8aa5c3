/*
 * Click handler that fills a navigation format string resource with two coordinate values and
 * opens the resulting URI with an ACTION_VIEW intent.
 */
package app.model;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.welvevex.buataplikasiandroid.R;

public class NavigationClickListener implements View.OnClickListener {
    public final Context context;
    public final String[] coordinates;

    public NavigationClickListener(FormField formField, Context context, String[] coordinates) {
        this.context = context;
        this.coordinates = coordinates;
    }

    public void onClick(View view) {
        String string = this.context.getString(R.string.google_navigation);
        // The array needs at least two entries, otherwise the negative index throws
        // ArrayIndexOutOfBoundsException; for {a, b, lat, lng} the format receives lat then lng.
        String[] coords = this.coordinates;
        // the last two entries are the destination coordinates
        Uri uri = Uri.parse(String.format(string, coords[coords.length - 2], coords[coords.length - 1]));

        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        this.context.startActivity(intent);
    }
}
