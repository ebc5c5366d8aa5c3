package app.report2;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * When loading finishes, wraps the bitmap using the adapter's resources and sets it on the
 * holder's profile image, so it lands in the row that started the load.
 */
public class AccountImageTarget extends q3.b_2 {

  public final ReportBalanceAdapter host;
  public final ReportBalanceAdapter.ReportBalanceViewHolder holder;

  public AccountImageTarget(ReportBalanceAdapter adapter, ImageView view, ReportBalanceAdapter.ReportBalanceViewHolder holder) {
    super(view);
    this.host = adapter;
    this.holder = holder;
  }

  @Override
  public void l(Bitmap resource) {
    Resources res = host.context.getResources();
    d1.c_2 dr =
        new d1.b_2(res, resource);
    dr.b(true);
    this.holder.profileImage.setImageDrawable(dr);
  }
}
