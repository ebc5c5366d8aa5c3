/*
 * Opens the revenue's blog address from a RevenueTransactionsSheet in whichever app handles
 * ACTION_VIEW for that URI.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class OpenUrlClickListener implements View.OnClickListener {

    public final RevenueTransactionsSheet fragment;

    public OpenUrlClickListener(RevenueTransactionsSheet fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Uri.parse does no validation; if no app handles the URI, startActivity throws
        // ActivityNotFoundException.
        fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fragment.revenue.blog)));
    }
}
