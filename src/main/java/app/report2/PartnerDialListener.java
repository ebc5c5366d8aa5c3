/*
 * Opens the phone dialer for a partner shown in the balance list. It builds a tel: URI from
 * item.phone with UrlBuilder and starts ACTION_DIAL from the adapter's context.
 */
package app.report2;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

import app.model.UserProfile;
import app.util.UrlBuilder;

public class PartnerDialListener implements View.OnClickListener {

  public final ReportBalanceAdapter host;
  public final UserProfile item;

  public PartnerDialListener(ReportBalanceAdapter adapter, UserProfile item) {
    this.host = adapter;
    this.item = item;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent(Intent.ACTION_DIAL);
    intent.setData(Uri.parse(UrlBuilder.build("tel:").append(item.phone).toString()));
    // ACTION_DIAL needs no call permission. When no app handles it, ActivityNotFoundException is
    // caught and a short toast warns that there is no phone app.
    try {
      host.context.startActivity(intent);
    } catch (ActivityNotFoundException e) {
      Toast.makeText(host.context, R.string.no_application_phone_warning, Toast.LENGTH_SHORT).show();
    }
  }
}
