/*
 * Click handler that opens the URL stored in a section component's attr1 through an ACTION_VIEW
 * intent, once AppUtils.isValidUrl accepts it.
 */
package app.cart.list;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

import app.model.ScreenComponent;
import app.model.SectionItem;
import app.util.StringUtils;
import app.util2.AppUtils;

public class OpenUrlListener implements View.OnClickListener {

    public final CustomAppListAdapter owner;
    public final SectionItem item;

    public OpenUrlListener(CustomAppListAdapter owner, SectionItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        ScreenComponent component = item.component;
        // A missing component gives a null URL, which is left to isValidUrl to judge.
        String currentUrl = component != null ? component.attr1 : null;
        if (AppUtils.isValidUrl(currentUrl)) {
            try {
                Intent intentLink = new Intent(Intent.ACTION_VIEW, Uri.parse(currentUrl));
                owner.context.startActivity(intentLink);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(owner.context, "Belum ada aplikasi Browser.", Toast.LENGTH_SHORT).show();
            }
        } else {
            // A rejected URL gets the wrong_url_format toast instead of any launch attempt.
            StringUtils.showToast(owner.context, R.string.wrong_url_format, owner.context, Toast.LENGTH_SHORT);
        }
    }
}
