/*
 * Starts an email to a partner from the balance list through a chooser. It builds a mailto: URI
 * from the partner's email, encoded with Uri.encode so reserved characters do not break the
 * address.
 */
package app.report2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

import app.model.UserProfile;
import app.util.UrlBuilder;

public class PartnerEmailListener implements View.OnClickListener {

  public final ReportBalanceAdapter host;
  public final UserProfile item;

  public PartnerEmailListener(ReportBalanceAdapter adapter, UserProfile item) {
    this.host = adapter;
    this.item = item;
  }

  @Override
  public void onClick(View v) {
    // ACTION_SENDTO with a mailto: URI matches only email apps. The chooser uses the
    // balance-detail email title.
    Intent intent = new Intent(Intent.ACTION_SENDTO);
    intent.setData(Uri.parse(UrlBuilder.build("mailto:").append(Uri.encode(item.email)).toString()));
    // If no activity can be started, ActivityNotFoundException is caught and a short toast warns
    // that there is no email app.
    try {
      host.context.startActivity(Intent.createChooser(intent, host.context.getString(R.string.report_balance_detail_email_chooser)));
    } catch (android.content.ActivityNotFoundException ex) {
      Toast.makeText(host.context, R.string.no_application_email_warning, Toast.LENGTH_SHORT).show();
    }
  }
}
