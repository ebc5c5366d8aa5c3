/*
 * Shows a popup of header options anchored to the tapped view, with every title shrunk to 11dp,
 * and hands clicks on its items to a HeaderMenuItemClickListener that reads this object's context
 * and config.
 */
package app.session;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import app.model.AppConfigModel;

import com.welvevex.buataplikasiandroid.R;

public class HeaderMenuClickListener implements View.OnClickListener {
    public final Context context;
    /**
     * Shared with the item listener, which writes the chosen header mode into this same object, so
     * whoever else holds the config sees the change.
     */
    public final AppConfigModel config;

    public HeaderMenuClickListener(Context context, AppConfigModel config) {
        this.context = context;
        this.config = config;
    }

    @Override
    public void onClick(View v) {
        PopupMenu popup = new PopupMenu(context, v);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.more_header, popup.getMenu());
        popup.setOnMenuItemClickListener(new HeaderMenuItemClickListener(this));

        // Shrink every title in the popup menu to 11dp.
        Menu menu = popup.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);

            // The title is copied into a SpannableString so an AbsoluteSizeSpan can cover it from
            // 0 to its length; the true flag makes 11 a dp value instead of pixels.
            SpannableString spanString = new SpannableString(menu.getItem(i).getTitle().toString());
            int end = spanString.length();
            spanString.setSpan(new AbsoluteSizeSpan(11, true), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // set size
            item.setTitle(spanString);
        }

        popup.show();
    }
}
