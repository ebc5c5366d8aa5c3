/*
 * On click, opens the balance guide link, read from the owning fragment's string resources, in
 * whatever app handles ACTION_VIEW for that URI.
 */
package app.myapp3;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.welvevex.buataplikasiandroid.R;

public class BalanceGuideClickListener implements View.OnClickListener {

    public final MyAppBalanceFragment fragment;

    public BalanceGuideClickListener(MyAppBalanceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Open the balance guide link
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(this.fragment.getString(R.string.my_app_balance_guide_link)));
        // The intent is started from the fragment, so the fragment must still be attached for
        // getString and startActivity to succeed.
        this.fragment.startActivity(intent);
    }
}
