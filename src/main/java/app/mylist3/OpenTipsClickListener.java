/*
 * Click handler that opens the tips address, read from a string resource, through an ACTION_VIEW
 * intent each time its view is clicked.
 */
package app.mylist3;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.welvevex.buataplikasiandroid.R;

public class OpenTipsClickListener implements View.OnClickListener {
    public final MyListWidgetFragment fragment;

    public OpenTipsClickListener(MyListWidgetFragment fragment) { this.fragment = fragment; }

    @Override
    public void onClick(View view) {
        fragment.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(fragment.getString(R.string.my_app_tips_html))));
    }
}
