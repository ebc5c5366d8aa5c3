/*
 * Long-pressing a tab makes its page current and shows a move/delete popup with titles shrunk to
 * 11dp; the choice goes to TabMenuItemClickListener, which reads this object's pager and context.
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

import androidx.viewpager.widget.ViewPager;

import com.welvevex.buataplikasiandroid.R;

public class TabLongClickListener implements View.OnLongClickListener {
    public final ViewPager pager;
    /**
     * Tab index fixed at construction; it is the strip child index this listener was attached to.
     */
    public final int position;
    public final Context context;

    public TabLongClickListener(ViewPager pager, int position, Context context) {
        this.pager = pager;
        this.position = position;
        this.context = context;
    }

    @Override
    public boolean onLongClick(View v) {
        // Making the page current first matters: Delete removes whatever pager.getCurrentItem()
        // returns when chosen, which is then this tab.
        pager.setCurrentItem(position);

        PopupMenu popup = new PopupMenu(context, v);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.move_delete, popup.getMenu());
        popup.setOnMenuItemClickListener(new TabMenuItemClickListener(this));

        // Shrink every title in the popup menu to 11dp.
        Menu menu = popup.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);

            SpannableString spanString = new SpannableString(menu.getItem(i).getTitle().toString());
            int end = spanString.length();
            spanString.setSpan(new AbsoluteSizeSpan(11, true), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // set size
            item.setTitle(spanString);
        }

        popup.show();
        // Reports the long click as not consumed.
        return false;
    }
}
